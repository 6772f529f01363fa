/*
 * Handles a menu entry by starting the given activity class from the given activity, with an
 * explicit intent and no extras.
 */
package synorel.taktak.tok.DetailMainMenu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * A menu entry that opens a screen of its own.
 */
public class StartActivityClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Class<? extends Activity> screen;

    public StartActivityClickListener(Activity activity, Class<? extends Activity> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, screen));
    }
}
