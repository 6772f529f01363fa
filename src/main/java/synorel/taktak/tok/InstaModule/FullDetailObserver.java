/*
 * Relays events of the type that getFullDetailInfoApi emits to a wrapped DisposableObserver,
 * passing each item, error and completion through unchanged.
 */
package synorel.taktak.tok.InstaModule;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class FullDetailObserver implements Observer<FullDetailResponse> {

    public final InstaApiClient client;
    public final DisposableObserver observer;

    public FullDetailObserver(final InstaApiClient client, final DisposableObserver observer) {
        this.client = client;
        this.observer = observer;
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

    /**
     * The upstream Disposable is ignored, so nothing in this class can dispose the subscription.
     */
    @Override
    public void onSubscribe(final Disposable disposable) {

    }

    @Override
    public void onError(final Throwable e) {
        observer.onError(e);
    }

    /**
     * The whole response is passed on without unwrapping, with reel feed and user detail together.
     */
    @Override
    public void onNext(final FullDetailResponse fullDetailResponse) {

        observer.onNext(fullDetailResponse);
    }
}
