package synorel.taktak.tok.InstaModule.Fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Locale;

import synorel.taktak.tok.InstaModule.AppUtils;
import synorel.taktak.tok.InstaModule.InstaApiClient;
import synorel.taktak.tok.InstaModule.LanguageSessionManager;
import synorel.taktak.tok.InstaModule.PrefManager;
import synorel.taktak.tok.InstaModule.TrayStatusResponse;
import synorel.taktak.tok.R;

public class InstagramDownloadFragment extends Fragment {

    public ClipboardManager clipBoard;
    public LanguageSessionManager appLangSessionManager;
    public TextView txt_past;
    public TextView tv_paste;
    public TextView loginBtn1;
    public String PhotoUrl;
    public String VideoUrl;
    public EditText et_text;
    public Activity activity;
    public SwitchCompat SwitchLogin;
    public RelativeLayout RLLoginInstagram;
    public InstaApiClient commonClassForAPI;
    /**
     * Receives the stories response from getStories; created with this fragment so it can update
     * its views.
     */
    public io.reactivex.observers.DisposableObserver<TrayStatusResponse> storyObserver = new ApiResponseObserver(this);
    /**
     * Receives the post JSON requested by callDownload through callResult.
     */
    public final io.reactivex.observers.DisposableObserver<JsonObject> instaObserver = new InstaDataObserver(this);

    final void GetInstagramData() {
        try {
            AppUtils.createFileFolder();
            URL valurl = new URL(et_text.getText().toString());
            String domainName = valurl.getHost();
            Log.e("qwerty123", "host " + domainName);
            if(domainName.equals("www.instagram.com")){
                Log.e("qwerty123", "host11 " +  et_text.getText().toString());
                callDownload(et_text.getText().toString());
            }else {
                Log.e("qwerty123", "host22 " + et_text.getText().toString());
                AppUtils.setToast(getActivity(), getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * The "CopyIntent" extra from the hosting activity wins over the clipboard; without it the
     * clipboard is used.
     */
    final void PasteText() {
        try {
            // Cleared first, so the field ends empty when neither source holds an Instagram link.
            et_text.setText("");
            String pasteText = getActivity().getIntent().getStringExtra("CopyIntent");
            Log.e("qwerty123", "pastetext string " + pasteText);
            // A null or empty extra falls back to the clipboard; a non-empty extra is used alone
            // and the clipboard is not read.
            if(pasteText == null || pasteText.equals("")) {
                if (!(clipBoard.hasPrimaryClip())) {
                    Log.e("qwerty123", "pastetext string hasPrimaryClip ");

                } else if (!(clipBoard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                    Log.e("qwerty123", "pastetext string getPrimaryClipDescription ");
                    // Only the first clip item is read, and only text containing "instagram.com"
                    // is pasted.
                    if (clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                        et_text.setText(clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                        Log.e("qwerty123", "pastetext string getPrimaryClip ");

                    }

                } else {
                    Log.e("qwerty123", "pastetext string else " + pasteText);
                    ClipData.Item item = clipBoard.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains("instagram.com")) {
                        Log.e("qwerty123", "pastetext string contains ");
                        et_text.setText(item.getText().toString());
                    }

                }
            }else {
                // An extra without "instagram.com" leaves the field empty.
                if(pasteText.contains("instagram.com")){
                    Log.e("qwerty123", "pastetext string CopyIntent.contains ");
                    et_text.setText(pasteText);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void callDownload(String url) {
        String videourl = url;
        String ModifyUrl = getUrlWithoutParameters(videourl);
        Log.e("qwerty123", "calldown11 " + ModifyUrl);
        videourl = ModifyUrl + "?__a=1";
        Log.e("UUUU", videourl);
        try {
            // Offline, a toast is shown and no request is made.
            if (new AppUtils(getActivity()).isNetworkAvailable()) {
                if (commonClassForAPI != null) {
                    AppUtils.showProgressDialog(getActivity());
                    // the logged-in session is sent as a cookie header
                    commonClassForAPI.callResult(instaObserver, videourl, "ds_user_id=" +
                            PrefManager.getInstance(getActivity()).getString(PrefManager.USERID) + ";"
                            + " sessionid=" + PrefManager.getInstance(getActivity()).getString(PrefManager.SESSIONID));
                    Log.e("qwerty123", "calldown22 " + PrefManager.getInstance(getActivity()).getString(PrefManager.USERID));
                    Log.e("qwerty123", "calldown33 ");
                }
            } else {
                Log.e("qwerty123", "calldown no internet ");
                AppUtils.setToast(getActivity(), getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Uses the same saved user id and session id cookie as callDownload, and sends the result to
     * storyObserver. No progress dialog is shown here.
     */
    final void callStoriesApi() {
        try {
            Log.e("pawryy", "callStoriesApi ");

            if (new AppUtils(getActivity()).isNetworkAvailable()) {
                if (commonClassForAPI != null) {
                    Log.e("pawryy", "api ");
                    commonClassForAPI.getStories(storyObserver, "ds_user_id=" +
                            PrefManager.getInstance(getActivity()).getString(PrefManager.USERID) + ";"
                            + " sessionid=" + PrefManager.getInstance(getActivity()).getString(PrefManager.SESSIONID));
                }else {
                    Log.e("pawryy", "api null ");
                }
            } else {
                AppUtils.setToast(getActivity(), getActivity().getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private String getUrlWithoutParameters(String url) {
        try {

            URI uri = new URI(url);
            return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.setToast(getActivity(), getResources().getString(R.string.enter_valid_url));
        }
        return "";
    }
    public String getImageFilenameFromURL(String myurl) {
        try {
            URL url = new URL(myurl);
            return new File(url.getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis() + ".png";
    }
    /**
     * Same as the image variant, but the fallback ends in ".mp4"; a URL whose path ends in "/"
     * yields an empty name.
     */
    public String getVideoFilenameFromURL(String myurl) {
        try {
            URL url = new URL(myurl);
            return new File(url.getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis() + ".mp4";
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Only request 100 with RESULT_OK is handled. The saved login flag then sets the
            // switch, and a set flag also fetches stories.
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                intent.getStringExtra("key");
                if (PrefManager.getInstance(activity).getBoolean(PrefManager.ISINSTALOGIN)) {
                    SwitchLogin.setChecked(true);
                    callStoriesApi();
                } else {
                    SwitchLogin.setChecked(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View mview = inflater.inflate(R.layout.mbitf_frg_instaappphoto, container, false);

        activity = getActivity();
        tv_paste = (TextView) mview.findViewById(R.id.tv_paste);

        RLLoginInstagram = (RelativeLayout) mview.findViewById(R.id.RLLoginInstagram);
        et_text = (EditText) mview.findViewById(R.id.et_text);
        SwitchLogin = (SwitchCompat) mview.findViewById(R.id.switchLogin);
        loginBtn1 = (TextView) mview.findViewById(R.id.login_btn1);
        txt_past = (TextView) mview.findViewById(R.id.txt_past);

        // Session class instance
        appLangSessionManager = new LanguageSessionManager(getActivity());
        // setLocale changes the Resources configuration, so strings loaded after it use the saved
        // language; the layout inflated above keeps the text it already got.
        String languageToLoad  = appLangSessionManager.getLanguage();
        setLocale(languageToLoad);
        // One client instance is shared through getInstance, and both request methods skip the
        // call while it is null.
        commonClassForAPI = InstaApiClient.getInstance(getActivity());
        AppUtils.createFileFolder();

        Log.e("qwerty123", "oncreatview ");
        clipBoard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        txt_past.setOnClickListener(new PasteLinkClickListener(this, clipBoard));
        tv_paste.setOnClickListener(new PasteButtonClickListener(this));

        // On each view creation the saved login flag decides both the switch state and whether
        // stories are requested.
        if (PrefManager.getInstance(getActivity()).getBoolean(PrefManager.ISINSTALOGIN)) {
            callStoriesApi();
            Log.e("qwerty123", "switch true ");
            SwitchLogin.setChecked(true);
        } else{
            Log.e("qwerty123", "switch false ");
            SwitchLogin.setChecked(false);
        }

        loginBtn1.setOnClickListener(new DownloadClickListener(this));
        RLLoginInstagram.setOnClickListener(new LoginClickListener(this));

        return mview;
    }
    /**
     * Replaces the locale in the Resources configuration shared with the hosting activity, so
     * other screens using those Resources also see the new language.
     */
    public void setLocale(String lang) {

         Locale myLocale = new Locale(lang);
         Resources res = getResources();
         DisplayMetrics dm = res.getDisplayMetrics();
         Configuration conf = res.getConfiguration();
         conf.locale = myLocale;
         res.updateConfiguration(conf, dm);
    }
}
