/*
 * Builds a profile screen from the arguments: a ViewPager of ProfileTabsAdapter pages tied to a
 * TabLayout with custom icon tabs, then a showMyAllVideos request for the user id to fill the
 * header. The answer reaches Parse_data through ParseDataResponseHandler; it replaces the argument
 * name with the server's first and last name, and sets the video count and picture. Tab changes
 * and layout passes of the top layout are handed to TabSelectionListener and TopLayoutListener,
 * each holding this fragment. On detach the optional callback gets an empty Bundle.
 */
package synorel.taktak.tok.DetailProfilePage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import synorel.taktak.tok.DetailCommonClass.BundleCallback;
import synorel.taktak.tok.DetailCommonClass.VolleyApiClient;
import synorel.taktak.tok.DetailWatchVideo.DetailWatchVideosActivity;
import synorel.taktak.tok.R;

/**
 * A user's profile (arguments "user_id", "user_name", "user_pic"): the header, then two tabs, the
 * user's videos and the videos they liked. The callback, if any, hears when it closes.
 */
public class ProfileTabsFragment extends Fragment {
    /**
     * Null when the fragment was made through the empty constructor, which is why onDetach checks
     * it.
     */
    public BundleCallback callback;
    public String user_id;
    public View top_layout, tabs_main_layout;
    public ImageView user_image;
    public TextView username_txt, video_count_txt;
    public TabLayout tabLayout;
    public ViewPager pager;
    public boolean is_run_first_time;

    /**
     * The framework re-creates fragments through this constructor, so a re-created instance has no
     * callback.
     */
    public ProfileTabsFragment() {
    }

    public ProfileTabsFragment(BundleCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_tabs, container, false);
        // Arguments must be set before the view is built; with none this line throws.
        user_id = getArguments().getString("user_id");
        top_layout = view.findViewById(R.id.top_layout);
        tabs_main_layout = view.findViewById(R.id.tabs_main_layout);
        user_image = view.findViewById(R.id.user_image);
        username_txt = view.findViewById(R.id.username_txt);
        video_count_txt = view.findViewById(R.id.video_count_txt);
        // Shown until a successful answer overwrites it in Parse_data.
        username_txt.setText(getArguments().getString("user_name"));
        view.findViewById(R.id.back_btn).setOnClickListener(new BackPressListener(this));
        // Inside the own profile, that page's bar has the back button.
        view.findViewById(R.id.back_btn).setVisibility(getParentFragment() == null ? View.VISIBLE : View.GONE);

        pager = view.findViewById(R.id.pager);
        // The pages are children of this fragment's own manager, so they live and die with it.
        pager.setAdapter(new ProfileTabsAdapter(getChildFragmentManager(), user_id));
        tabLayout = view.findViewById(R.id.tabs);
        // Creates one tab per adapter page, so tabs 0 and 1 exist for the loop below; it must run
        // first.
        tabLayout.setupWithViewPager(pager);
        // Same order as the pages: own videos, then liked; the first starts coloured as the
        // selected tab.
        int[] icons = {R.drawable.ic_my_video_color, R.drawable.ic_liked_video_gray};
        for (int i = 0; i < icons.length; i++) {
            View tab = inflater.inflate(R.layout.item_tabs_profile, null);
            ((ImageView) tab.findViewById(R.id.image)).setImageResource(icons[i]);
            tabLayout.getTabAt(i).setCustomView(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        top_layout.getViewTreeObserver().addOnGlobalLayoutListener(new TopLayoutListener(this));

        // Runs each time the view is built, so a return to this fragment reloads the header.
        Call_Api_For_get_Allvideos();
        return view;
    }

    public void Call_Api_For_get_Allvideos() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyApiClient.Call_Api(getContext(), DetailWatchVideosActivity.Url("showMyAllVideos"), parameters, new ParseDataResponseHandler(this));
    }

    /**
     * The header from the user's record: name, picture and how many videos they posted.
     */
    public void Parse_data(String response) {
        // The answer can arrive after the fragment left its activity; getString would then fail,
        // so it is dropped.
        if (getContext() == null) return;
        try {
            JSONObject json = new JSONObject(response);
            JSONArray msg = json.optJSONArray("msg");
            // Any other code, or an empty or missing msg, leaves the header as it stood.
            if (!json.optString("code").equals("200") || msg == null || msg.length() == 0) return;
            JSONObject data = msg.getJSONObject(0);
            // A record without user_info throws here, before any view changes, so the header stays
            // unchanged.
            JSONObject user_info = data.getJSONObject("user_info");
            // optString gives "" for a missing part, so a record with only first name "Ann" shows
            // "Ann ".
            username_txt.setText(user_info.optString("first_name") + " " + user_info.optString("last_name"));
            JSONArray videos = data.optJSONArray("user_videos");
            // The count is the length of user_videos: 5 entries show 5; no array shows 0.
            video_count_txt.setText(getString(R.string.profile_video_count, videos == null ? 0 : videos.length()));
            String pic = user_info.optString("profile_pic");
            // An empty address keeps the current image.
            if (!pic.isEmpty()) {
                Picasso.with(getContext()).load(pic).placeholder(R.drawable.profile_image_placeholder).resize(200, 200).centerCrop().into(user_image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (callback != null) {
            callback.Responce(new Bundle());
        }
    }
}
