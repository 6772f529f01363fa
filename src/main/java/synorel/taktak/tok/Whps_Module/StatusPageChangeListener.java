/*
 * Keeps the viewer activity's pagerPosition and currentFile in step with the page its ViewPager
 * shows, and updates the title and the "set as" button for that page. DeleteConfirmListener also
 * calls onPageSelected directly after a deletion to refresh these fields.
 */
package synorel.taktak.tok.Whps_Module;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import synorel.taktak.tok.R;

public class StatusPageChangeListener implements ViewPager.OnPageChangeListener {
    public final WhtsMF_WhatsStatusShowImageActivity activity;

    public StatusPageChangeListener(WhtsMF_WhatsStatusShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While scrolling, pagerPosition follows the leftmost visible page even before a page
        // settles.
        this.activity.pagerPosition = position;
    }

    @Override
    public void onPageSelected(int position) {
        // An expanded floating menu is collapsed on every page change.
        if (this.activity.fabMenu.isExpanded()) {
            this.activity.fabMenu.collapse();
        }
        this.activity.pagerPosition = position;
        // currentFile must be set before the title and before any delete action, which reads it
        // directly.
        this.activity.currentFile = new File(WhtsMF_WhatsStatusShowImageActivity.WHATSAPP_LIST.get(position).getPath());
        this.activity.txtImageName.setText(this.activity.currentFile.getName());
        String path = WhtsMF_WhatsStatusShowImageActivity.WHATSAPP_LIST.get(position).getPath();
        // The "set as" button is only offered for images
        if (path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".wmv") || path.endsWith(".3gp")) {
            activity.findViewById(R.id.fabSetas).setVisibility(View.GONE);
        } else {
            this.activity.findViewById(R.id.fabSetas).setVisibility(View.VISIBLE);
        }

    }
}
