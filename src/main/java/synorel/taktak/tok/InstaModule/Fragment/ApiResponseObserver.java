/*
 * Listens for the result of a tray-status request as an RxJava observer and only logs each event.
 * The response body is never read, and the held fragment reference is not used by any callback.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;
import synorel.taktak.tok.InstaModule.TrayStatusResponse;

public class ApiResponseObserver extends DisposableObserver<TrayStatusResponse> {
    public final InstagramDownloadFragment instagramDownloadFragment;

    public ApiResponseObserver(InstagramDownloadFragment instagramDownloadFragment) {
        this.instagramDownloadFragment = instagramDownloadFragment;
    }

    @Override
    public void onNext(TrayStatusResponse trayStatusResponse) {
        Log.e("pawryy", "host11 ");
    }

    @Override
    public void onError(Throwable e) {
        Log.e("pawryy", "host22 ");
        // The error ends here after printing, so nothing is shown to the user.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        Log.e("pawryy", "host33 ");
    }
}
