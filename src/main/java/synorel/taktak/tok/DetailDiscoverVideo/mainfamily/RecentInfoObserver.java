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
public class RecentInfoObserver implements Observer<ApiResponse<FamilyMoment>> {
    public final FeaturedFragment fragment;

    public RecentInfoObserver(FeaturedFragment featuredFragment) {
        fragment = featuredFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ApiResponse<FamilyMoment> resp) {
        if (resp.getCode() == 200) {
            // Replaces the list (a reply without data is an empty one); later pages must append to
            // this object.
            fragment.mainListsdata = resp.getData() != null ? resp.getData() : new ArrayList<>();
            fragment.momentlistadapter = new FamilyVideoAdapter(fragment.getContext(), fragment.mainListsdata, fragment.familyid);
            fragment.recyclerview.setAdapter(fragment.momentlistadapter);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.d("kokoko", "FamilyinfoService onError: ", e);
    }

    @Override
    public void onComplete() {
        Log.d("kokoko", "FamilyinfoService onComplete: ");
    }
}
