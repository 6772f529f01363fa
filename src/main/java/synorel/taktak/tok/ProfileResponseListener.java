package synorel.taktak.tok;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import synorel.taktak.tok.DetailCommonClass.AppPreferences;
import synorel.taktak.tok.DetailCommonClass.BundleCallback;
import synorel.taktak.tok.DetailProfilePage.ProfileTabsFragment;

/**
 * Refreshes the profile name and picture, and has the embedded tabs reload their header, after the
 * profile page reports a change.
 */
public class ProfileResponseListener implements BundleCallback {

    public final ProfileEditClickListener editListener;

    public ProfileResponseListener(ProfileEditClickListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public void Responce(Bundle bundle) {
        editListener.fragment.username_txt.setText(AppPreferences.sharedPreferences.getString("f_name", "") + " " + AppPreferences.sharedPreferences.getString("l_name", ""));
        // Without a stored picture the URL is empty, so no load is made.
        editListener.fragment.pic_url = AppPreferences.sharedPreferences.getString("u_pic", "");
        try {
            // The tabs' header reloads the user's record; on the first call the tabs don't exist yet.
            Fragment tabs = editListener.fragment.getChildFragmentManager().findFragmentById(R.id.profile_tabs);
            if (tabs instanceof ProfileTabsFragment && tabs.getView() != null) ((ProfileTabsFragment) tabs).Call_Api_For_get_Allvideos();
            if (editListener.fragment.pic_url != null && !editListener.fragment.pic_url.equals("")) {
                RequestCreator requestCreator = Picasso.with(editListener.fragment.context).load(editListener.fragment.pic_url);
                // Decoded at 200x200 px to limit memory use.
                requestCreator.resize(200, 200);
                requestCreator.placeholder(R.drawable.image_placeholder);
                // The progress bar stays visible until this callback runs.
                requestCreator.into(editListener.fragment.single_image,new ImageLoadCallback(this));
            }
        } catch (Exception e){}
    }
}
