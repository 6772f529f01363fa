/*
 * Builds the Discover screen and fills it from three sources. A request to the discover address
 * sends its reply to MstResponseListener. A paged hashtag request through Retrofit and RxJava
 * sends its pages to HashtagObserver. Three family fragments are placed as children. Parse_data
 * and Parse_datamst each turn a sections reply into an adapter for the same section list, and both
 * set adapter, so whichever runs last is shown and filtered by the search box. pageIndex is the
 * only paging state: a fresh load resets it, and each load-more advances it.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filterable;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import synorel.taktak.tok.DetailCommonClass.VolleyApiClient;
import synorel.taktak.tok.DetailDiscoverVideo.familydata.FamilyListFragment;
import synorel.taktak.tok.DetailDiscoverVideo.familydata.FeaturedFamilyFragment;
import synorel.taktak.tok.DetailDiscoverVideo.familydata.NewFamilyFragment;
import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailWatchVideo.DetailWatchVideosActivity;
import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;
import synorel.taktak.tok.R;

/**
 * The Discover tab: the search box over the section lists, the family lists (hot, featured, new),
 * and the hashtag list (a title row and a row of covers per hashtag) that loads its next page when
 * pulled up at the end.
 */
public class DiscoverVideoFragment extends Fragment {

    public Context context;
    public EditText search_edit;
    public RecyclerView section_recyclerview;
    /**
     * The section list's adapter, which the search box filters by title.
     */
    public Filterable adapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public List<HashtagList> mHashtagList;
    public HashtagListAdapter mHashtagAdapter;
    /**
     * The page last asked for, counting from 1; each request asks for pageSize items.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        // Taken here, once the fragment is attached; the requests and adapters below use it.
        context = getContext();
        search_edit = view.findViewById(R.id.search_edit);
        search_edit.addTextChangedListener(new SearchTextWatcher(this));
        section_recyclerview = view.findViewById(R.id.section_recyclerview);
        section_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerView = view.findViewById(R.id.recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // Pull-down refresh is off, so the only trigger for more data is pulling up at the end of
        // the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        // The sections request and the first hashtag page start together, before the view is
        // returned, so their replies may arrive in either order.
        VolleyApiClient.Call_Api(context, DetailMainMenuActivity.MainVshotUrl() + "api/discover", new JSONObject(), new MstResponseListener(this));
        Call_Api_For_get_Allvideos(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The three family lists go into their containers in one transaction, and replace removes
        // any fragment a container already holds.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.family_hot, new FamilyListFragment())
                .replace(R.id.family_featured, new FeaturedFamilyFragment())
                .replace(R.id.family_new, new NewFamilyFragment())
                .commit();
    }

    /**
     * The first page of hashtags, or with loadMore the page after the last one asked for.
     */
    public void Call_Api_For_get_Allvideos(boolean loadMore) {
        // A fresh load restarts at page 1, and each load-more goes one page further, so after two
        // of them pageIndex is 3. The value is advanced before the request is sent.
        pageIndex = loadMore ? pageIndex + 1 : 1;
        // The request runs on the IO scheduler, and its result arrives on the main thread, where
        // views may be touched; loadMore is passed along to the observer.
        RetrofitClient.getClient(context).create(DiscoverApiService.class)
                .getHashtagList(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HashtagObserver(this, loadMore));
    }

    /**
     * Sections of videos with GIF previews: {"code":"200","msg":[{"section_name", "sections_videos":[video]}]}.
     */
    public void Parse_data(String response) {
        ArrayList<ModuleSection> sections = new ArrayList<>();
        try {
            // A reply whose code is not "200" yields no sections, so the list is replaced by an
            // empty one rather than left as it was.
            JSONArray msg = sections(response);
            for (int i = 0; i < msg.length(); i++) {
                JSONObject section = msg.getJSONObject(i);
                ModuleSection moduleSection = new ModuleSection();
                moduleSection.title = section.optString("section_name");
                moduleSection.arrayList = new ArrayList<>();
                // getJSONArray throws if a section lacks sections_videos, which drops the whole
                // reply. Missing text fields come back from optString as empty strings.
                JSONArray videos = section.getJSONArray("sections_videos");
                for (int j = 0; j < videos.length(); j++) {
                    JSONObject video = videos.getJSONObject(j);
                    JSONObject user = video.optJSONObject("user_info");
                    ModuleHomeGettersetter item = new ModuleHomeGettersetter();
                    item.video_id = video.optString("id");
                    item.video_url = video.optString("video");
                    item.thum = video.optString("thum");
                    item.gif = video.optString("gif");
                    item.video_description = video.optString("description");
                    // Without user_info, the user fields are left unset.
                    if (user != null) {
                        item.fb_id = user.optString("fb_id");
                        item.username = user.optString("username");
                        item.profile_pic = user.optString("profile_pic");
                    }
                    moduleSection.arrayList.add(item);
                }
                sections.add(moduleSection);
            }
        } catch (JSONException e) {
            // On malformed JSON nothing changes, and the earlier adapter, if any, stays in place.
            Log.d("kokoko", "Parse_data: ", e);
            return;
        }
        DiscoverSectionAdapter sectionAdapter = new DiscoverSectionAdapter(context, sections, new WatchVideoClickListener(this));
        // Kept as Filterable for the search box; the last parsed reply replaces the previous
        // adapter.
        adapter = sectionAdapter;
        section_recyclerview.setAdapter(sectionAdapter);
    }

    /**
     * The same sections read as VideoBean rows, for the list player.
     */
    public void Parse_datamst(String response) {
        ArrayList<VideoSection> sections = new ArrayList<>();
        try {
            JSONArray msg = sections(response);
            for (int i = 0; i < msg.length(); i++) {
                JSONObject section = msg.getJSONObject(i);
                VideoSection videoSection = new VideoSection();
                videoSection.setTitle(section.optString("section_name"));
                videoSection.setArrayList(new ArrayList<>());
                JSONArray videos = section.getJSONArray("sections_videos");
                for (int j = 0; j < videos.length(); j++) {
                    JSONObject video = videos.getJSONObject(j);
                    JSONObject user = video.optJSONObject("user_info");
                    JSONObject sound = video.optJSONObject("sound");
                    VideoBean item = new VideoBean();
                    item.video_id = video.optString("id");
                    item.video_url = video.optString("video");
                    item.thum = video.optString("thum");
                    item.gif = video.optString("gif");
                    item.titlevideo = video.optString("description");
                    // Unlike Parse_data, a missing user_info or sound gives empty strings here
                    // instead of leaving the fields unset.
                    item.user_name = user == null ? "" : user.optString("username");
                    item.sound_name = sound == null ? "" : sound.optString("sound_name");
                    videoSection.getArrayList().add(item);
                }
                sections.add(videoSection);
            }
        } catch (JSONException e) {
            Log.d("kokoko", "Parse_datamst: ", e);
            return;
        }
        DiscoverVideoAdapter videoAdapter = new DiscoverVideoAdapter(context, sections, new WatchMstClickListener(this));
        adapter = videoAdapter;
        section_recyclerview.setAdapter(videoAdapter);
    }

    /**
     * The sections of a reply, none unless its code is "200".
     */
    private static JSONArray sections(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        // A code of "200" with no msg array throws, and the callers then keep their old adapter.
        return json.optString("code").equals("200") ? json.getJSONArray("msg") : new JSONArray();
    }

    /**
     * Watches a GIF section's videos from the tapped one.
     */
    public void OpenWatchVideo(int position, ArrayList<ModuleHomeGettersetter> list) {
        Intent intent = new Intent(context, DetailWatchVideosActivity.class);
        // The ArrayList goes as a Serializable extra, so each item must be serializable when the
        // activity is started.
        intent.putExtra("data", list);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Plays a section's videos from the tapped one.
     */
    public void OpenWatchVideoMst(ArrayList<VideoBean> list, int position) {
        // The argument order differs from OpenWatchVideo, and the list goes to
        // DiscoverVideoPlayActivity under "videoList" rather than "data".
        Intent intent = new Intent(context, DiscoverVideoPlayActivity.class);
        intent.putExtra("videoList", list);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
