/*
 * Opens the full-screen viewer for a saved status, passing the adapter's whole list as a
 * parcelable array under "array", the tapped index under "wposition" and "wtype" set to true.
 */
package synorel.taktak.tok.Whps_Module;

import android.content.Intent;
import android.os.Bundle;

public class OpenSavedStatusRunnable implements Runnable {
    public final OpenSavedStatusClickListener listener;

    public OpenSavedStatusRunnable(OpenSavedStatusClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.listener.adapter.context, WhtsMF_WhatsStatusShowImageActivity.class);
        Bundle args = new Bundle();
        args.putParcelableArrayList("array", this.listener.adapter.imageList);
        intent.putExtras(args);
        // The index is the position captured when the row was bound.
        intent.putExtra("wposition", this.listener.position);
        intent.putExtra("wtype", true);
        this.listener.adapter.context.startActivity(intent);
    }
}
