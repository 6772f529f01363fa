/*
 * Handles the send button. Non-empty text is sent as a chat message and the box is cleared, unless
 * the GIF panel is open, in which case the text is used as a GIF search.
 */
package synorel.taktak.tok.DetailChatpart;

import android.text.TextUtils;
import android.view.View;

public class SendButtonClickListener implements View.OnClickListener {

    public final ChatDetailActivity activity;

    public SendButtonClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Empty text does nothing.
        if (!TextUtils.isEmpty(activity.message.getText().toString())) {
            if (activity.gif_layout.getVisibility() == View.VISIBLE) {
                activity.searchGif(activity.message.getText().toString());
            } else {
                activity.SendMessage(activity.message.getText().toString());
                // Only a sent message clears the box; search text stays in place.
                activity.message.setText(null);
            }
        }
    }
}
