/*
 * Starts the video player activity for one item of the viewer's StatusPreviewAdapter, passing its
 * path as "medium" and its index as "videoPos".
 */
package synorel.taktak.tok.Whps_Module;

import android.content.Intent;
import android.view.View;

public class VideoItemClickListener implements View.OnClickListener {
    public final WhtsMF_WhatsStatusShowImageActivity.StatusPreviewAdapter adapter;
    public final int position;

    public VideoItemClickListener(WhtsMF_WhatsStatusShowImageActivity.StatusPreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, superVideoPlayerActivity.class);
        intent.putExtra("medium", adapter.IMAGES.get(position).getPath());
        intent.putExtra("videoPos", position);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The intent is built from the adapter's context but started from the adapter's activity.
        adapter.activity.startActivity(intent);
    }
}
