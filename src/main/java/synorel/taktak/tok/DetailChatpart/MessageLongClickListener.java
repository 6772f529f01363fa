/*
 * Long-pressing a text, image or audio bubble deletes that message, but only when the current user
 * sent it and istodaymessage accepts its timestamp.
 */
package synorel.taktak.tok.DetailChatpart;

import android.view.View;

import synorel.taktak.tok.R;

public class MessageLongClickListener implements ChatAdapter.OnLongClickListener {

    public final ChatDetailActivity activity;

    public MessageLongClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLongclick(ChatMessage message, View view) {
        // All three branches run the same test and call; a long press on any other view is
        // ignored.
        if (view.getId() == R.id.msgtxt) {

            // Both conditions must hold, so a message from the other user, or one that
            // istodaymessage rejects, is left untouched.
            if (activity.senderid.equals(message.getSender_id()) && activity.istodaymessage(message.getTimestamp())) {
                activity.delete_Message(message);
            }

        } else if(view.getId() == R.id.chatimage){
            if (activity.senderid.equals(message.getSender_id()) && activity.istodaymessage(message.getTimestamp())) {
                activity.delete_Message(message);
            }
        }else if(view.getId() == R.id.audio_bubble){
            if (activity.senderid.equals(message.getSender_id())&& activity.istodaymessage(message.getTimestamp())) {
                activity.delete_Message(message);
            }
        }
    }
}
