/*
 * Plays a vertically paged video feed in which one page fills the screen and a looping player is
 * built for the page in view, plus comments, likes, uploader profiles and downloads. onCreate
 * fills data_list from the intent or from a backend request whose reply Parse_data turns into
 * items through Parse_video. The adapter, scroll listener and click handler are all given this
 * activity. privious_player holds the latest player from Set_Player, and Privious_Player, the
 * lifecycle methods and Call_Api_For_Singlevideos act on it. The comment methods share
 * comment_item and the comments list, and onDataSent writes into data_list at currentPage.
 */
package synorel.taktak.tok.DetailWatchVideo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.PRDownloader;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.ArrayDataResponseListener;
import synorel.taktak.tok.DetailCommonClass.DataSentListener;
import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailCommonClass.VolleyApiClient;
import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;
import synorel.taktak.tok.DetailProfilePage.ProfileTabsFragment;
import synorel.taktak.tok.R;

/**
 * The watch feed: one video per screen, paged vertically; the video in view plays. Started with a
 * list ("data", ArrayList of ModuleHomeGettersetter) and a "position", with one "video_id", or with
 * nothing for the backend's whole video list.
 */
public class DetailWatchVideosActivity extends AppCompatActivity implements DataSentListener {

    /**
     * Set to this activity in onCreate and used for every toast, adapter, player and backend call.
     */
    public Context context;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public WatchVideosAdapter adapter;
    /**
     * The adapter is built over this same list object, so its contents are changed in place
     * (clear, add, set) and then followed by a notify call; assigning a new list would leave the
     * adapter showing the old one.
     */
    public ArrayList<ModuleHomeGettersetter> data_list = new ArrayList<>();
    /**
     * Start index from the intent's "position" extra, 0 when absent; it is only set when a "data"
     * list was passed.
     */
    public int position;
    /**
     * -1 until a page has been shown.
     */
    public int currentPage = -1;
    /**
     * The player last built by Set_Player, or null; onPause, onResume, Call_Api_For_Singlevideos
     * and onDestroy all act on whatever it holds.
     */
    public SimpleExoPlayer privious_player;

    public View comment_panel;
    public ListView comments_list;
    public ArrayList<String> comments = new ArrayList<>();
    /**
     * The video whose comments the panel shows and posts to; it stays null until OpenComment runs.
     */
    public ModuleHomeGettersetter comment_item;
    public EditText message_edit;
    public View send_btn, send_progress;
    public KeyboardHeightProvider keyboardHeightProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_watch_videos);
        context = this;

        recyclerView = findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Snaps each fling to a single full page, so one video fills the screen at a time.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new WatchVideosAdapter(context, data_list, new VideoItemClickHandler(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new VideoPageScrollListener(this));
        findViewById(R.id.Goback).setOnClickListener(new BackClickListener(this));

        comment_panel = findViewById(R.id.comment_panel);
        comments_list = findViewById(R.id.comments_list);
        // The list adapter reads the comments list directly, so Parse_comments and OpenComment
        // refill it in place and then notify.
        comments_list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, comments));
        message_edit = findViewById(R.id.message_edit);
        send_btn = findViewById(R.id.send_btn);
        send_progress = findViewById(R.id.send_progress);
        send_btn.setOnClickListener(new SendCommentClickListener(this));
        keyboardHeightProvider = new KeyboardHeightProvider(this, findViewById(R.id.write_layout));
        // The keyboard provider is not started inline; its start is posted to the recycler view's
        // message queue and runs after onCreate returns.
        recyclerView.post(new KeyboardStartRunnable(this));

        // Extras are checked in order: a "data" list wins even when "video_id" is also present;
        // the video id is used only when no list came.
        ArrayList<ModuleHomeGettersetter> list = (ArrayList<ModuleHomeGettersetter>) getIntent().getSerializableExtra("data");
        String video_id = getIntent().getStringExtra("video_id");
        if (list != null) {
            data_list.addAll(list);
            position = getIntent().getIntExtra("position", 0);
            adapter.notifyDataSetChanged();
            // Jumps straight to the chosen index with no network call; the list from the intent is
            // shown exactly as passed.
            recyclerView.scrollToPosition(position);
        } else if (video_id != null) {
            Call_Api(video_id);
        } else {
            // With no extras, a null id makes Call_Api ask for the whole feed.
            Call_Api(null);
        }
    }

    /**
     * Builds an endpoint address by plain concatenation: Url("postComment") is the main URL
     * followed by "api/postComment", so the main URL needs its trailing slash.
     */
    public static String Url(String path) {
        return DetailMainMenuActivity.MainVshotUrl() + "api/" + path;
    }

    public static String fb_id() {
        // Falls back to "0" when no "u_id" is stored, so a logged-out viewer still sends an fb_id
        // field.
        return AppConfig.sharedPreferences.getString("u_id", "0");
    }

    /**
     * The backend's video list, or the one video of that id.
     */
    public void Call_Api(String video_id) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", fb_id());
            // The video_id field is only added for a single-video request.
            if (video_id != null) {
                parameters.put("video_id", video_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null id selects showAllVideos and any other id selects showVideoDetail; both replies
        // go to the same ParseDataCallback.
        VolleyApiClient.Call_Api(context, Url(video_id == null ? "showAllVideos" : "showVideoDetail"), parameters, new ParseDataCallback(this));
    }

    /**
     * One video of the backend's reply as the feed keeps it.
     */
    public static ModuleHomeGettersetter Parse_video(JSONObject video) {
        // Every field is read with opt methods, so a missing key gives an empty string instead of
        // an exception, and a missing user_info, count or sound object leaves that whole group of
        // fields untouched.
        ModuleHomeGettersetter item = new ModuleHomeGettersetter();
        JSONObject user_info = video.optJSONObject("user_info");
        if (user_info != null) {
            item.first_name = user_info.optString("first_name");
            item.last_name = user_info.optString("last_name");
            item.profile_pic = user_info.optString("profile_pic");
            item.username = user_info.optString("username");
            item.verified = user_info.optString("verified");
        }
        JSONObject count = video.optJSONObject("count");
        if (count != null) {
            item.like_count = count.optString("like_count");
            item.video_comment_count = count.optString("video_comment_count");
            // The backend's "view" count is kept in views.
            item.views = count.optString("view");
        }
        JSONObject sound = video.optJSONObject("sound");
        if (sound != null) {
            item.sound_id = sound.optString("id");
            item.sound_name = sound.optString("sound_name");
            // The sound's "thum" key holds its picture.
            item.sound_pic = sound.optString("thum");
            JSONObject audio_path = sound.optJSONObject("audio_path");
            if (audio_path != null) {
                item.sound_url_mp3 = audio_path.optString("mp3");
                // The "aac" path is kept in sound_url_acc.
                item.sound_url_acc = audio_path.optString("aac");
            }
        }
        item.fb_id = video.optString("fb_id");
        item.video_id = video.optString("id");
        item.liked = video.optString("liked");
        item.video_url = video.optString("video");
        item.thum = video.optString("thum");
        item.gif = video.optString("gif");
        item.created_date = video.optString("created");
        item.video_description = video.optString("description");
        return item;
    }

    public void Parse_data(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optString turns a numeric 200 into "200" as well, so the code matches whether it is
            // sent as a number or a string; any other code toasts msg and keeps the current list.
            if (!json.optString("code").equals("200")) {
                Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            // getJSONArray throws when msg is not an array; that happens before the clear, so the
            // old list survives a bad reply.
            JSONArray msg = json.getJSONArray("msg");
            // The reply replaces the list entirely, including any list that came with the intent.
            data_list.clear();
            for (int i = 0; i < msg.length(); i++) {
                data_list.add(Parse_video(msg.getJSONObject(i)));
            }
            // The old player belongs to a page of the old list, so it is released before the list
            // changes.
            Privious_Player();
            // The previous page index no longer refers to the new list, so it goes back to the
            // not-yet-shown value.
            currentPage = -1;
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the video on that page from the backend (after the profile was open), which plays on.
     */
    public void Call_Api_For_Singlevideos(int position) {
        if (privious_player != null) {
            // Playback resumes before the bounds check, so the paused video plays again even when
            // no reload follows.
            privious_player.setPlayWhenReady(true);
        }
        // Guards the later get: a position of -1 (currentPage before any page was shown) or one
        // past the end sends nothing.
        if (position < 0 || position >= data_list.size()) return;
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", fb_id());
            parameters.put("video_id", data_list.get(position).video_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The page index travels with the callback so the reply replaces that same slot.
        VolleyApiClient.Call_Api(context, Url("showVideoDetail"), parameters, new SingleVideoParseCallback(this, position));
    }

    public void Singal_Video_Parse_data(int position, String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray msg = json.optJSONArray("msg");
            // Only a 200 reply with at least one video changes anything; otherwise the old item
            // stays.
            if (json.optString("code").equals("200") && msg != null && msg.length() > 0) {
                data_list.set(position, Parse_video(msg.getJSONObject(0)));
                // The "video" payload is passed on to the adapter's bind, which can tell this
                // change from a like or comment update.
                adapter.notifyItemChanged(position, "video");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void Privious_Player() {
        // Safe to call repeatedly: once released the field is null, and later calls, onPause and
        // onResume skip it.
        if (privious_player != null) {
            privious_player.release();
            privious_player = null;
        }
    }

    /**
     * A looping player for the video on that page, shown in the page's player view.
     */
    public void Set_Player(int position) {
        // Throws if position is outside data_list, so callers must pass a valid page.
        ModuleHomeGettersetter item = data_list.get(position);
        View page = layoutManager.findViewByPosition(position);
        // A page that is not laid out yet has no view; then no player is built and privious_player
        // keeps its old value.
        if (page == null) return;
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
        // The HTTP user agent is built from the app name.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, getString(R.string.app_name)));
        player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(item.video_url))));
        player.prepare();
        // REPEAT_MODE_ALL over the single item makes the video loop.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        PlayerView playerView = page.findViewById(R.id.playerview);
        playerView.setPlayer(player);
        player.setPlayWhenReady(true);
        // The old value is overwritten, not released; it has to go through Privious_Player before
        // this call, or the older player stays alive with no reference left.
        privious_player = player;
        RelativeLayout mainlayout = page.findViewById(R.id.mainlayout);
        // The touch listener gets this player, page layout and index so taps can act on this
        // video, such as the double-tap heart.
        playerView.setOnTouchListener(new VideoTouchListener(this, item, player, mainlayout, position, playerView));
    }

    public void Show_heart_on_DoubleTap(ModuleHomeGettersetter item, RelativeLayout mainlayout, MotionEvent e) {
        // 100 dp in pixels: at density 3.0 the heart is 300 px square.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        ImageView heart = new ImageView(context);
        heart.setImageResource(R.drawable.ic_like_fill);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // Centres the heart on the touch point: a tap at (500, 800) with size 300 gives margins of
        // 350 and 650.
        params.leftMargin = (int) e.getX() - size / 2;
        params.topMargin = (int) e.getY() - size / 2;
        mainlayout.addView(heart, params);
        // Fades to transparent over 800 ms, then HeartFadeRunnable removes the view so hearts do
        // not pile up in the layout.
        heart.animate().alpha(0).setDuration(800).withEndAction(new HeartFadeRunnable(mainlayout, heart));
    }

    /**
     * Likes or unlikes: the count and heart change at once, the backend is told.
     */
    public void Like_Video(int position, ModuleHomeGettersetter item) {
        // Flips the state: "1" becomes "0", and anything else, including an empty or null liked,
        // becomes "1".
        String action = "1".equals(item.liked) ? "0" : "1";
        // parseInt throws NumberFormatException, which is not caught here, when like_count is
        // empty or not a plain integer.
        int count = Integer.parseInt(item.like_count);
        // Example: an unliked video with 12 likes gives action "1" and a count of 13; unliking
        // from 12 gives 11.
        item.like_count = String.valueOf(action.equals("1") ? count + 1 : count - 1);
        item.liked = action;
        // The page shows the change before the backend answers; nothing in this method reverts it
        // if the call fails.
        adapter.notifyItemChanged(position, "like");
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", fb_id());
            parameters.put("video_id", item.video_id);
            parameters.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyApiClient.Call_Api(context, Url("likeDislikeVideo"), parameters, new ArrayDataResponseListener(new EmptyCommentCallback(this)));
    }

    /**
     * The uploader's profile over the feed; when it closes, the video in view is reloaded.
     */
    public void OpenProfile(ModuleHomeGettersetter item, boolean fromRightToLeft) {
        Bundle args = new Bundle();
        // The profile is opened for the uploader's id, not the viewer's.
        args.putString("user_id", item.fb_id);
        args.putString("user_name", item.first_name + " " + item.last_name);
        args.putString("user_pic", item.profile_pic);
        ProfileTabsFragment profile = new ProfileTabsFragment(new ReloadVideosCallback(this));
        profile.setArguments(args);
        // The animation pairs mirror each other: opened from the right, the profile enters from
        // the right, leaves to the left and pops back the opposite way. It is added over
        // watch_fragment and put on the back stack, so Back removes it.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(fromRightToLeft ? R.anim.in_from_right : R.anim.in_from_left, fromRightToLeft ? R.anim.out_to_left : R.anim.out_to_right,
                        fromRightToLeft ? R.anim.in_from_left : R.anim.in_from_right, fromRightToLeft ? R.anim.out_to_right : R.anim.out_to_left)
                .addToBackStack(null)
                .add(R.id.watch_fragment, profile)
                .commit();
    }

    public void OpenComment(ModuleHomeGettersetter item) {
        comment_item = item;
        // Old comments are cleared before the panel shows, so another video's comments never
        // appear while the new list loads.
        comments.clear();
        ((ArrayAdapter) comments_list.getAdapter()).notifyDataSetChanged();
        comment_panel.setVisibility(View.VISIBLE);
        Call_Api_For_Comments();
    }

    public void Call_Api_For_Comments() {
        JSONObject parameters = new JSONObject();
        try {
            // Needs comment_item to have been set by OpenComment, because it is read without a
            // null check.
            parameters.put("video_id", comment_item.video_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyApiClient.Call_Api(context, Url("showVideoComments"), parameters, new CommentListCallback(this));
    }

    public void Parse_comments(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray msg = json.optJSONArray("msg");
            // Clears before refilling, so each reply replaces the list instead of adding to it.
            comments.clear();
            // The code check sits in the loop condition: when code is not "200" the body never
            // runs and the list ends empty.
            for (int i = 0; json.optString("code").equals("200") && i < msg.length(); i++) {
                JSONObject comment = msg.getJSONObject(i);
                JSONObject user_info = comment.optJSONObject("user_info");
                // Without user_info the line starts with an empty name, as ": text".
                String name = user_info == null ? "" : user_info.optString("first_name") + " " + user_info.optString("last_name");
                comments.add(name + ": " + comment.optString("comments"));
            }
            ((ArrayAdapter) comments_list.getAdapter()).notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void Send_Comment() {
        String message = message_edit.getText().toString().trim();
        // Login is checked before the text, so a logged-out user gets the toast even with an empty
        // box.
        if (!AppConfig.sharedPreferences.getBoolean("is_login", false)) {
            Toast.makeText(context, "Please Login.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Empty text or no open video returns silently, before the button swap.
        if (message.isEmpty() || comment_item == null) return;
        send_progress.setVisibility(View.VISIBLE);
        // The send button stays hidden behind the progress view; nothing in this method restores
        // it.
        send_btn.setVisibility(View.GONE);
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", fb_id());
            parameters.put("video_id", comment_item.video_id);
            parameters.put("comment", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyApiClient.Call_Api(context, Url("postComment"), parameters, new ArrayDataResponseListener(new CommentSentCallback(this)));
    }

    /**
     * The new comment count of the video in view.
     */
    @Override
    public void onDataSent(String count) {
        // Writes to data_list at currentPage, so it relies on the panel's video being the page in
        // view and on currentPage not being -1.
        data_list.get(currentPage).video_comment_count = count;
        adapter.notifyItemChanged(currentPage, "comment");
        // Reloads the comment list so the new comment appears.
        Call_Api_For_Comments();
    }

    /**
     * Downloads the video into the download folder, then shares it (DownloadCompleteListener).
     */
    public void Save_Video(ModuleHomeGettersetter item, String applink) {
        ProgressLoader.Show_determinent_loader(context, false, false);
        // Saved as the video id plus ".mp4" in the download folder, the same path
        // Delete_file_no_watermark removes.
        PRDownloader.download(item.video_url, AppConfig.download_folder.getAbsolutePath(), item.video_id + ".mp4")
                .build()
                .setOnStartOrResumeListener(new DownloadResumeListener(this))
                .setOnPauseListener(new DownloadPauseListener(this))
                .setOnCancelListener(new DownloadCancelListener(this))
                .setOnProgressListener(new DownloadProgressListener(this))
                .start(new DownloadCompleteListener(this, item, applink));
    }

    public void Delete_file_no_watermark(ModuleHomeGettersetter item) {
        // The result of delete is ignored, so a missing file causes no error.
        new File(AppConfig.download_folder.getAbsolutePath() + "/" + item.video_id + ".mp4").delete();
    }

    /**
     * True when storage may be read and written; otherwise asks for it.
     */
    public boolean check_permissions() {
        // From Android 13 on, shared storage needs no such permission (none can be granted).
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[0]
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // On Android 13 and later the array is empty, so the loop is skipped and true is returned.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Asks for both permissions at once with request code 2 and returns false; the
                // caller has to try again after the user answers.
                ActivityCompat.requestPermissions(this, permissions, 2);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment panel; only a second press reaches the default
        // handling, which pops an open profile before leaving.
        if (comment_panel.getVisibility() == View.VISIBLE) {
            comment_panel.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (privious_player != null) {
            // Resumes the player that onPause paused.
            privious_player.setPlayWhenReady(true);
        }
    }

    /**
     * Public: a tap on the avatar pauses the video before the profile opens.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the layout listener from the decor view before the window goes away.
        keyboardHeightProvider.close();
        // Releases the last player so its resources are freed.
        Privious_Player();
        super.onDestroy();
    }
}
