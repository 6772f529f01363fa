/*
 * Turns a tap in the block/unblock dialog into a call on the chat activity by matching the chosen
 * entry's label against three fixed strings.
 */
package synorel.taktak.tok.DetailChatpart;

import android.content.DialogInterface;

public class BlockOptionsClickListener implements DialogInterface.OnClickListener {

    public final ChatDetailActivity activity;
    public final CharSequence[] options;

    public BlockOptionsClickListener(ChatDetailActivity activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index which is read from options, so this array must be the same one the dialog
        // shows; any other label is ignored.
        if (options[which].equals("Block this User")) {
            activity.Block_user();
        } else if (options[which].equals("Unblock this User")) {
            activity.UnBlock_user();
        } else if (options[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
