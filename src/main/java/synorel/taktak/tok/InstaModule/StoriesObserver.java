/*
 * Relays events of the type that getStoriesApi emits to a wrapped DisposableObserver, forwarding
 * each item, error and completion without change.
 */
package synorel.taktak.tok.InstaModule;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class StoriesObserver implements Observer<TrayStatusResponse> {

    public final InstaApiClient client;
    public final DisposableObserver observer;

    public StoriesObserver(final InstaApiClient client, final DisposableObserver observer) {
        this.client = client;
        this.observer = observer;
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

    /**
     * The upstream Disposable is dropped here, and this class never calls the wrapped observer's
     * onSubscribe.
     */
    @Override
    public void onSubscribe(final Disposable disposable) {
    }

    @Override
    public void onError(final Throwable error) {
        observer.onError(error);
    }

    @Override
    public void onNext(final TrayStatusResponse trayStatusResponse) {
        observer.onNext(trayStatusResponse);
    }
}
