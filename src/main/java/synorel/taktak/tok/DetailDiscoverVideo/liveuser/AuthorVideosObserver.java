/*
 * Takes the first page of the author's videos from the Rx request, adds it to the fragment's
 * `alllistdata`, and sets a new `VideoAdapter` over that list on the grid. Replies without code
 * 200 or without data change nothing, and errors are only logged.
 */
package synorel.taktak.tok.DetailDiscoverVideo.liveuser;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import synorel.taktak.tok.DetailDiscoverVideo.BeanUserVideoList;
import synorel.taktak.tok.DetailDiscoverVideo.familydata.VideoAdapter;

/**
 * First page of the author's videos: fills the grid.
 */
public class AuthorVideosObserver implements Observer<BeanUserVideoList> {
    public final AuthorVideosFragment fragment;

    public AuthorVideosObserver(AuthorVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BeanUserVideoList response) {
        if (response.getCode() == 200 && response.getData() != null) {
            // Rows are appended, not replaced. The refresh listener clears the list before asking
            // again, so a refresh does not show rows twice.
            fragment.alllistdata.addAll(response.getData());
            // A new adapter is made on each first page and replaces any earlier one. Later pages
            // then go through this adapter.
            fragment.momentlistadapter = new VideoAdapter(fragment.getContext(), fragment.alllistdata);
            fragment.uprecyclerview.setAdapter(fragment.momentlistadapter);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.d("kokoko", "onError: ", e);
    }

    @Override
    public void onComplete() {
    }
}
