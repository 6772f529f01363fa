/*
 * Takes a later page of the author's videos from the Rx request and hands it to the grid's
 * adapter. If a refresh has left no adapter, it first builds one over the fragment's
 * `alllistdata`. Replies without code 200 or without data are ignored, and errors are only logged.
 */
package synorel.taktak.tok.DetailDiscoverVideo.liveuser;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import synorel.taktak.tok.DetailDiscoverVideo.BeanUserVideoList;
import synorel.taktak.tok.DetailDiscoverVideo.familydata.VideoAdapter;

/**
 * A further page of the author's videos: appended to the grid (which it makes after a refresh).
 */
public class AuthorVideosLoadMoreObserver implements Observer<BeanUserVideoList> {
    public final AuthorVideosFragment fragment;

    public AuthorVideosLoadMoreObserver(AuthorVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BeanUserVideoList response) {
        // Both a 200 code and non-null data are needed; any other reply leaves the grid as it is.
        if (response.getCode() == 200 && response.getData() != null) {
            // There may be no adapter yet, for example when an earlier first page failed. One is
            // then made over the shared list and set on the grid before the page is passed on.
            if (fragment.momentlistadapter == null) {
                fragment.momentlistadapter = new VideoAdapter(fragment.getContext(), fragment.alllistdata);
                fragment.uprecyclerview.setAdapter(fragment.momentlistadapter);
            }
            // How the page joins the list is up to `VideoAdapter.loadMore`.
            fragment.momentlistadapter.loadMore(response.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed request only writes a debug log; the user sees nothing, and the grid keeps its
        // rows.
        Log.d("kokoko", "onError: ", e);
    }

    @Override
    public void onComplete() {
    }
}
