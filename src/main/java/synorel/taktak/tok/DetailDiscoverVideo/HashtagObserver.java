/*
 * Receives hashtag-list responses from an RxJava stream and puts them into the discover fragment.
 * A succeeded response replaces fragment.mHashtagList, and the first one also creates the
 * HashtagListAdapter and attaches it to the fragment's recycler view.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HashtagObserver implements Observer<ApiResponse<HashtagList>> {

    public final DiscoverVideoFragment fragment;
    public final boolean refreshTime;

    public HashtagObserver(DiscoverVideoFragment fragment, boolean refreshTime) {
        this.fragment = fragment;
        this.refreshTime = refreshTime;
    }

    @Override
    public void onSubscribe(Disposable disposable) {}

    @Override
    public void onNext(ApiResponse<HashtagList> response) {
        if (response.isSucceed()) {
            List<HashtagList> data = response.getData();
            fragment.mHashtagList = data;
            if (fragment.mHashtagAdapter == null) {
                fragment.mHashtagAdapter = new HashtagListAdapter(fragment.getContext(), fragment.mHashtagList);
                fragment.recyclerView.setAdapter(fragment.mHashtagAdapter);
            } else if (refreshTime) {
                fragment.mHashtagAdapter.loadMore(data);
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        // Errors are only logged, so a failed request leaves the list unchanged.
        Log.d("kokoko", "onError: ", th);
    }

    @Override
    public void onComplete() {
        Log.d("kokoko", "onComplete: ");
    }
}
