/*
 * Asks in a dialog for another user's id and opens ChatDetailActivity with it. Each click builds a
 * fresh text box and dialog, and the positive button calls back into this object, which reads that
 * box.
 */
package synorel.taktak.tok.DetailChatpart;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import synorel.taktak.tok.R;

/**
 * The main menu's chat entry: asks which user to chat with (their id), then opens the
 * conversation with them.
 */
public class OpenChatClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    public final Activity activity;
    public EditText user_id;

    public OpenChatClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Kept in a field so the button callback can read it later.
        user_id = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle(R.string.chat_with).setView(user_id)
                .setPositiveButton(R.string.chat_open, this).setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String id = user_id.getText().toString().trim();
        if (!id.isEmpty()) {
            // The id is sent as the user name too. Input of only spaces trims to empty and opens
            // nothing.
            activity.startActivity(new Intent(activity, ChatDetailActivity.class).putExtra("user_id", id).putExtra("user_name", id));
        }
    }
}
