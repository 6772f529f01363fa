package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import synorel.taktak.tok.DetailDiscoverVideo.ApiResponse;
import synorel.taktak.tok.DetailHome.DetailHomesTestAdapter;

/**
 * Handles the first page of family moments by replacing the whole list and building a new adapter.
 */
public class FamilyVideoFirstPageObserver implements io.reactivex.Observer<ApiResponse<FamilyMoment>> {

    public final FamilyVideoFragment fragment;

    public FamilyVideoFirstPageObserver(FamilyVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    /**
     * Runs once for each first page, for a reply or from onError.
     */
    @Override
    public void onNext(ApiResponse<FamilyMoment> familyMomentApiResponse) {
        // Only a 200 reply that carries data keeps its list. Every other reply becomes a new empty
        // ArrayList, never null.
        List<FamilyMoment> data = familyMomentApiResponse.getCode() == 200 && familyMomentApiResponse.getData() != null ? familyMomentApiResponse.getData() : new ArrayList<>();
        // The list from the response (empty for a reply without data, or a failed one, and still
        // loading more) becomes the fragment's backing list, so later appends modify that same list.
        fragment.mainListsdata = data;
        // Built after mainListsdata is set, so it gets this page's list. The previous adapter is
        // dropped along with its list.
        fragment.momentlistadapter = new DetailHomesTestAdapter(fragment.getContext(),fragment.mainListsdata, fragment.familyid);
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
