/*
 * Adapter that forwards each JsonObject event from a call to a wrapped DisposableObserver, logging
 * each of the three event kinds under one tag before passing it on. The subscription's Disposable
 * is dropped in onSubscribe, so the wrapped observer never receives it.
 */
package synorel.taktak.tok.InstaModule;

import android.util.Log;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class CallResultObserver implements Observer<JsonObject> {

    public final InstaApiClient client;
    public final DisposableObserver observer;

    public CallResultObserver(final InstaApiClient client, final DisposableObserver observer) {
        this.client = client;
        this.observer = observer;
    }

    @Override
    public void onComplete() {
        Log.e("qwerty123", "callresult oncomplete ");
        observer.onComplete();
    }

    /**
     * The Disposable is neither kept nor passed on, and the wrapped observer's onSubscribe is
     * never called from here.
     */
    @Override
    public void onSubscribe(final Disposable disposable) {
    }

    @Override
    public void onError(final Throwable error) {
        Log.e("qwerty123", "callresult onError " + error.getMessage());
        observer.onError(error);
    }

    @Override
    public void onNext(final JsonObject jsonObject) {
        Log.e("qwerty123", "callresult onNext ");
        observer.onNext(jsonObject);
    }
}
