/*
 * Signs the user in and registers them with the backend. For Facebook, the LoginButton reports
 * through mCallbackManager, and handleFacebookAccessToken then signs in to Firebase.
 * Change_Url_to_base64 loads the profile picture with Glide, and SignupBitmapTarget hands it on
 * for the signup call. For Gmail, Sign_in_with_gmail opens the account chooser and
 * onActivityResult signs up with the chosen address. Call_Api_For_Signup posts to the backend, and
 * Parse_signup_data reads the reply. The terms text links to a privacy page shown in a fragment.
 */
package synorel.taktak.tok.DetailAccounts;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.DetailWebViewFragment;
import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailCommonClass.VolleyApiClient;
import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;
import synorel.taktak.tok.DetailWatchVideo.DetailWatchVideosActivity;
import synorel.taktak.tok.R;

/**
 * Sign-in with Facebook (then Firebase with the Facebook token, the Graph names and picture) or
 * with a Gmail account; the backend's signup reply is kept in the shared settings.
 */
public class DetailLoginActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches against the account chooser's result.
     */
    public static final int GMAIL_REQUEST = 123;

    public FirebaseAuth mAuth;
    public CallbackManager mCallbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is set up before setContentView, because the layout inflates a Facebook
        // LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_detail_login);
        mAuth = FirebaseAuth.getInstance();
        // Must exist before registerCallback; onActivityResult forwards every result to it so the
        // Facebook flow completes.
        mCallbackManager = CallbackManager.Factory.create();

        LoginButton loginButton = findViewById(R.id.facebook_btn);
        loginButton.setPermissions(Arrays.asList("public_profile", "email"));
        loginButton.registerCallback(mCallbackManager, new FacebookLoginCallback(this));
        findViewById(R.id.gmail_btn).setOnClickListener(new SignInClickListener(this));
        findViewById(R.id.Goback).setOnClickListener(new BackClickListener(this));

        String terms = getString(R.string.login_terms);
        String link = getString(R.string.login_privacy_policy);
        SpannableString text = new SpannableString(terms);
        text.setSpan(new PrivacyPolicySpan(this), terms.indexOf(link), terms.indexOf(link) + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView login_terms_txt = findViewById(R.id.login_terms_txt);
        login_terms_txt.setText(text);
        // Without LinkMovementMethod the TextView would not deliver taps to the clickable span.
        login_terms_txt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to Facebook first, whatever the request code.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GMAIL_REQUEST && resultCode == RESULT_OK && data != null) {
            String email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            Call_Api_For_Signup(email, email.substring(0, email.indexOf('@')), "", "", "gmail");
        }
    }

    /**
     * Signs in to Firebase with the Facebook token; FirebaseAuthListener goes on.
     */
    public void handleFacebookAccessToken(AccessToken token) {
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        // The listener is tied to this activity and also gets the Facebook token for the later
        // steps.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new FirebaseAuthListener(this, token));
    }

    /**
     * Loads the picture; SignupBitmapTarget sends it with the names to the backend.
     */
    public void Change_Url_to_base64(String id, String f_name, String l_name, String picture, String signup_type) {
        // Glide decodes the picture URL to a Bitmap and delivers it to the target, which carries
        // the id, names and signup type along.
        Glide.with(this).asBitmap().load(picture).into(new SignupBitmapTarget(this, id, f_name, l_name, signup_type));
    }

    public void Call_Api_For_Signup(String id, String f_name, String l_name, String picture, String signup_type) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", id);
            parameters.put("first_name", f_name);
            parameters.put("last_name", l_name);
            parameters.put("profile_pic", picture);
            parameters.put("signup_type", signup_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressLoader.Show_loader(this, false, false);
        // The reply goes to SignupResponseHandler; the loader shown above stays up until something
        // hides it.
        VolleyApiClient.Call_Api(this, DetailWatchVideosActivity.Url("signup"), parameters, new SignupResponseHandler(this));
    }

    /**
     * A signed-up user is kept in the settings the other screens read, and the screen closes.
     */
    public void Parse_signup_data(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray msg = json.optJSONArray("msg");
            // When code is not "200", the toast shows the first element's "response" if msg is an
            // array, or msg itself as a string, and the screen stays open.
            if (!json.optString("code").equals("200")) {
                Toast.makeText(this, msg == null ? json.optString("msg") : msg.getJSONObject(0).optString("response"), Toast.LENGTH_SHORT).show();
                return;
            }
            // On success, the first element of the msg array is the user record.
            JSONObject user = msg.getJSONObject(0);
            // commit writes synchronously, so the settings hold the login before finish returns to
            // the previous screen.
            AppConfig.sharedPreferences.edit()
                    .putString("u_id", user.optString("fb_id"))
                    .putString("u_name", user.optString("username"))
                    .putString("f_name", user.optString("first_name"))
                    .putString("l_name", user.optString("last_name"))
                    .putString("u_pic", user.optString("profile_pic"))
                    .putBoolean("is_login", true)
                    .commit();
            // Also cached in AppConfig's static fields for screens that read them directly.
            AppConfig.user_name = user.optString("username");
            AppConfig.user_pic = user.optString("profile_pic");
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void Sign_in_with_gmail() {
        // The chooser lists only "com.google" accounts, with none preselected.
        Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
        startActivityForResult(intent, GMAIL_REQUEST);
    }

    public void Open_Privacy_policy() {
        Bundle args = new Bundle();
        // The page address is MainVshotUrl() plus "privacy_policy".
        args.putString("url", DetailMainMenuActivity.MainVshotUrl() + "privacy_policy");
        args.putString("title", getString(R.string.login_privacy_policy));
        DetailWebViewFragment fragment = new DetailWebViewFragment();
        fragment.setArguments(args);
        // The fragment replaces the login_fragment container and is added to the back stack, so
        // Back returns to the login screen with the reverse animations.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right)
                .addToBackStack(null)
                .replace(R.id.login_fragment, fragment)
                .commit();
    }
}
