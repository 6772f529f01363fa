/*
 * Runnable posted by ImageClickListener; it opens IMF_ShowImageActivity on the tapped item. It
 * passes the adapter's image list, the tapped position and media package under the keys that
 * activity's onCreate reads, with "wtype" false so the download button stays hidden.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import android.content.Intent;
import android.os.Bundle;

public class OpenImageRunnable implements Runnable {

    public final ImageClickListener listener;

    public OpenImageRunnable(ImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The activity is started from the adapter's context.
        Intent intent = new Intent(listener.adapter.context, IMF_ShowImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("array", listener.adapter.imageList);
        intent.putExtras(bundle);
        intent.putExtra("wposition", listener.position);
        intent.putExtra("wtype", false);
        intent.putExtra("socialPackage", listener.adapter.mediaPackage);
        listener.adapter.context.startActivity(intent);
    }
}
