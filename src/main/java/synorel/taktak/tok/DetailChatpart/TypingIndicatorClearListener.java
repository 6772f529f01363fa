/*
 * When the task it is attached to completes, whether it succeeded or failed, it removes the
 * receiver-dash-sender entry under send_typing_indication, which is the same key
 * TypingIndicatorWriteListener writes.
 */
package synorel.taktak.tok.DetailChatpart;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TypingIndicatorClearListener implements OnCompleteListener<Void> {

    public final ChatDetailActivity activity;

    public TypingIndicatorClearListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        activity.send_typing_indication.child(activity.Receiverid + "-" + activity.senderid).removeValue().addOnCompleteListener(new TypingIndicatorCompleteListener(this));
    }
}
