/*
 * Lists one author's videos in a three-column grid, fetched through a Retrofit API in pages of 12
 * on an IO thread, with results handled on the main thread. onCreateView reads the author and user
 * ids from the arguments and wires the refresh and load-more listeners. It then requests page 1,
 * which AuthorVideosObserver receives. Each later load more goes through
 * Call_Api_For_get_Allvideos, which advances pageIndex and hands the reply to
 * AuthorVideosLoadMoreObserver. pageIndex is the state the two request paths share: both read it
 * into the request map, and an offline attempt steps it back so that no page is skipped.
 */
package synorel.taktak.tok.DetailDiscoverVideo.liveuser;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import synorel.taktak.tok.DetailDiscoverVideo.RetrofitClient;
import synorel.taktak.tok.DetailDiscoverVideo.familydata.VideoAdapter;
import synorel.taktak.tok.DetailHome.UserVideoInfo;
import synorel.taktak.tok.R;

public  class AuthorVideosFragment  extends Fragment {

    public RecyclerView uprecyclerview;
    public List<UserVideoInfo> alllistdata;
    public VideoAdapter momentlistadapter;
    public SmartRefreshLayout smart_refresh_tab;
    /**
     * Both ids come from the arguments bundle in onCreateView; every page request sends sUserid as
     * userId and sAuthorid as followUserId.
     */
    public int sUserid;
    public int sAuthorid;
    public RecyclerView.LayoutManager mLayoutManager;
    /**
     * The last page asked for; each author page keeps its own.
     */
    public int pageIndex;

    public AuthorVideosFragment() {
        // Required empty public constructor
    }
    /**
     * True only when the system reports an active network that is also connected. getContext() is
     * dereferenced, so a call while the fragment is detached throws.
     */
    public   boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_uploaded, container,false);
        uprecyclerview =view.findViewById(R.id.uprecyclerview);
        smart_refresh_tab =view.findViewById(R.id.smart_refresh_tab);
        // getArguments() must be non-null here; Bundle.getInt gives 0 for a key that was not put.
        sAuthorid=getArguments().getInt("sAuthorid");
        sUserid=getArguments().getInt("sUserid");

        mLayoutManager = new GridLayoutManager(getContext(), 3);
        uprecyclerview.setLayoutManager(mLayoutManager);
        pageIndex=1;
        // The first request uses page 1 of 12 rows; collect and watchMode are always sent as 0 and
        // 1, the same as in later requests.
        HashMap<String, Object> map=new HashMap<>();
        map.put("collect",0);
        map.put("watchMode",1);
        map.put("pageSize",12);
        map.put("pageIndex",pageIndex);
        map.put("userId",sUserid);
        map.put("followUserId",sAuthorid);

        smart_refresh_tab.setEnableLoadMore(true);
        // The listeners get this fragment so they can call back into it.
        smart_refresh_tab.setOnRefreshListener(new AuthorVideosRefreshListener(this));
        smart_refresh_tab.setOnLoadMoreListener(new AuthorVideosLoadMoreListener(this));
        // This is assigned in the same main-thread call that subscribes, so replies observed on
        // the main thread can only arrive after it exists.
        alllistdata=new ArrayList<>();

        // With no network nothing is requested and the grid stays empty until a later load more,
        // which then asks for page 1.
        if (isNetworkConnected()) {
            RetrofitClient.getClient(getContext()).create(UserApi.class)
                    .getAuthorVideoList(map)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthorVideosObserver(this));

        } else {
            pageIndex -= 1;
        }

        return view;
    }
    /**
     * Moves to the next page and requests it. Example: after page 1, pageIndex 1 becomes 2; after
     * an offline start it is 0 and becomes 1.
     */
    final void Call_Api_For_get_Allvideos() {

        // A value of 0 or less means no page was ever requested, so it restarts at 1 instead of
        // counting on from 0.
        if (pageIndex <= 0)
            pageIndex = 1;
        else
            pageIndex+= 1 ;

        HashMap<String, Object> map=new HashMap<>();
        map.put("collect",0);
        map.put("watchMode",1);
        map.put("pageSize",12);
        map.put("pageIndex",pageIndex);
        map.put("userId",sUserid);
        map.put("followUserId",sAuthorid);

        // Offline nothing is asked, so the page number steps back and the same page is asked on
        // the next attempt.
        if (isNetworkConnected()) {
            // Later pages go to a different observer from the first page.
            RetrofitClient.getClient(getContext())
                    .create(UserApi.class)
                    .getAuthorVideoList(map)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthorVideosLoadMoreObserver(this));
        } else {
            pageIndex -= 1;
        }
    }
}
