/*
 * Builds the signed-in user's profile screen. It wires the back and edit buttons, fills the name
 * and picture through the same response path the edit page uses, and adds the tabs fragment once.
 * The tabs fragment gets the user id from AppConfig's shared preferences and the name as the text
 * view holds it at that moment.
 */
package synorel.taktak.tok;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailProfilePage.ProfileTabsFragment;

/**
 * The signed-in user's own profile: picture, name, the edit button and the profile's tabs with
 * their videos and liked videos.
 */
public class ProfileFragment extends Fragment {

    public Context context;
    public ImageView single_image;
    public TextView username_txt;
    public View p_bar;
    public String pic_url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        context = getContext();
        single_image = view.findViewById(R.id.single_image);
        p_bar = view.findViewById(R.id.p_bar);
        username_txt = view.findViewById(R.id.username_txt);
        view.findViewById(R.id.back_btn).setOnClickListener(new BackPressClickListener(this));
        // The same listener object is handed to ProfileResponseListener below, so the first load
        // and the reload after editing go through it.
        ProfileEditClickListener editListener = new ProfileEditClickListener(this);
        view.findViewById(R.id.edit_profile_btn).setOnClickListener(editListener);
        // The name and picture load as they do when the edit page closes.
        new ProfileResponseListener(editListener).Responce(null);

        // On recreation the child fragment manager restores the tabs fragment itself; adding it
        // again would stack a second copy in profile_tabs.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // With no stored id the tabs receive "0".
            args.putString("user_id", AppConfig.sharedPreferences.getString("u_id", "0"));
            // The name is whatever the text view holds at this point, after the response
            // listener's first fill.
            args.putString("user_name", username_txt.getText().toString());
            ProfileTabsFragment tabs = new ProfileTabsFragment();
            tabs.setArguments(args);
            getChildFragmentManager().beginTransaction().add(R.id.profile_tabs, tabs).commit();
        }
        return view;
    }
}
