/*
 * Shows a list of families fetched from FamilyApi. onCreateView inflates the layout and shows a
 * progress indicator. When a network is up, it calls getRankList on the io scheduler and delivers
 * the result on the main thread to a FamilyListObserver. That observer writes back into this
 * fragment's public fields: it stores the subscription in disposable, builds adapter and hides
 * p_bar, so the views must be found before the request is made. onDestroyView disposes the
 * subscription.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import synorel.taktak.tok.DetailDiscoverVideo.RetrofitClient;
import synorel.taktak.tok.R;

public class FamilyListFragment extends Fragment {
    /**
     * Public so FamilyListObserver can set its layout manager and adapter once data arrives.
     */
    public RecyclerView recyclerviews;
    public TextView txttitle;
    public ImageView p_bar;
    public FamilyHotListAdapter adapter;
    /**
     * Set by FamilyListObserver.onSubscribe; stays null when offline because no request is
     * subscribed.
     */
    public Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * True only when a default network exists and reports connected; getActiveNetworkInfo returns
     * null with no network, which counts as offline. Needs an attached activity, since
     * getActivity() is dereferenced.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotfamily, container, false);

        txttitle =  (TextView)view.findViewById(R.id.txttitle);
        recyclerviews = view.findViewById(R.id.recyclerviews);
        p_bar =  view.findViewById(R.id.p_bar);
        // The indicator shows from view creation and is hidden by the observer, or at once offline.
        p_bar.setVisibility(View.VISIBLE);

        // When offline, no request is sent and the indicator is hidden.
        if (isNetworkConnected()) {
            FamilyApi service = RetrofitClient.getClient(getContext()).create(FamilyApi.class);
            service.getRankList(1, 2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FamilyListObserver(this));
        } else {
            p_bar.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply still on its way is dropped with the view it would fill.
        if (disposable != null) disposable.dispose();
    }

}
