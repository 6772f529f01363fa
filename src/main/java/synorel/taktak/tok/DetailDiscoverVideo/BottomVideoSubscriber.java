/*
 * RxJava observer for a page of hashtag videos that hands the list to
 * TopicVideoActivity.handleHashtagVideoData.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.util.Log;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BottomVideoSubscriber implements Observer<BeanUserVideoList> {
    public final TopicVideoActivity activity;

    public BottomVideoSubscriber(TopicVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(BeanUserVideoList videoResponse) {
        List data = videoResponse.getData();
        // A failed page leaves the screen unchanged: the list is passed on only with a 200 code
        // and a non-null list, and errors are only logged.
        if (videoResponse.getCode() == 200 && data != null) {
            Log.d("kokoko", "bottom video onNext: "+data.size());
            activity.handleHashtagVideoData(data);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Log.d("kokoko", " bottom video onError: ", throwable);
    }

    @Override
    public void onComplete() {
        Log.d("kokoko", "bottom video onComplete: ");
    }
}
