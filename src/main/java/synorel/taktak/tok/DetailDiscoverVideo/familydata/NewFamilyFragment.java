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

/**
 * Shows the new-family list. Only the first page is requested, with page number 1 and page size 2,
 * so at most two families come back. When offline, the progress image is hidden and nothing else
 * happens.
 */
public class NewFamilyFragment extends Fragment {
public RecyclerView recyclerviews;
public TextView txttitle;
public NewFamilyAdapter adapter;
public ImageView p_bar;
public Disposable disposable;
    public NewFamilyFragment() {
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
        View rootView = inflater.inflate(R.layout.fragment_newfamily, container, false);
        txttitle = rootView.findViewById(R.id.txttitle);
        recyclerviews = rootView.findViewById(R.id.recyclerviews);
        p_bar = rootView.findViewById(R.id.p_bar);
        // The progress image starts visible here; NewFamilyListObserver hides it once a response
        // arrives, or it is hidden at once offline.
        p_bar.setVisibility(View.VISIBLE);

        if (isNetworkConnected()) {
            // The observer keeps a reference to this fragment and writes its views, so those views
            // must be found before subscribing.
            RetrofitClient.getClient(getContext())
                    .create(FamilyApi.class)
                    .getNewList(1, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NewFamilyListObserver(this));
        } else {
            p_bar.setVisibility(View.GONE);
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
     * Returns false when there is no active network; getActivity() must be non-null, which holds
     * while the view is being created.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }
}
