/*
 * Receives the new-family reply for NewFamilyFragment on the main thread, builds a
 * NewFamilyAdapter from its record list and installs it. It hides the fragment's progress
 * indicator on success, error or completion.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewFamilyListObserver implements Observer<BaseResponse<FamilyBean>> {
    public final NewFamilyFragment fragment;

    public NewFamilyListObserver(NewFamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored in the fragment's disposable field for the fragment to dispose.
        fragment.disposable = d;
    }

    @Override
    public void onNext(BaseResponse<FamilyBean> value) {
        // The check is on getData, while the rows come from recordList. A reply with another code
        // or null data leaves the list unset until onComplete or onError hides the indicator.
        if (value.getCode() == 200 && value.getData() != null) {
            final List<FamilyBean> myFamilyList = value.recordList();
            // The size is logged before any view is touched.
            Log.d("kokoko", "FamilyApiService donext: " + myFamilyList.size());

            fragment.p_bar.setVisibility(View.GONE);
            fragment.recyclerviews.setHasFixedSize(true);
            fragment.recyclerviews.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            fragment.adapter = new NewFamilyAdapter(fragment.getContext(), myFamilyList);
            fragment.recyclerviews.setAdapter(fragment.adapter);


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
