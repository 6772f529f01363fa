package synorel.taktak.tok.DetailChatpart;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks me as typing while the message box holds text, and clears the mark once it is empty.
 */
public class MessageTypingWatcher implements TextWatcher {

    public final ChatDetailActivity activity;

    public MessageTypingWatcher(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.SendTypingIndicator(s.length() > 0);
    }
}
