/*
 * Tests the profile screen opened from DetailMainMenuActivity against a local Backend. setUp seeds
 * two users with one video each and writes a logged-in session for "me" into AppConfig's shared
 * preferences, then builds the menu. Tests open the profile through the menu button and reach its
 * tab pages through two levels of child fragment managers. They poll with await until background
 * requests fill the views. The edit tests go on to ProfilePageFragment, change the picture through
 * a gallery pick and the names through save, and check both the backend store and the preferences.
 */
package synorel.taktak.tok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;
import synorel.taktak.tok.DetailProfilePage.LikedVideo.LikedVideoFragment;
import synorel.taktak.tok.DetailProfilePage.ProfilePageFragment;
import synorel.taktak.tok.DetailProfilePage.ProfileTabsFragment;
import synorel.taktak.tok.DetailProfilePage.UsersVideo.UsersVideoFragment;
import synorel.taktak.tok.DetailWatchVideo.DetailWatchVideosActivity;
import synorel.taktak.tok.backend.Backend;
import synorel.taktak.tok.backend.WatchEndpoints;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private Backend backend;
    private DetailMainMenuActivity menu;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Puts one byte on the backend as me.png and returns its address, which serves below as
        // the profile picture and as every video, thumbnail and gif URL.
        String pic = WatchEndpoints.media(backend, "me.png", "image/png", new byte[]{1});
        backend.store.users.insert("fb_id", "me", "first_name", "Ann", "last_name", "Lee", "username", "@ann", "profile_pic", pic);
        backend.store.users.insert("fb_id", "other", "first_name", "Bo", "last_name", "Ng", "username", "@bo");
        backend.store.videos.insert("fb_id", "me", "description", "mine", "video", pic, "thum", pic, "gif", pic, "view", "7");
        backend.store.videos.insert("fb_id", "other", "description", "theirs", "video", pic, "thum", pic, "gif", pic, "view", "3");
        // commit writes synchronously, so the session for user "me" is in place before the menu
        // activity is built.
        AppConfig.sharedPreferences.edit().putBoolean("is_login", true).putString("u_id", "me")
                .putString("f_name", "Ann").putString("l_name", "Lee").putString("u_pic", pic).commit();
        menu = Robolectric.buildActivity(DetailMainMenuActivity.class).setup().get();
    }

    /**
     * Polls up to 200 times, 25 ms apart, for about 5 s in all.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Moves the clock too, for the image loader's delayed batches.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return condition.getAsBoolean();
    }

    /**
     * Returns whatever fragment the menu container then holds; the cast fails if the click showed
     * something other than the profile.
     */
    private ProfileFragment openProfile() {
        menu.findViewById(R.id.menu_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ProfileFragment) menu.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
    }

    /**
     * The tabs fragment sits at R.id.profile_tabs in the profile's child manager, and its own
     * child manager holds the pages. The first page of the asked type is returned, and an
     * AssertionError is thrown if there is none.
     */
    private <T extends Fragment> T tab(ProfileFragment profile, Class<T> type) {
        Fragment tabs = profile.getChildFragmentManager().findFragmentById(R.id.profile_tabs);
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) return type.cast(page);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void profileGridsShowMyVideosAndLikedOnesAndOpenTheFeed() throws Exception {
        // Video 2 is the other user's video, as the check on "theirs" below confirms, so the liked
        // grid shows someone else's video.
        backend.store.likes.insert("key", "me/2", "fb_id", "me", "video_id", "2");
        ProfileFragment profile = openProfile();
        UsersVideoFragment mine = tab(profile, UsersVideoFragment.class);
        LikedVideoFragment liked = tab(profile, LikedVideoFragment.class);
        // The two grids load separately, so the wait lasts until both have their single item.
        assertTrue(await(() -> mine.data_list.size() == 1 && liked.data_list.size() == 1));
        assertEquals("mine", mine.data_list.get(0).video_description);
        assertEquals("theirs", liked.data_list.get(0).video_description);
        // With data present, the liked tab's empty-state layout is hidden.
        assertEquals(View.GONE, liked.no_data_layout.getVisibility());
        // The profile's progress bar is hidden only after its own load ends, so it gets its own
        // wait.
        assertTrue(await(() -> profile.p_bar.getVisibility() == View.GONE));

        RecyclerView grid = mine.getView().findViewById(R.id.recylerview);
        // Idling lets the RecyclerView lay out, so getChildAt(0) is the first item's view.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(DetailWatchVideosActivity.class.getName(), started.getComponent().getClassName());
        // The feed is opened at the clicked item's adapter index, 0 for the only video.
        assertEquals(0, started.getIntExtra("position", -1));

        profile.getView().findViewById(R.id.back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The back button takes the profile off the menu container and leaves it empty.
        assertEquals(null, menu.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment));
    }

    @Test
    public void emptyLikedListSaysSo() throws Exception {
        LikedVideoFragment liked = tab(openProfile(), LikedVideoFragment.class);
        // No likes are seeded in this test, so the liked tab ends with its empty-state layout
        // shown.
        assertTrue(await(() -> liked.no_data_layout.getVisibility() == View.VISIBLE));
        assertEquals(0, liked.data_list.size());
    }

    private ProfilePageFragment openEditPage(ProfileFragment profile) throws InterruptedException {
        profile.getView().findViewById(R.id.edit_profile_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProfilePageFragment page = (ProfilePageFragment) menu.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
        assertTrue(await(() -> "@ann".equals(page.username_edit.getText().toString())));
        return page;
    }

    @Test
    public void editingNamesAndPhotoChangesTheUser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The old picture can't be had, so the tabs' header shows its placeholder until it reloads.
        backend.store.users.where("fb_id", "me").get(0).put("profile_pic", backend.url() + "media/gone.png");
        ProfileFragment profile = openProfile();
        ProfilePageFragment page = openEditPage(profile);
        ProfileTabsFragment tabs = (ProfileTabsFragment) profile.getChildFragmentManager().findFragmentById(R.id.profile_tabs);
        // The placeholder's ConstantState is kept so that the header's drawable can later be shown
        // to differ from it.
        Drawable.ConstantState placeholder = tabs.user_image.getDrawable().getConstantState();
        assertEquals("Ann", page.firstname_edit.getText().toString());

        page.profile_image.performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the photo options dialog is the gallery choice, as the ACTION_PICK intent
        // checked next shows.
        options.performItemClick(options.getChildAt(1), 1, 1);
        Intent pick = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), TestMedia.picture());
        // Returns a real 8x8 PNG as the picked image, passed as a file URI.
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        JSONObject me = backend.store.users.where("fb_id", "me").get(0);
        assertTrue(await(() -> "Image Update Successfully".equals(ShadowToast.getTextOfLatestToast())));
        // After the upload, profile_pic on the backend points to a new media/user_me_ address, and
        // u_pic in the preferences holds the same value.
        assertTrue(me.getString("profile_pic").contains("media/user_me_"));
        assertEquals(me.getString("profile_pic"), AppConfig.sharedPreferences.getString("u_pic", null));

        page.username_edit.setText("annie");
        page.firstname_edit.setText("Anne");
        page.getView().findViewById(R.id.save_btn).performClick();
        // A successful save brings back the same profile fragment instance, not a new one.
        assertTrue(await(() -> menu.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment) == profile));
        assertEquals("annie", me.getString("username"));
        assertEquals("Anne", me.getString("first_name"));
        // The preferences keep the username with an @ prefix, while the backend record holds it as
        // typed.
        assertEquals("@annie", AppConfig.sharedPreferences.getString("u_name", null));
        assertEquals(me.getString("profile_pic"), profile.pic_url);
        assertEquals("Anne Lee", profile.username_txt.getText().toString());
        // The tabs' header reloads too: the new name, and the new picture in place of the placeholder.
        assertTrue(await(() -> "Anne Lee".equals(tabs.username_txt.getText().toString())));
        // A ConstantState different from the placeholder's means the header now shows a different
        // drawable.
        assertTrue(await(() -> tabs.user_image.getDrawable().getConstantState() != placeholder));
    }

    @Test
    public void refusedSaveKeepsTheEditPage() throws Exception {
        ProfilePageFragment page = openEditPage(openProfile());
        // "@bo" already belongs to the other user, so the backend refuses it. The page stays in
        // the container and the stored username is unchanged.
        page.username_edit.setText("@bo");
        page.getView().findViewById(R.id.save_btn).performClick();

        assertTrue(await(() -> "This username is already taken".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(page, menu.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment));
        assertEquals("@ann", backend.store.users.where("fb_id", "me").get(0).getString("username"));
    }
}
