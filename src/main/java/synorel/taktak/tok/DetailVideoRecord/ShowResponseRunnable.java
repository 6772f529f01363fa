/*
 * Ends the post screen after an upload: it closes the progress dialog, toasts the result text,
 * opens the main menu and finishes this activity.
 */
package synorel.taktak.tok.DetailVideoRecord;

import android.content.Intent;
import android.widget.Toast;

import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;

/**
 * After an upload: says so and goes back to the main menu.
 */
public class ShowResponseRunnable implements Runnable {

    public final DetailPostVideoActivity activity;
    public final String result;

    public ShowResponseRunnable(DetailPostVideoActivity activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        activity.startActivity(new Intent(activity, DetailMainMenuActivity.class));
        // Finishing removes the post screen, so Back from the main menu does not return to it.
        activity.finish();
    }
}
