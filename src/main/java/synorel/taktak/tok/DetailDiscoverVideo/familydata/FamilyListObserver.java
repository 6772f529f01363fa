/*
 * Receives the family-list reply for FamilyListFragment on the main thread and fills the
 * fragment's RecyclerView. It hides the fragment's progress indicator whether the call succeeds,
 * fails or completes.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import synorel.taktak.tok.DetailDiscoverVideo.ApiResponse;

public class FamilyListObserver implements Observer<ApiResponse<FamilyBean>> {
    public final FamilyListFragment fragment;

    public FamilyListObserver(FamilyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Handing the subscription to the fragment lets its onDestroyView dispose it.
        fragment.disposable = d;
    }

    @Override
    public void onNext(ApiResponse<FamilyBean> value) {
        // Only a code of 200 with non-null data builds the list; any other reply leaves the list
        // unset, and the indicator is then hidden by onComplete or onError.
        if (value.getCode() == 200 && value.getData() != null) {
            final List<FamilyBean> myFamilyList = value.getData();
            fragment.p_bar.setVisibility(View.GONE);
            fragment.recyclerviews.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            fragment.adapter = new FamilyHotListAdapter(fragment.getContext(), myFamilyList);
            fragment.recyclerviews.setAdapter(fragment.adapter);
            fragment.recyclerviews.setHasFixedSize(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.p_bar.setVisibility(View.GONE);
        Log.d("kokoko", "FamilyApiService onError: ", e);
    }

    @Override
    public void onComplete() {
        fragment.p_bar.setVisibility(View.GONE);
        Log.d("kokoko", "FamilyApiService onComplete: ");
    }
}
