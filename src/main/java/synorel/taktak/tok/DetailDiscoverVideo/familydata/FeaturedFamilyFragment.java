package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import synorel.taktak.tok.DetailDiscoverVideo.RetrofitClient;
import synorel.taktak.tok.R;

/**
 * Shows featured families, requesting only page 1 with a page size of 2.
 */
public class FeaturedFamilyFragment extends Fragment {
public RecyclerView recyclerviews;
public TextView txttitle;
public FamilyRankAdapter adapter;
public ImageView p_bar;
public Disposable disposable;
    public FeaturedFamilyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_feature, container, false);
        txttitle = rootView.findViewById(R.id.txttitle);
        recyclerviews = rootView.findViewById(R.id.recyclerviews);
        p_bar = rootView.findViewById(R.id.p_bar);
        // The progress image is hidden by FeaturedListObserver, or at once offline.
        p_bar.setVisibility(View.VISIBLE);

        if (isNetworkConnected()) {
            RetrofitClient.getClient(getContext())
                    .create(FamilyApi.class)
                    .getFeaturedList(1, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FeaturedListObserver(this));
        }
        else {
            // When offline, the progress image is hidden, a toast is shown and no retry is made.
            p_bar.setVisibility(View.GONE);
            Toast.makeText(getContext(),"Please connect internet",Toast.LENGTH_SHORT).show();
        }
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply still on its way is dropped with the view it would fill.
        if (disposable != null) disposable.dispose();
    }

    /**
     * Returns false when there is no active network. It needs an attached activity.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }
}
