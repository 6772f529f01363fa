package synorel.taktak.tok.DetailDiscoverVideo;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Appends the next page of videos to the end of the list when the response succeeds.
 */
public class
BottomVideoObserver implements Observer<ResultBean> {

    public final SmallVideoPlayerDiscover activity;

    public BottomVideoObserver(SmallVideoPlayerDiscover activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {}

    @Override
    public void onNext(ResultBean resultBean) {
       List resultBeanData = resultBean.getData();
       // Only code 200 with non-null data is appended; other responses are dropped silently.
       if ( resultBean.getCode() == 200 && resultBeanData != null) {
           Log.d("kokoko", "bottom video onNext: " + resultBeanData.size());
           int start = activity.mVideoDataList.size();
           activity.mVideoDataList.addAll(start, resultBeanData);
           // The second argument is the new total size, not the count added, so the notified range
           // can run past the inserted items.
           activity.adapternew.notifyItemRangeInserted(start, activity.mVideoDataList.size());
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
