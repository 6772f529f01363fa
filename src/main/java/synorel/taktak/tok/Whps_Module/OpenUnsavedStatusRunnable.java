/*
 * Opens the same viewer for a status that is not yet saved, passing the full list under "array",
 * the tapped index under "wposition" and "wtype" set to false.
 */
package synorel.taktak.tok.Whps_Module;

import android.content.Intent;
import android.os.Bundle;

public class OpenUnsavedStatusRunnable implements Runnable {
    public final OpenUnsavedStatusClickListener listener;

    public OpenUnsavedStatusRunnable(OpenUnsavedStatusClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.listener.adapter.context, WhtsMF_WhatsStatusShowImageActivity.class);
        Bundle args = new Bundle();
        args.putParcelableArrayList("array", this.listener.adapter.imageList);
        intent.putExtras(args);
        intent.putExtra("wposition", this.listener.position);
        // This false flag is the only extra that differs from the intent built for saved statuses.
        intent.putExtra("wtype", false);
        this.listener.adapter.context.startActivity(intent);
    }
}
