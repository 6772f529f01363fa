/*
 * Handles taps on chat messages. Image messages open full size. A tap on an audio bubble plays the
 * cached mp3 if it exists, or else starts its download with that row's spinner.
 */
package synorel.taktak.tok.DetailChatpart;

import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.File;

import synorel.taktak.tok.R;

public class ChatItemClickListener implements ChatAdapter.OnItemClickListener {

    public final ChatDetailActivity activity;

    public ChatItemClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ChatMessage chatMessage, View view) {
        // Both checks run, because the type test does not stop the audio test below.
        if (chatMessage.getType().equals("image")) {
            this.activity.OpenfullsizeImage(chatMessage);
        }
        if (view.getId() == R.id.audio_bubble) {
            RelativeLayout parent_layout = (RelativeLayout) view.getParent();
            // The cached file is named by chat id under a Binder folder on external storage, so
            // chat id 42 maps to .../Binder/42.mp3.
            File audio_file = new File(Environment.getExternalStorageDirectory() + "/Binder/" + chatMessage.chat_id + ".mp3");
            if (audio_file.exists()) {
                this.activity.OpenAudio(audio_file.getAbsolutePath());
            } else {
                // The spinner is looked up among the bubble's siblings, so the bubble's parent
                // must be a RelativeLayout that holds p_bar.
                ProgressBar spinner = (ProgressBar) parent_layout.findViewById(R.id.p_bar);
                this.activity.download_audio(spinner,chatMessage);
            }
        }
    }
}
