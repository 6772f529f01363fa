package synorel.taktak.tok.DetailAccounts;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import synorel.taktak.tok.DetailCommonClass.ProgressLoader;

/**
 * Glide target that encodes the loaded profile picture as base64 and then starts the signup API
 * call with the stored user details (without a picture when it cannot be loaded).
 */
public class SignupBitmapTarget extends CustomTarget<Bitmap> {
    private final DetailLoginActivity activity;
    private final String userId;
    private final String firstName;
    private final String lastName;
    private final String signupType;

    public SignupBitmapTarget(DetailLoginActivity activity, String userId, String firstName, String lastName, String signupType) {
        this.activity = activity;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.signupType = signupType;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        String imageBase64 = ProgressLoader.Bitmap_to_base64(activity, resource);
        activity.Call_Api_For_Signup(userId, firstName, lastName, imageBase64, signupType);
    }

    /**
     * A picture that cannot be loaded is left out, as for a Gmail signup, and the signup goes on.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        activity.Call_Api_For_Signup(userId, firstName, lastName, "", signupType);
    }

    /**
     * Nothing to release, because the bitmap is only used inside onResourceReady.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
