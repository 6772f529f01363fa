/*
 * Picasso callback for the profile picture load; it hides the profile fragment's progress bar
 * p_bar whether the image loaded or failed.
 */
package synorel.taktak.tok;

import android.view.View;

import com.squareup.picasso.Callback;

public class ImageLoadCallback implements Callback {

    public final ProfileResponseListener responseListener;

    public ImageLoadCallback(ProfileResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onSuccess() {
        responseListener.editListener.fragment.p_bar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        responseListener.editListener.fragment.p_bar.setVisibility(View.GONE);
    }
}
