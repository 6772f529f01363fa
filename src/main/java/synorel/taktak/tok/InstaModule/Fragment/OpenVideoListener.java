/*
 * Click handler for a video page in the image pager. It opens superVideoPlayerActivity, putting
 * the item's file path in "medium" and the page index in "videoPos", using the adapter's context
 * and list.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import android.content.Intent;
import android.view.View;

import synorel.taktak.tok.Whps_Module.superVideoPlayerActivity;

public class OpenVideoListener implements View.OnClickListener {
    public final IMF_ShowImageActivity.ImagePagerAdapter adapter;
    public final int position;

    public OpenVideoListener(IMF_ShowImageActivity.ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, superVideoPlayerActivity.class);
        // The index is fixed when the listener is created, so it reads whatever item sits at that
        // index at click time.
        intent.putExtra("medium", adapter.IMAGES.get(position).getPath());
        intent.putExtra("videoPos", position);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        adapter.context.startActivity(intent);
    }
}
