/*
 * Receives the result of an RxJava request for a BeanUserVideoList. When the response code is 200
 * and its data list is present, it passes that list to
 * SmallVideoPlayerDiscover.handleHashtagVideoData. Errors and completion are only logged under the
 * tag kokoko.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class
BottomVideoObserver implements Observer<BeanUserVideoList> {

    public final SmallVideoPlayerDiscover activity;

    public BottomVideoObserver(SmallVideoPlayerDiscover activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {}

    @Override
    public void onNext(BeanUserVideoList resultBean) {
       List resultBeanData = resultBean.getData();
       // Any other code, or a null data list, is dropped without a log line, and the activity is
       // not told.
       if ( resultBean.getCode() == 200 && resultBeanData != null) {
           Log.d("kokoko", "bottom video onNext: " + resultBeanData.size());
           activity.handleHashtagVideoData(resultBeanData);
       }
    }

    @Override
    public void onError(Throwable error) {
        Log.d("kokoko", " bottom video onError: ", error);
    }

    @Override
    public void onComplete() {
        Log.d("kokoko", "bottom video onComplete: ");
    }
}
