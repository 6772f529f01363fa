/*
 * Edits the signed-in user's profile. On view creation it loads "get_user_data" for the stored
 * "u_id" and fills the name fields and picture. Save posts the three text fields to
 * "edit_profile". Tapping the picture offers camera, gallery or cancel; the picked image is
 * decoded, turned into base64, and posted to "uploadImage" right away. Each request shows the
 * shared loader and passes the reply to its own handler class. Detaching sends an empty bundle to
 * the callback, if one was given.
 */
package synorel.taktak.tok.DetailProfilePage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.ArrayDataResponseListener;
import synorel.taktak.tok.DetailCommonClass.BundleCallback;
import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailCommonClass.VolleyApiClient;
import synorel.taktak.tok.DetailWatchVideo.DetailWatchVideosActivity;
import synorel.taktak.tok.R;

/**
 * Edit profile: the user's names and picture from the backend; saving sends the names, a new
 * picture from the camera or the gallery is uploaded at once. The callback hears when it closes.
 */
public class ProfilePageFragment extends Fragment {
    /**
     * Request codes that `onActivityResult` uses to tell a camera photo from a gallery pick.
     */
    public static final int CAMERA_REQUEST = 1;
    public static final int GALLERY_REQUEST = 2;

    public BundleCallback callback;
    public Context context;
    public ImageView profile_image;
    public EditText username_edit, firstname_edit, lastname_edit;
    /**
     * Set before the camera starts and read back in `onActivityResult`, since the camera writes to
     * this file instead of returning the image.
     */
    public File imageFile;

    /**
     * The framework uses this constructor when it re-creates the fragment; `callback` is then
     * null, and `onDetach` sends nothing.
     */
    public ProfilePageFragment() {
    }

    public ProfilePageFragment(BundleCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_page, container, false);
        context = getContext();
        profile_image = view.findViewById(R.id.profile_image);
        username_edit = view.findViewById(R.id.username_edit);
        firstname_edit = view.findViewById(R.id.firstname_edit);
        lastname_edit = view.findViewById(R.id.lastname_edit);
        ProfilePageClickListener clickListener = new ProfilePageClickListener(this);
        view.findViewById(R.id.Goback).setOnClickListener(clickListener);
        view.findViewById(R.id.save_btn).setOnClickListener(clickListener);
        profile_image.setOnClickListener(clickListener);
        // Loading starts on every view creation, so the fields always show the backend's values,
        // not earlier edits.
        Call_Api_For_User_Details();
        return view;
    }

    public static String fb_id() {
        // Returns "0" when no user id is stored, so requests still carry an id field.
        return AppConfig.sharedPreferences.getString("u_id", "0");
    }

    public void Call_Api_For_User_Details() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", fb_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressLoader.Show_loader(context, false, false);
        // The reply goes through `ArrayDataResponseListener` to `UserDataCallback`, which the
        // shown code gives this fragment.
        VolleyApiClient.Call_Api(context, DetailWatchVideosActivity.Url("get_user_data"), parameters, new ArrayDataResponseListener(new UserDataCallback(this)));
    }

    public void Parse_user_data(String response) {
        try {
            // Only the first object of the "msg" array is read; a missing array throws and leaves
            // the fields as they were.
            JSONObject user = new JSONObject(response).getJSONArray("msg").getJSONObject(0);
            username_edit.setText(user.optString("username"));
            firstname_edit.setText(user.optString("first_name"));
            lastname_edit.setText(user.optString("last_name"));
            // `optString` gives an empty string when "profile_pic" is missing, so the layout's own
            // image stays.
            String picture = user.optString("profile_pic");
            if (!picture.isEmpty()) {
                // The image is resized to 200 by 200 pixels and center-cropped, with a placeholder
                // shown while it loads.
                Picasso.with(context).load(picture).placeholder(R.drawable.profile_image_placeholder).resize(200, 200).centerCrop().into(profile_image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void Call_Api_For_Edit() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", fb_id());
            // The fields are sent as typed, with no trimming or checks; an empty field is sent as
            // an empty string.
            parameters.put("username", username_edit.getText().toString());
            parameters.put("first_name", firstname_edit.getText().toString());
            parameters.put("last_name", lastname_edit.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressLoader.Show_loader(context, false, false);
        VolleyApiClient.Call_Api(context, DetailWatchVideosActivity.Url("edit_profile"), parameters, new ProfileUpdateResponseHandler(this));
    }

    /**
     * Asks where the new picture comes from (PhotoOptionListener).
     */
    public void selectImage() {
        // The labels are also given to `PhotoOptionListener`, so it can tell which entry was
        // tapped by its text.
        CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        new AlertDialog.Builder(context)
                .setTitle(R.string.profile_change_photo)
                .setItems(options, new PhotoOptionListener(this, options))
                .show();
    }

    /**
     * True when the camera and storage may be used; otherwise asks for them.
     */
    public boolean check_permissions() {
        // From Android 13 on, shared storage needs no such permission (none can be granted).
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Stops at the first missing permission and asks for the whole set at once, so the user
        // sees one request.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Uses request code 2; the caller gets false and must try again once the
                // permission is granted.
                requestPermissions(permissions, 2);
                return false;
            }
        }
        return true;
    }

    /**
     * The camera writes the photo into a file of the app's, shared through its FileProvider.
     */
    public void openCameraIntent() {
        // A random name gives each photo its own file in the app's external files folder.
        imageFile = new File(context.getExternalFilesDir(null), "profile_" + ProgressLoader.getRandomString() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".fileprovider", which must match the provider
        // declared for the app, or `getUriForFile` throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFile));
        // Lets the camera app write to the content URI it was given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves the picture and fields unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        try {
            // Any request code other than the camera's is read as a gallery result, using the URI
            // in the returned intent.
            Uri uri = requestCode == CAMERA_REQUEST ? Uri.fromFile(imageFile) : data.getData();
            Bitmap bitmap;
            // Try-with-resources closes the stream even if decoding fails.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // The full decoded bitmap is turned into base64 and uploaded at once, with no save
            // step.
            Call_Api_For_Image(ProgressLoader.Bitmap_to_base64(context, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Call_Api_For_Image(String image) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", fb_id());
            // The image travels as base64 text inside the JSON body.
            parameters.put("image", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressLoader.Show_loader(context, false, false);
        VolleyApiClient.Call_Api(context, DetailWatchVideosActivity.Url("uploadImage"), parameters, new ProfilePicResponseHandler(this));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (callback != null) {
            // The empty bundle only signals that the page closed; it carries no values.
            callback.Responce(new Bundle());
        }
    }
}
