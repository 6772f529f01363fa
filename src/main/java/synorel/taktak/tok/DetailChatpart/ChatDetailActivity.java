/*
 * Runs one conversation screen. onCreate reads my id and name from the shared settings and the
 * other user's from the extras. It wires the message list, the GIF grid and the buttons, and
 * attaches three Firebase listeners: on my copy of the last 20 messages, on typing_indicator and
 * on block_user. onDestroy removes all three. send, update_message and the typing calls write both
 * directions of the pair. Camera or gallery pictures go through UploadImage, and GIFs come from
 * Giphy trending or search results.
 */
package synorel.taktak.tok.DetailChatpart;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.downloader.PRDownloader;
import com.giphy.sdk.core.models.enums.MediaType;
import com.giphy.sdk.core.network.api.GPHApiClient;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailCommonClass.VolleyApiClient;
import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;
import synorel.taktak.tok.R;

/**
 * The conversation of the logged-in user with another one (extras "user_id", "user_name"). Both
 * keep a copy of every message, under chat/<me>-<other> and chat/<other>-<me>; the typing state
 * sits under typing_indicator, a block under block_user/<blocker>-<blocked>.
 */
public class ChatDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The system properties that point the GIF picker at its service and its pictures; Giphy's
     * own addresses by default.
     */
    public static final String GIPHY_PROPERTY = "tok.giphy";
    /**
     * Read by GifUrl as the prefix of GIF picture addresses.
     */
    public static final String GIPHY_MEDIA_PROPERTY = "tok.giphy.media";

    /**
     * Taken from the u_id setting, or "0" when none is stored.
     */
    public String senderid;
    public String sender_name;
    public String Receiverid;
    public String receiver_name;

    public DatabaseReference rootref;
    public DatabaseReference send_typing_indication;

    public EditText message;
    public View gif_layout;
    public View write_layout;
    public LinearLayout mainlayout;
    public TextView block_txt;
    public ProgressDialog lodding_view;

    public RecyclerView chatrecyclerview;
    /**
     * Shared by reference with ChatAdapter; the chat listener adds to it.
     */
    public List<ChatMessage> mChats = new ArrayList<>();
    public ChatAdapter mAdapter;

    public RecyclerView gips_list;
    /**
     * Shared with GifAdapter; searchGif empties it before each search.
     */
    public List<String> url_list = new ArrayList<>();
    public GifAdapter gif_adapter;
    public GPHApiClient gph;

    /**
     * Set by BlockStateListener and read by Show_block_dialog to offer Block or Unblock.
     */
    public boolean is_user_already_block;
    /**
     * At most one player exists: OpenAudio releases the previous one and onDestroy releases the
     * last.
     */
    public MediaPlayer player;

    /**
     * Kept so that onDestroy removes exactly the listeners added in onCreate.
     */
    Query chat_query;
    ChildEventListener chat_listener;
    ValueEventListener typing_listener;
    ValueEventListener block_listener;

    /** The picture of a GIF id. */
    public static String GifUrl(String gifId) {
        return System.getProperty(GIPHY_MEDIA_PROPERTY, "https://media.giphy.com/") + "media/" + gifId + "/100w.gif";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);
        senderid = AppConfig.sharedPreferences.getString("u_id", "0");
        sender_name = AppConfig.sharedPreferences.getString("u_name", "");
        Receiverid = getIntent().getStringExtra("user_id");
        receiver_name = getIntent().getStringExtra("user_name");
        ((TextView) findViewById(R.id.username)).setText(receiver_name);

        rootref = FirebaseDatabase.getInstance().getReference();
        send_typing_indication = rootref.child("typing_indicator");

        message = findViewById(R.id.msgedittext);
        gif_layout = findViewById(R.id.gif_layout);
        write_layout = findViewById(R.id.writechatlayout);
        mainlayout = findViewById(R.id.mainlayout);
        block_txt = findViewById(R.id.block_txt);
        lodding_view = new ProgressDialog(this);
        lodding_view.setMessage(getString(R.string.chat_loading));

        chatrecyclerview = findViewById(R.id.chatlist);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        // stackFromEnd fills from the bottom, so the newest messages are in view.
        layout.setStackFromEnd(true);
        chatrecyclerview.setLayoutManager(layout);
        mAdapter = new ChatAdapter(mChats, senderid, new ChatItemClickListener(this), new MessageLongClickListener(this));
        chatrecyclerview.setAdapter(mAdapter);
        chatrecyclerview.addOnScrollListener(new ScrollPaginationListener(this, layout));

        gips_list = findViewById(R.id.gif_recylerview);
        // GIFs are shown three per row.
        gips_list.setLayoutManager(new GridLayoutManager(this, 3));
        gif_adapter = new GifAdapter(url_list, new GifSelectListener(this));
        gips_list.setAdapter(gif_adapter);
        gph = new GPHApiClient(getString(R.string.giphy_api_key), new GiphySession());

        findViewById(R.id.Goback).setOnClickListener(this);
        findViewById(R.id.block_btn).setOnClickListener(this);
        findViewById(R.id.sendbtn).setOnClickListener(new SendButtonClickListener(this));
        findViewById(R.id.gif_btn).setOnClickListener(new GifToggleClickListener(this));
        findViewById(R.id.uploadimagebtn).setOnClickListener(new SelectImageClickListener(this));
        message.addTextChangedListener(new MessageTypingWatcher(this));

        // Only my copy is read, since send and update_message keep both copies alike.
        chat_query = rootref.child("chat").child(senderid + "-" + Receiverid).limitToLast(20);
        chat_listener = chat_query.addChildEventListener(new ChatMessageListener(this));
        // Listens to the whole typing_indicator node, not just this pair.
        typing_listener = send_typing_indication.addValueEventListener(new ReceiverTypingListener(this));
        block_listener = rootref.child("block_user").addValueEventListener(new BlockStateListener(this));
    }

    @Override
    protected void onDestroy() {
        // Leaving the chat ends my typing, whatever is left in the box.
        SendTypingIndicator(false);
        chat_query.removeEventListener(chat_listener);
        send_typing_indication.removeEventListener(typing_listener);
        rootref.child("block_user").removeEventListener(block_listener);
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back and block buttons use this handler; the other buttons have their own
        // listeners.
        switch (v.getId()) {
            case R.id.Goback:
                finish();
                break;
            case R.id.block_btn:
                Show_block_dialog();
                break;
        }
    }

    // ---- messages

    public void SendMessage(String text) {
        send("text", text, null);
    }

    public void SendGif(String gifId) {
        send("gif", null, gifId);
    }

    public void SendImage(String url) {
        send("image", null, url);
    }

    /** Writes the message into both copies of the conversation, under one new chat_id. */
    void send(String type, String text, String pic_url) {
        ChatMessage chat = new ChatMessage();
        // push().getKey makes a new key locally without writing; the same key names the message in
        // both copies.
        chat.chat_id = rootref.child("chat").child(senderid + "-" + Receiverid).push().getKey();
        chat.sender_id = senderid;
        chat.receiver_id = Receiverid;
        chat.sender_name = sender_name;
        chat.text = text;
        chat.pic_url = pic_url;
        chat.type = type;
        // Locale.ENGLISH keeps the digits ASCII; ChatAdapter takes characters 11 to 15 as HH:mm,
        // and istodaymessage compares the first ten.
        chat.timestamp = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date());
        HashMap<String, Object> update = new HashMap<>();
        update.put("chat/" + senderid + "-" + Receiverid + "/" + chat.chat_id, chat);
        update.put("chat/" + Receiverid + "-" + senderid + "/" + chat.chat_id, chat);
        // A multi-path updateChildren applies both writes together or not at all.
        rootref.updateChildren(update, new DatabaseWriteListener(this));
    }

    public boolean istodaymessage(String timestamp) {
        // Compares the day part with today in the device's time zone; a null timestamp counts as
        // not today.
        return timestamp != null && timestamp.startsWith(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date()));
    }

    public void delete_Message(ChatMessage chatMessage) {
        CharSequence[] options = {"Delete this message", "Cancel"};
        new AlertDialog.Builder(this).setItems(options, new MessageOptionsClickListener(this, options, chatMessage)).show();
    }

    /** Turns both copies of the message into the deleted form. */
    public void update_message(ChatMessage chatMessage) {
        HashMap<String, Object> update = new HashMap<>();
        for (String conversation : new String[]{senderid + "-" + Receiverid, Receiverid + "-" + senderid}) {
            update.put("chat/" + conversation + "/" + chatMessage.chat_id + "/type", "delete");
            // A null value in updateChildren deletes pic_url, so a deleted picture message keeps
            // only the replacement text.
            update.put("chat/" + conversation + "/" + chatMessage.chat_id + "/text", getString(R.string.chat_deleted_by, sender_name));
            update.put("chat/" + conversation + "/" + chatMessage.chat_id + "/pic_url", null);
        }
        rootref.updateChildren(update, new DatabaseWriteListener(this));
    }

    public void OpenfullsizeImage(ChatMessage chatMessage) {
        // A full-screen dialog whose only content is the picture.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(this);
        dialog.setContentView(image);
        Glide.with(this).load(chatMessage.pic_url).into(image);
        dialog.show();
    }

    public void OpenAudio(String path) {
        if (player != null) {
            // The old player is freed before a new one replaces it.
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare is synchronous, so the file at path is opened and prepared on the calling
            // thread before playback starts.
            player.prepare();
            player.start();
        } catch (IOException e) {
            // On failure the error is only logged; the player stays allocated until the next
            // OpenAudio call or onDestroy.
            Log.e(AppConfig.tag, "audio: " + e);
        }
    }

    /** Fetches the audio into <ext>/Binder/<chat_id>.mp3, where a tap finds it. */
    public void download_audio(ProgressBar p_bar, ChatMessage chatMessage) {
        p_bar.setVisibility(View.VISIBLE);
        // The saved file is named by chat_id, so each message has its own file.
        PRDownloader.download(chatMessage.pic_url, Environment.getExternalStorageDirectory() + "/Binder/", chatMessage.chat_id + ".mp3")
                .build()
                .setOnStartOrResumeListener(new DownloadResumeListener(this))
                .setOnPauseListener(new DownloadPauseListener(this))
                .setOnCancelListener(new DownloadCancelListener(this))
                .setOnProgressListener(new DownloadProgressListener(this))
                .start(new ProgressHidingDownloadListener(this, p_bar));
    }

    // ---- typing

    /** Marks (or clears) me as typing in both orders of the pair; the listeners write the second. */
    public void SendTypingIndicator(boolean indicate) {
        if (indicate) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sender_id", senderid);
            map.put("receiver_id", Receiverid);
            // The success listener receives the same map written for my side.
            send_typing_indication.child(senderid + "-" + Receiverid).setValue(map).addOnSuccessListener(new TypingIndicatorWriteListener(this, map));
        } else {
            // Clearing removes my entry whether or not it was set.
            send_typing_indication.child(senderid + "-" + Receiverid).removeValue().addOnCompleteListener(new TypingIndicatorClearListener(this));
        }
    }

    // ---- block

    void Show_block_dialog() {
        CharSequence[] options = {is_user_already_block ? "Unblock this User" : "Block this User", "Cancel"};
        new AlertDialog.Builder(this).setTitle(receiver_name).setItems(options, new BlockOptionsClickListener(this, options)).show();
    }

    public void Block_user() {
        // The key order is blocker-blocked, which BlockStateListener tests to tell who blocked
        // whom.
        rootref.child("block_user").child(senderid + "-" + Receiverid).setValue(senderid);
    }

    public void UnBlock_user() {
        // Removes only my block; a block by the other user stays.
        rootref.child("block_user").child(senderid + "-" + Receiverid).removeValue();
    }

    // ---- GIFs

    public void slideUp() {
        gif_layout.setVisibility(View.VISIBLE);
        // Slides in from one layout height below its place to its place.
        TranslateAnimation animate = new TranslateAnimation(0, 0, gif_layout.getHeight(), 0);
        animate.setDuration(300);
        gif_layout.startAnimation(animate);
    }

    public void slideDown() {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, gif_layout.getHeight());
        animate.setDuration(300);
        // The listener runs when the slide-down ends.
        animate.setAnimationListener(new GifHideAnimationListener(this));
        gif_layout.startAnimation(animate);
    }

    public void GetGipy() {
        // Loads trending GIFs into the grid through GifTrendingResultListener.
        gph.trending(MediaType.gif, null, null, null, new GifTrendingResultListener(this));
    }

    public void searchGif(String text) {
        // Old results are cleared first, so they do not stay on screen while the search runs.
        url_list.clear();
        gif_adapter.notifyDataSetChanged();
        gph.search(text, MediaType.gif, null, null, null, null, new GifSearchResultListener(this));
    }

    // ---- pictures

    public void selectImage() {
        CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        new AlertDialog.Builder(this).setItems(options, new ImageSourceClickListener(this, options)).show();
    }

    public boolean check_camrapermission() {
        return check_permission(Manifest.permission.CAMERA);
    }

    public boolean check_ReadStoragepermission() {
        // From Android 13 on, the picker needs no storage permission (none can be granted).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || check_permission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** True when granted; else asks for it, and the user picks the source again. */
    boolean check_permission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Request code 3; this class has no permission-result handler.
        ActivityCompat.requestPermissions(this, new String[]{permission}, 3);
        return false;
    }

    public void openCameraIntent() {
        // Request code 1, matched in onActivityResult; without EXTRA_OUTPUT the camera returns
        // only a thumbnail Bitmap in the "data" extra.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            UploadImage((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == 2) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                UploadImage(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                Log.e(AppConfig.tag, "picture: " + e);
            }
        }
    }

    /** Sends the picture to the backend; its address comes back and goes out as an image message. */
    void UploadImage(Bitmap bitmap) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", senderid);
            // The picture is sent as a base64 string, with the sender id.
            parameters.put("image", ProgressLoader.Bitmap_to_base64(this, bitmap));
        } catch (JSONException e) {
            Log.e(AppConfig.tag, "picture: " + e);
        }
        ProgressLoader.Show_loader(this, false, false);
        // The loader shown above waits on the reply, which ImageUploadResponseListener handles.
        VolleyApiClient.Call_Api(this, DetailMainMenuActivity.MainVshotUrl() + "api/uploadChatImage", parameters, new ImageUploadResponseListener(this));
    }
}
