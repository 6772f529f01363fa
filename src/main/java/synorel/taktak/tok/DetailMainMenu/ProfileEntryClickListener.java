/*
 * Handles the menu's profile entry. It reads the "is_login" flag from the app's shared preferences
 * at each tap and either starts the sign-in activity or shows a new `ProfileFragment` in the menu
 * container on the back stack.
 */
package synorel.taktak.tok.DetailMainMenu;

import android.content.Intent;
import android.view.View;

import synorel.taktak.tok.DetailAccounts.DetailLoginActivity;
import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.ProfileFragment;
import synorel.taktak.tok.R;

/**
 * The menu's profile entry: the own profile over the menu when signed in, else the sign-in screen.
 */
public class ProfileEntryClickListener implements View.OnClickListener {

    public final DetailMainMenuActivity activity;

    public ProfileEntryClickListener(DetailMainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing flag counts as signed out, so a fresh install goes to sign-in.
        if (!AppConfig.sharedPreferences.getBoolean("is_login", false)) {
            activity.startActivity(new Intent(activity, DetailLoginActivity.class));
            return;
        }
        // Adding to the back stack lets the back key remove the profile and bring back what the
        // container showed before.
        activity.getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.MainMenuFragment, new ProfileFragment())
                .commit();
    }
}
