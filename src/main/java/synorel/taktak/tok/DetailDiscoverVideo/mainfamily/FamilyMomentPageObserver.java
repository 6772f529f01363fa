/*
 * Appends each later page of moments to the fragment's current list and tells the adapter about
 * just the inserted range.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import synorel.taktak.tok.DetailDiscoverVideo.ApiResponse;

public class FamilyMomentPageObserver implements Observer<ApiResponse<FamilyMoment>> {
    public final FamilyMomentFragment fragment;

    public FamilyMomentPageObserver(FamilyMomentFragment familyMomentFragment) {
        this.fragment = familyMomentFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ApiResponse<FamilyMoment> resp) {
        // A reply that did not succeed is dropped, and the list and adapter stay as they were.
        if (resp.isSucceed()) {
            // A reply without data is an empty page.
            List<FamilyMoment> page = resp.getData() != null ? resp.getData() : new ArrayList<>();
            // Example: with 20 rows present and 20 arriving, the new rows take positions 20 to 39
            // and notifyItemRangeInserted(20, 20) is sent.
            int firstIndex = fragment.mainListsdata.size();
            this.fragment.mainListsdata.addAll(firstIndex, page);
            fragment.momentlistadapter.notifyItemRangeInserted(firstIndex, page.size());
            fragment.recyclerlatest.setLayoutManager(fragment.mLayoutManager);
        }
    }

    /**
     * Errors are only logged; the list and adapter stay as they were.
     */
    @Override
    public void onError(Throwable e) {
        Log.d("kokoko", "onError: ", e);
    }

    @Override
    public void onComplete() {
        Log.d("kokoko", "onComplete: ");
    }
}
