/*
 * Keeps the viewer activity in step with the pager. On selection it collapses the floating menu,
 * stores the position, sets currentFile and the title, and hides fabSetas for video files. The
 * delete listener later reads that position and file.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import synorel.taktak.tok.R;

public class ShowImagePageListener implements ViewPager.OnPageChangeListener {
    public final IMF_ShowImageActivity activity;

    public ShowImagePageListener(IMF_ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int pagerPosition, float positionOffset, int positionOffsetPixels) {
        // During a drag this holds the leftmost visible page, so while swiping back it briefly
        // points at the previous item.
        activity.pagerPosition = pagerPosition;
    }

    @Override
    public void onPageSelected(int pagerPosition) {
        if (activity.fabMenu.isExpanded()) {
            activity.fabMenu.collapse();
        }
        activity.pagerPosition = pagerPosition;
        activity.currentFile = new File(IMF_ShowImageActivity.WHATSAPP_LIST.get(pagerPosition).getPath());
        activity.txtImageName.setText(activity.currentFile.getName());
        String mimePath = IMF_ShowImageActivity.WHATSAPP_LIST.get(pagerPosition).getPath();
        // The check is case-sensitive: "clip.mp4" hides the button, but "clip.MP4" is treated as
        // an image and shows it.
        if (mimePath.endsWith(".mp4") || mimePath.endsWith(".mkv") || mimePath.endsWith(".wmv") || mimePath.endsWith(".3gp")) {
            activity.findViewById(R.id.fabSetas).setVisibility(View.GONE);
        }else {
            activity.findViewById(R.id.fabSetas).setVisibility(View.VISIBLE);
        }
    }
}
