/*
 * Success callback for writing the typing entry; it holds the write listener that created it and
 * does nothing on success.
 */
package synorel.taktak.tok.DetailChatpart;

import com.google.android.gms.tasks.OnSuccessListener;

public class TypingIndicatorSuccessListener implements OnSuccessListener<Void> {
    public final TypingIndicatorWriteListener parent;

    public TypingIndicatorSuccessListener(TypingIndicatorWriteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void result) {

    }
}
