package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import android.util.Log;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import synorel.taktak.tok.DetailDiscoverVideo.ApiResponse;
import synorel.taktak.tok.DetailDiscoverVideo.familydata.FamilyVideoAdapter;

/**
 * Handles the first page of featured moments and builds a FamilyVideoAdapter from it.
 */
public class FeaturedFirstPageObserver implements Observer<ApiResponse<FamilyMoment>> {
    public final FeaturedFragment fragment;

    public FeaturedFirstPageObserver(FeaturedFragment featuredFragment) {
        fragment = featuredFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Runs for every first-page reply and also from onError.
     */
    @Override
    public void onNext(ApiResponse<FamilyMoment> resp) {
        // Replaces the list (a reply without data, or a failed one, is an empty one that still loads
        // more); later pages must append to this object.
        fragment.mainListsdata = resp.getCode() == 200 && resp.getData() != null ? resp.getData() : new ArrayList<>();
        // Built after mainListsdata is set, so the adapter gets this page's list together with
        // familyid.
        fragment.momentlistadapter = new FamilyVideoAdapter(fragment.getContext(), fragment.mainListsdata, fragment.familyid);
        fragment.recyclerview.setAdapter(fragment.momentlistadapter);
    }

    @Override
    public void onError(Throwable e) {
        Log.d("kokoko", "FamilyinfoService onError: ", e);
        // A request that fails shows an empty list that still loads more, as a failed reply does.
        onNext(new ApiResponse<>());
    }

    @Override
    public void onComplete() {
        Log.d("kokoko", "FamilyinfoService onComplete: ");
    }
}
