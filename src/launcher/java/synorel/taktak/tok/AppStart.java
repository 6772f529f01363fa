/*
 * Drives the app headlessly under Robolectric. It starts the backend and seeds it with one demo
 * user and one video, starts sites for Facebook, Instagram and Giphy, and then launches the splash
 * activity with a launcher intent. A loop advances the main looper in 100 ms slices for
 * RUN_SECONDS. After each slice it builds every activity the app asked to start, in the order they
 * were queued. Each built activity goes through show, which numbers it with the shared counter
 * shown, prints its visible texts gathered by collectTexts, and saves a PNG under screens.
 */
package synorel.taktak.tok;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import synorel.taktak.tok.DetailChatpart.ChatDetailActivity;
import synorel.taktak.tok.backend.Backend;
import synorel.taktak.tok.backend.WatchEndpoints;
import synorel.taktak.tok.sites.FacebookGraph;
import synorel.taktak.tok.sites.FacebookSite;
import synorel.taktak.tok.sites.InstagramSite;
import synorel.taktak.tok.sites.GiphySite;

/**
 * Runs the app as a device would, with Robolectric as the host (not a test; see the README): the
 * launcher activity is started with the MAIN/LAUNCHER intent, the main looper runs, and each
 * activity that gets started is followed. For every screen it prints the activity's name and the
 * visible texts, and writes a PNG of it into target/screens. The app's log goes to the output too.
 * The backend stand-in is started first and the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Run length in looper time: the loop takes ten 100 ms slices per second, so 30 gives 300 idle
     * steps.
     */
    private static final int RUN_SECONDS = 30;

    /**
     * Relative to the working directory; start creates it before the first show writes into it.
     */
    private final File screens = new File("target/screens");
    /**
     * Incremented before use, so the first screen is 1 and its file name starts with "1-".
     */
    private int shown;

    @Test
    public void start() throws Exception {
        // Sends Robolectric's Log output to standard output, so the app's log lines appear between
        // the screen dumps.
        ShadowLog.stream = System.out;
        Backend backend = Backend.start();
        System.out.println("backend: " + backend.url());
        // The inserts take alternating column names and values; the picture value is whatever
        // media returns for an empty PNG body registered with the backend.
        backend.store.users.insert("fb_id", "demo", "first_name", "Demo", "last_name", "User", "username", "@demo",
                "profile_pic", WatchEndpoints.media(backend, "demo.png", "image/png", new byte[0]));
        // A video row for the same fb_id with view count "0", whose mp4 body is the bytes of "demo
        // video".
        backend.store.videos.insert("fb_id", "demo", "description", "demo video", "view", "0",
                "video", WatchEndpoints.media(backend, "demo.mp4", "video/mp4", "demo video".getBytes()));
        FacebookGraph.start();
        // Prints what addPost returns for the demo post.
        System.out.println("facebook stand-in: " + FacebookSite.start().addPost("demo", "1", "demo video".getBytes()));
        InstagramSite instagram = InstagramSite.start();
        instagram.addUser("demo", "demo");
        // The user is added with "demo" and "demo", which the printed line gives as the login.
        System.out.println("instagram stand-in: " + instagram.addPost("DEMO", false, InstagramSite.photo("demo photo".getBytes())) + ", login demo/demo");
        // add returns the site, so both GIFs are registered in one chain.
        GiphySite.start().add("demo-cat", "Cat dance", 0xFF8800).add("demo-dog", "Dog run", 0x0088FF);
        // Prints the GIPHY_PROPERTY value that the chat screen reads, or null if nothing set it.
        System.out.println("giphy stand-in: " + System.getProperty(ChatDetailActivity.GIPHY_PROPERTY));
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // Same shape as a home-screen launch: the MAIN action, the LAUNCHER category, and
        // restricted to this package.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // setup runs create, start, postCreate, resume and visible, so the decor view is attached
        // and laid out before show draws it.
        show(Robolectric.buildActivity(DeSplashActivity.class, launch).setup().get());
        for (int step = 0; step < RUN_SECONDS * 10; step++) {
            // Runs the tasks due in the next 100 ms of looper time; for example, the splash's 2000
            // ms runnable fires in the 20th slice and its 4000 ms timeout in the 40th.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next;
            // Drains the queue, because one slice can start several activities; each intent is
            // removed as it is read.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // Uses the intent's explicit component; asSubclass throws ClassCastException for a
                // class that does not extend Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The started intent is handed over, so extras such as the chat's user_id reach
                // the new activity.
                show(Robolectric.buildActivity(type, next).setup().get());
            }
        }
    }

    /**
     * Prints the activity's name and texts, then renders its whole window into a PNG.
     */
    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("screen " + (++shown) + ": " + activity.getClass().getName());
        for (String text : texts) System.out.println("    " + text);

        // A view that has not been laid out reports 0 width or height, which createBitmap rejects,
        // so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, a login screen shown third becomes 3-DetailLoginActivity.png.
        File png = new File(screens, shown + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    -> " + png.getPath());
    }

    /**
     * Depth-first in child order, so texts come out in layout order.
     */
    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden view prunes
        // its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty and null texts are skipped.
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
