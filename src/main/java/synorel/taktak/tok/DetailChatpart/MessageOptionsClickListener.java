/*
 * Handles the options dialog for the single message captured at construction. The delete option
 * passes that message to update_message, and cancel dismisses the dialog.
 */
package synorel.taktak.tok.DetailChatpart;

import android.content.DialogInterface;

public class MessageOptionsClickListener  implements DialogInterface.OnClickListener {

    public final ChatDetailActivity activity;
    public final CharSequence[] options;
    public final ChatMessage chatMessage;

    public MessageOptionsClickListener(ChatDetailActivity activity, CharSequence[] options, ChatMessage chatMessage) {
        this.activity = activity;
        this.options = options;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Labels are compared as text, so the dialog's entries must match these strings exactly.
        if (this.options[which].equals("Delete this message")) {
            this.activity.update_message(this.chatMessage);
        } else if (this.options[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
