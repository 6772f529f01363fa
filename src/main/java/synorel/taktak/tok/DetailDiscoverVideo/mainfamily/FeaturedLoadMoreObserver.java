/*
 * Appends each later page of featured moments to the fragment's list and announces the inserted
 * range to its adapter. That adapter must already exist and read the same list. A failed reply is
 * dropped and an error is only logged, so the list stays as it was.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import synorel.taktak.tok.DetailDiscoverVideo.ApiResponse;

public class FeaturedLoadMoreObserver implements io.reactivex.Observer<ApiResponse<FamilyMoment>> {
    public final FeaturedFragment fragment;

    public FeaturedLoadMoreObserver(FeaturedFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(ApiResponse<FamilyMoment> familyMomentApiResponse) {
        if (familyMomentApiResponse.isSucceed()) {
            // A reply without data is an empty page.
            List<FamilyMoment> data = familyMomentApiResponse.getData() != null ? familyMomentApiResponse.getData() : new ArrayList<>();
            // Inserting at the old size appends: with 40 rows and a 20-item page, positions 40 to
            // 59 are announced.
            int firstindex = fragment.mainListsdata.size();
            fragment.mainListsdata.addAll(firstindex, data);
            fragment.momentlistadapter.notifyItemRangeInserted(firstindex, data.size());

            fragment.recyclerview.setLayoutManager(fragment.mLayoutManager);

        }
    }

    @Override
    public void onError(Throwable e) {
     Log.d("kokoko", "onError: ", e);
    }

    @Override
    public void onComplete() {
        Log.d("kokoko", "onComplete: ");

    }
}
