/*
 * RxJava observer for the hashtag info request that forwards the payload to
 * TopicVideoActivity.handleHashtagInfoData only when the response code is 200.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BannerSubscriber implements Observer<TopicInfoBean> {
    public final TopicVideoActivity activity;

    public BannerSubscriber(TopicVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(TopicInfoBean bannerResponse) {
        // Any other code is dropped silently, and errors and completion are only logged.
        if (bannerResponse.getCode() == 200) {
            activity.handleHashtagInfoData(bannerResponse.getData());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Log.d("kokoko", " banner onError: ", throwable);
    }

    @Override
    public void onComplete() {
        Log.d("kokoko", "banner onComplete: ");
    }
}
