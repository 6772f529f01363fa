package synorel.taktak.tok.DetailDiscoverVideo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import synorel.taktak.tok.backend.Backend;
import synorel.taktak.tok.backend.WatchEndpoints;

/**
 * The discover tests' data: two hashtags of three videos each in the backend stand-in (authors 7
 * and 8), whose media address serves VIDEO.
 */
final class DiscoverData {
    /**
     * These are the bytes a downloaded video must end up with.
     */
    static final byte[] VIDEO = "stand-in video bytes".getBytes();

    static Backend seed() throws IOException {
        Backend backend = Backend.start();
        String url = WatchEndpoints.media(backend, "v.mp4", "video/mp4", VIDEO);
        // Ids run across both tags: #dance holds v1 to v3 and #funny holds v4 to v6.
        int id = 1;
        for (String tag : new String[]{"#dance", "#funny"}) {
            backend.store.hashtags.insert("name", tag, "describe", "All about " + tag);
            for (int i = 0; i < 3; i++, id++) {
                // v1 to v4 belong to author 7 and v5, v6 to author 8. watchedTime is 10 × id and
                // collectedNum is id, so for v5 they are 50 and 5.
                backend.store.videos.insert("id", "v" + id, "hashtag", tag, "url", url,
                        "coverImage", backend.url() + "media/c.jpg", "authorId", id <= 4 ? 7 : 8, "nickname", "user" + id,
                        "title", "video " + id, "watchedTime", 10 * id, "collectedNum", id, "commentNum", 2);
            }
        }
        return backend;
    }

    /** Idles the main looper until the condition holds (replies come on other threads). */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s. The looper clock moves 50 ms each round, so
        // delayed posts run too. The result is returned for the caller to assert.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }
}
