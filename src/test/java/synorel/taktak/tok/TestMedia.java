package synorel.taktak.tok;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import synorel.taktak.tok.backend.Backend;
import synorel.taktak.tok.backend.WatchEndpoints;

/**
 * Short media files made with Debian's ffmpeg for the tests, a small picture, and a wait on the main looper.
 */
public final class TestMedia {

    /**
     * Runs ffmpeg with args and the output path last. "-y" lets it overwrite a file that already
     * exists, as one from createTempFile does. A non-zero exit fails the test, as does a machine
     * without ffmpeg.
     */
    private static File make(File file, String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(args));
        command.add(file.getPath());
        assertEquals("ffmpeg made " + file, 0, new ProcessBuilder(command).inheritIO().start().waitFor());
        return file;
    }

    /** Two seconds of 96x64 video at 10 fps with a tone. */
    public static File video(File file) throws Exception {
        // Two endless lavfi sources, picture and tone. "-t 2" cuts them to 2 s, which at 10 fps is
        // 20 frames.
        return make(file, "-f", "lavfi", "-i", "testsrc=size=96x64:rate=10", "-f", "lavfi", "-i", "sine=frequency=440",
                "-t", "2", "-c:v", "mpeg4", "-c:a", "aac");
    }

    /** An 8x8 PNG picture. */
    public static byte[] picture() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * A sound on the backend, "Beep": five seconds of a tone as ADTS AAC, a favourite of fbId.
     */
    public static JSONObject favouriteSound(Backend backend, String fbId) throws Exception {
        // "-f adts" sets raw ADTS frames as the output format instead of leaving ffmpeg to pick
        // one from the suffix.
        File file = make(File.createTempFile("sound", ".aac"), "-f", "lavfi", "-i", "sine=frequency=880", "-t", "5", "-c:a", "aac", "-f", "adts");
        JSONObject sound = backend.store.sounds.insert("sound_name", "Beep", "description", "a tone",
                "aac", WatchEndpoints.media(backend, "beep.aac", "audio/aac", Files.readAllBytes(file.toPath())));
        backend.store.table("fav_sounds").insert("fb_id", fbId, "sound_id", sound.get("id"));
        return sound;
    }

    /**
     * What the device's decoder tells of the 2 s, 96x64 video at path: its size, length and the
     * middle frame that thumbnails are made of.
     */
    public static void decodable(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "96");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame sits at 1,000,000 µs, which is 1 s, the middle of the 2000 ms length.
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888));
    }

    /** Idles the main looper until the condition holds (background threads, HTTP, ffmpeg). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 50 ms sleep plus 50 ms of looper time, about 20 s. A condition
        // still false by then gives false, not an exception.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return condition.getAsBoolean();
    }
}
