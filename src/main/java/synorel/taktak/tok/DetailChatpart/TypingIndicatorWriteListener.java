package synorel.taktak.tok.DetailChatpart;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;

/**
 * Runs after an earlier write succeeds, then writes messageUserMap as the next step.
 */
public class TypingIndicatorWriteListener implements OnSuccessListener<Void> {

    public final ChatDetailActivity activity;
    public final HashMap messageUserMap;

    public TypingIndicatorWriteListener(ChatDetailActivity activity, HashMap messageUserMap) {
        this.activity = activity;
        this.messageUserMap = messageUserMap;
    }

    @Override
    public void onSuccess(Void result) {
        // The path is receiver id, a dash, then sender id, e.g. 7 and 3 give "7-3";
        // ReceiverTypingListener reads the same order.
        activity.send_typing_indication.child(activity.Receiverid + "-" + activity.senderid).setValue(this.messageUserMap).addOnSuccessListener(new TypingIndicatorSuccessListener(this));
    }
}
