/*
 * Toggles private-media login from its row. When the saved ISINSTALOGIN flag is false, it opens
 * LoginActivity for a result with request code 100. When the flag is true, it asks for
 * confirmation in a dialog. That dialog's Yes button runs LogoutConfirmListener and its Cancel
 * button runs DialogCancelListener.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import synorel.taktak.tok.InstaModule.LoginActivity;
import synorel.taktak.tok.InstaModule.PrefManager;
import synorel.taktak.tok.R;

public class LoginClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment instagramDownloadFragment;

    public LoginClickListener(InstagramDownloadFragment instagramDownloadFragment) {
        this.instagramDownloadFragment = instagramDownloadFragment;
    }

    @Override
    public void onClick(View v) {
        if (!PrefManager.getInstance(instagramDownloadFragment.getActivity()).getBoolean(PrefManager.ISINSTALOGIN)) {
            Intent starterintent = new Intent(instagramDownloadFragment.activity, LoginActivity.class);
            // Starting from the fragment rather than the activity sends the result to the
            // fragment's onActivityResult with request code 100.
            instagramDownloadFragment.startActivityForResult(starterintent, 100);
            Log.e("qwerty123", "rllogininsta ");
        } else {
            Log.e("qwerty123", "rllogininsta dialog ");
            AlertDialog.Builder builder = new AlertDialog.Builder(instagramDownloadFragment.getActivity());
            // Both dialog listeners receive this object and reach the fragment through its field.
            builder.setPositiveButton(instagramDownloadFragment.getResources().getString(R.string.yes), new LogoutConfirmListener(this));
            builder.setNegativeButton(instagramDownloadFragment.getResources().getString(R.string.cancel), new DialogCancelListener(this));
            AlertDialog alert = builder.create();
            alert.setTitle(instagramDownloadFragment.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
            alert.show();
        }
    }

}
