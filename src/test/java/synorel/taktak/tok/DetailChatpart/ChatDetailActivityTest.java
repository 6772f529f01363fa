/*
 * Robolectric tests run two ChatDetailActivity screens, one for ann and one for bob, over one
 * Firebase Realtime Database root, so a write from one screen shows in the other after the main
 * looper idles. setUp empties the database root before each test. chat() writes the signed-in user
 * to shared preferences and then builds the screen, so opening bob overwrites ann's preferences;
 * the tests rely on each screen keeping the id it read when it was built. seed writes message maps
 * directly under chat/<conversation>/<chatId>, and local Backend and GiphySite servers answer
 * uploads, downloads and GIF searches.
 */
package synorel.taktak.tok.DetailChatpart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;
import synorel.taktak.tok.R;
import synorel.taktak.tok.backend.Backend;
import synorel.taktak.tok.sites.GiphySite;

/** Two users, ann (me) and bob, in one conversation, as the chat screen offers it. */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailActivityTest {
    private DatabaseReference root;

    @Before
    public void setUp() {
        root = FirebaseDatabase.getInstance().getReference();
        // Idled at once so the delete is applied before the test writes anything.
        root.removeValue();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network calls on other threads). */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 tries of 25 ms, about five seconds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        return condition.getAsBoolean();
    }

    /** The chat screen of user me with user other. */
    private static ChatDetailActivity open(String me, String other) {
        return chat(me, other).get();
    }

    private static ActivityController<ChatDetailActivity> chat(String me, String other) {
        // commit, not apply, so the preferences hold before the screen reads them; u_name becomes
        // e.g. "ann name", which the delete notice later shows.
        AppConfig.sharedPreferences.edit().putString("u_id", me).putString("u_name", me + " name").putBoolean("is_login", true).commit();
        // The other user's id doubles as their display name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatDetailActivity.class).putExtra("user_id", other).putExtra("user_name", other);
        ActivityController<ChatDetailActivity> controller = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup();
        // Lets the first database listeners deliver, so mChats holds what was already stored.
        idle();
        return controller;
    }

    private void seed(String conversation, String chatId, String sender, String type, String text, String picUrl, String timestamp) {
        Map<String, Object> message = new HashMap<>();
        message.put("chat_id", chatId);
        message.put("sender_id", sender);
        message.put("type", type);
        message.put("text", text);
        message.put("pic_url", picUrl);
        message.put("timestamp", timestamp);
        root.child("chat").child(conversation).child(chatId).setValue(message);
    }

    private static String today() {
        // Same pattern as the seeded timestamps, stamped now, so a message counts as sent today.
        return new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date());
    }

    private static View row(ChatDetailActivity activity, int position, int id) {
        // The holder is null unless the position is laid out, so callers only ask for visible
        // rows.
        RecyclerView.ViewHolder holder = activity.chatrecyclerview.findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(id);
    }

    private static void send(ChatDetailActivity activity, String text) {
        activity.message.setText(text);
        activity.findViewById(R.id.sendbtn).performClick();
        idle();
    }

    /** Picks the item with that label in the dialog shown last. */
    private static void choose(String label) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // Clicks a freshly built row view for item i, with i as both position and id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        // A missing label fails the test at once with its name.
        throw new AssertionError("no option " + label);
    }

    @Test
    public void aTextSentByOneShowsInTheOthersOpenConversation() {
        ChatDetailActivity ann = open("ann", "bob");
        ChatDetailActivity bob = open("bob", "ann");

        send(ann, "");
        // An empty input writes nothing, even on the sender's side.
        assertEquals("an empty text is not sent", 0, ann.mChats.size());

        send(ann, "hello bob");
        // The input is cleared after a send.
        assertEquals("", ann.message.getText().toString());
        assertEquals(1, bob.mChats.size());
        assertEquals("hello bob", ((TextView) row(bob, 0, R.id.msgtxt)).getText().toString());
        assertEquals("ann", bob.mChats.get(0).sender_id);
        // Both screens hold the same chat_id for the one message.
        assertEquals(bob.mChats.get(0).chat_id, ann.mChats.get(0).chat_id);
    }

    @Test
    public void theMainMenuOpensTheChatWithTheChosenUser() {
        AppConfig.sharedPreferences.edit().putString("u_id", "ann").commit();
        DetailMainMenuActivity menu = Robolectric.buildActivity(DetailMainMenuActivity.class).setup().get();
        menu.findViewById(R.id.menu_chat).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(" bob ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), next.getComponent().getClassName());
        // Trimmed to "bob" before it goes into the extra.
        assertEquals("bob", next.getStringExtra("user_id"));
    }

    @Test
    public void theGifPanelSendsATrendingGifAndASearchedOne() throws Exception {
        // Three GIFs: trending returns all three, and a search for "CAT" is expected to return the
        // two whose titles contain "cat", g-cat then g-cat2.
        GiphySite.start().add("g-cat", "Cat dance", 0xFF8800).add("g-dog", "Dog run", 0x0088FF).add("g-cat2", "Sleepy cat", 0x00AA00);
        ChatDetailActivity ann = open("ann", "bob");
        ChatDetailActivity bob = open("bob", "ann");

        ann.findViewById(R.id.gif_btn).performClick();
        assertEquals(View.VISIBLE, ann.gif_layout.getVisibility());
        assertTrue(await(() -> ann.url_list.size() == 3));
        // While the panel is open, the send button searches instead of sending, so the text stays
        // in the input.
        send(ann, "CAT");
        assertEquals("a search is no message", "CAT", ann.message.getText().toString());
        assertTrue(await(() -> ann.url_list.size() == 2));
        // g-cat2 is second in the search results, so position 1 sends it.
        assertEquals("g-cat2", ann.url_list.get(1));
        // Lets the list lay out the new results before position 1 is looked up.
        idle();
        ann.gips_list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("gif", bob.mChats.get(0).type);
        assertEquals("g-cat2", bob.mChats.get(0).pic_url);
        // The panel hides only after its animation, hence the wait.
        assertTrue("the panel closes after its animation", await(() -> ann.gif_layout.getVisibility() != View.VISIBLE));

        ann.findViewById(R.id.gif_btn).performClick();
        // Reopening shows trending again, where position 1 is g-dog.
        assertTrue("trending again", await(() -> ann.url_list.size() == 3));
        idle();
        ann.gips_list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("g-dog", bob.mChats.get(1).pic_url);

        // Two taps open and then close the panel; it ends INVISIBLE, not GONE.
        ann.findViewById(R.id.gif_btn).performClick();
        ann.findViewById(R.id.gif_btn).performClick();
        assertTrue("open, then closed", await(() -> ann.gif_layout.getVisibility() == View.INVISIBLE));
        // Only the two picked GIFs were sent; opening, searching and closing send nothing.
        assertEquals(2, bob.mChats.size());
    }

    @Test
    public void draggingToTheTopLoadsOlderMessages() throws Exception {
        // Thirty messages m10 to m39, even ones from ann and odd ones from bob.
        for (int i = 10; i < 40; i++) {
            seed("ann-bob", "m" + i, i % 2 == 0 ? "ann" : "bob", "text", "message " + i, null, today());
        }
        ChatDetailActivity ann = open("ann", "bob");
        // The first load holds the newest twenty, m20 to m39.
        assertEquals(20, ann.mChats.size());
        assertEquals("m20", ann.mChats.get(0).chat_id);

        RecyclerView list = ann.chatrecyclerview;
        // Puts the list near its top so a downward drag reaches the top edge.
        list.scrollToPosition(2);
        idle();
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // A drag from y 50 down to 600 in steps of 30, each move timed y ms after the down event,
        // pulls the list past its top.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 50, 0));
        for (int y = 60; y <= 600; y += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, x, 600, 0));
        idle();

        // Ten older messages are put in front: m10 at index 0, and m20 moves to index 10.
        assertEquals(30, ann.mChats.size());
        assertEquals("m10", ann.mChats.get(0).chat_id);
        assertEquals("m20", ann.mChats.get(10).chat_id);
        // The loading dialog is closed once the older page is in.
        assertFalse(ann.lodding_view.isShowing());
    }

    @Test
    public void aPictureFromTheGalleryIsSentAndATapOpensItFullSize() throws Exception {
        Backend backend = Backend.start();
        ChatDetailActivity ann = open("ann", "bob");
        ChatDetailActivity bob = open("bob", "ann");

        ann.findViewById(R.id.uploadimagebtn).performClick();
        choose("Take Photo");
        // Without camera permission, taking a photo first asks for permission.
        assertEquals("no camera without its permission", "android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(ann).getNextStartedActivity().getAction());

        // No storage permission is granted: from Android 13 on, the picker needs none.
        ann.findViewById(R.id.uploadimagebtn).performClick();
        choose("Choose from Gallery");
        Intent pick = shadowOf(ann).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Gives the content URI three bytes so the screen can read the picked image.
        shadowOf(ann.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(ann).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        assertTrue(await(() -> bob.mChats.size() == 1));
        assertEquals("image", bob.mChats.get(0).type);
        // The upload is stored under chat_files on the backend and linked from there.
        assertTrue(bob.mChats.get(0).pic_url.startsWith(backend.url() + "chat_files/"));
        // Exactly one upload row is recorded for the sender ann.
        assertEquals(1, backend.store.table("chat_files").where("fb_id", "ann").size());

        row(bob, 0, R.id.chatimage).performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        // A tap on the image opens a full-size dialog with content.
        assertTrue(full.findViewById(android.R.id.content) != null);
    }

    @Test
    public void anAudioIsDownloadedOnTheFirstTapAndPlayedOnTheNext() throws Exception {
        // External storage must read as mounted for the audio to be saved there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Backend backend = Backend.start();
        // The backend row holds "sound" in Base64; its id forms the audio URL seeded below.
        Object id = backend.store.table("chat_files").insert("type", "audio/mpeg", "data", Base64.getEncoder().encodeToString("sound".getBytes())).get("id");
        File local = new File(Environment.getExternalStorageDirectory(), "Binder/a1.mp3");
        // Deleted so the first tap has to download; the file name follows the chat id a1.
        local.delete();
        seed("ann-bob", "a1", "bob", "audio", null, backend.url() + "chat_files/" + id, today());
        ChatDetailActivity ann = open("ann", "bob");

        row(ann, 0, R.id.audio_bubble).performClick();
        View bar = row(ann, 0, R.id.p_bar);
        // The progress bar shows at once and hides when the download ends.
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(await(() -> bar.getVisibility() == View.GONE));
        assertEquals("sound", new String(java.nio.file.Files.readAllBytes(local.toPath())));
        // The first tap only downloads; no player is made yet.
        assertNull(ann.player);

        // Gives the shadow player a 1000 ms length for the local file so it can prepare and play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        row(ann, 0, R.id.audio_bubble).performClick();
        assertTrue(ann.player.isPlaying());
    }

    @Test
    public void myMessageOfTodayIsDeletedForBoth() {
        ChatDetailActivity ann = open("ann", "bob");
        ChatDetailActivity bob = open("bob", "ann");
        send(ann, "oops");

        // A long press on one's own message of today offers the delete option.
        row(ann, 0, R.id.msgtxt).performLongClick();
        choose("Delete this message");

        for (ChatDetailActivity side : new ChatDetailActivity[]{ann, bob}) {
            assertEquals("delete", side.mChats.get(0).type);
            // Both sides show the notice built from the sender's u_name, "ann name".
            assertEquals("This message is deleted by ann name", ((TextView) row(side, 0, R.id.msgtxt)).getText().toString());
        }
    }

    @Test
    public void onlyMyMessagesOfTodayCanBeDeleted() {
        // m1 is ann's but from 2020, m2 is from today but bob's, so neither may be deleted.
        seed("ann-bob", "m1", "ann", "text", "old one", null, "01-01-2020 10:00:00");
        seed("ann-bob", "m2", "bob", "text", "his one", null, today());
        ChatDetailActivity ann = open("ann", "bob");
        // Clears dialogs shown while opening, so any dialog found later came from the long
        // presses.
        ShadowDialog.reset();

        row(ann, 0, R.id.msgtxt).performLongClick();
        row(ann, 1, R.id.msgtxt).performLongClick();

        assertNull(ShadowDialog.getLatestDialog());
        // The old message keeps its type, so nothing was deleted.
        assertEquals("text", ann.mChats.get(0).type);
    }

    @Test
    public void blockingHidesTheWritingBarOnBothSidesUntilUnblocked() {
        ChatDetailActivity ann = open("ann", "bob");
        ChatDetailActivity bob = open("bob", "ann");

        ann.findViewById(R.id.block_btn).performClick();
        choose("Block this User");
        // Only the blocker's flag turns true; bob's stays false.
        assertTrue(ann.is_user_already_block);
        assertEquals(View.GONE, ann.write_layout.getVisibility());
        assertEquals(View.GONE, bob.write_layout.getVisibility());
        assertEquals("You blocked this user", ann.block_txt.getText().toString());
        // Each side sees its own notice: the blocker that they blocked, the other that they can't
        // reply.
        assertEquals("You can't reply to this conversation", bob.block_txt.getText().toString());
        assertFalse(bob.is_user_already_block);

        ann.findViewById(R.id.block_btn).performClick();
        choose("Unblock this User");
        assertFalse(ann.is_user_already_block);
        assertEquals(View.VISIBLE, ann.write_layout.getVisibility());
        assertEquals(View.VISIBLE, bob.write_layout.getVisibility());
        assertEquals(View.GONE, bob.block_txt.getVisibility());
    }

    @Test
    public void theTypingIndicatorShowsWhileTheOtherTypesAndClearsWhenTheyStopOrLeave() {
        // Keeps the controller so the test can destroy ann's screen later.
        ActivityController<ChatDetailActivity> annChat = chat("ann", "bob");
        ChatDetailActivity ann = annChat.get();
        ChatDetailActivity bob = open("bob", "ann");

        ann.message.setText("h");
        // Each text change is written to the database; idling delivers it to bob's screen.
        idle();
        assertEquals(View.VISIBLE, bob.mainlayout.getVisibility());
        // The indicator shows only on the other side.
        assertEquals("not for my own typing", View.GONE, ann.mainlayout.getVisibility());

        ann.message.setText("");
        idle();
        // Clearing the input clears the indicator.
        assertEquals(View.GONE, bob.mainlayout.getVisibility());

        ann.message.setText("hi");
        idle();
        assertEquals(View.VISIBLE, bob.mainlayout.getVisibility());
        ann.findViewById(R.id.Goback).performClick();
        assertTrue(ann.isFinishing());
        // Goback only starts finishing; the controller carries the screen through destroy.
        annChat.pause().stop().destroy();
        idle();
        DataSnapshot[] typing = new DataSnapshot[1];
        // Reads the typing_indicator node once to see what was left behind.
        root.child("typing_indicator").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                typing[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        // No entry remains under either key order once ann has left.
        assertFalse(typing[0].child("ann-bob").exists() || typing[0].child("bob-ann").exists());
        assertEquals(View.GONE, bob.mainlayout.getVisibility());
    }
}
