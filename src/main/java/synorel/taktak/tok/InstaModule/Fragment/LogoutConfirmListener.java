/*
 * Runs when the user confirms the logout dialog. It clears the login flag and empties the stored
 * cookie, CSRF, session and user id values. It then sets the fragment's login switch to match the
 * flag as read back from preferences.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import android.content.DialogInterface;

import synorel.taktak.tok.InstaModule.PrefManager;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final LoginClickListener loginClickListener;


    public LogoutConfirmListener(LoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefManager.getInstance(loginClickListener.instagramDownloadFragment.getActivity()).putBoolean(PrefManager.ISINSTALOGIN, false);
        PrefManager.getInstance(loginClickListener.instagramDownloadFragment.getActivity()).putString(PrefManager.COOKIES, "");
        PrefManager.getInstance(loginClickListener.instagramDownloadFragment.getActivity()).putString(PrefManager.CSRF, "");
        PrefManager.getInstance(loginClickListener.instagramDownloadFragment.getActivity()).putString(PrefManager.SESSIONID, "");
        PrefManager.getInstance(loginClickListener.instagramDownloadFragment.getActivity()).putString(PrefManager.USERID, "");

        // The flag is read again rather than assumed. If it reads true, the stories request is
        // repeated and the switch stays checked. Otherwise the switch is unchecked.
        if (PrefManager.getInstance(loginClickListener.instagramDownloadFragment.getActivity()).getBoolean(PrefManager.ISINSTALOGIN)) {
            loginClickListener.instagramDownloadFragment.callStoriesApi();
            loginClickListener.instagramDownloadFragment.SwitchLogin.setChecked(true);
        } else {
            loginClickListener.instagramDownloadFragment.SwitchLogin.setChecked(false);
        }



        // The dialog closes only after every preference write has been made.
        dialog.cancel();
    }
}
