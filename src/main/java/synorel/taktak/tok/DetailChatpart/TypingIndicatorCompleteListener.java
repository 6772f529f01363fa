/*
 * Completion callback for removing the typing entry. It keeps its parent listener, but onComplete
 * does nothing, so the outcome of the removal is not checked.
 */
package synorel.taktak.tok.DetailChatpart;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TypingIndicatorCompleteListener implements OnCompleteListener<Void> {

    public final TypingIndicatorClearListener parent;

    public TypingIndicatorCompleteListener(TypingIndicatorClearListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {

    }
}
