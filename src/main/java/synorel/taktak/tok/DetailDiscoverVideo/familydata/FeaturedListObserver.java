/*
 * Handles the featured-family list reply for FeaturedFamilyFragment. It hands its Disposable to
 * the fragment so the request can be cancelled in onDestroyView. On a reply with code 200 and
 * non-null data it builds a FamilyRankAdapter over the returned records and attaches it to the
 * fragment's list. The progress image is hidden on a good reply, on error and on completion, so it
 * goes away whichever way the request ends.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeaturedListObserver implements Observer<BaseResponse<FamilyBean>> {

    public final FeaturedFamilyFragment fragment;

    public FeaturedListObserver(FeaturedFamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept on the fragment so that onDestroyView can dispose it and drop a late reply.
        fragment.disposable = d;
    }

    @Override
    public void onNext(BaseResponse<FamilyBean> value) {
        if (value.getCode() == 200 && value.getData() != null) {
            // The list comes from recordList(), not from getData(), which is only checked for
            // null.
            List<FamilyBean> familyBeans = value.recordList();

            fragment.recyclerviews.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            fragment.p_bar.setVisibility(View.GONE);
            // The fragment's activity is passed as the context that FeaturedFamilyClickListener
            // uses to start the detail page.
            fragment.adapter = new FamilyRankAdapter(
                    fragment.getActivity(),
                    familyBeans
            );

            fragment.recyclerviews.setAdapter(fragment.adapter);

            fragment.recyclerviews.setHasFixedSize(true);
        }

    }

    @Override
    public void onError(Throwable e) {
        // Hidden here too, since a failed request never reaches onNext or onComplete.
        fragment.p_bar.setVisibility(View.GONE);
        Log.d("kokoko", "FamilyApiService onError: ", e);
    }

    @Override
    public void onComplete() {
        fragment.p_bar.setVisibility(View.GONE);
        Log.d("kokoko", "FamilyApiService onComplete: ");

    }
}
