/*
 * Checks two static helpers of ProgressLoader. GetSuffix shortens a numeric count string with K, M
 * or B. Bitmap_to_base64 turns a bitmap into Base64 text that decodes back to the same picture.
 * Native graphics mode makes bitmaps hold real pixels, so the decoded colour can be read.
 */
package synorel.taktak.tok.DetailCommonClass;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rules the feed counts and the signup picture rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressLoaderTest {

    @Test
    public void countsAreShortenedWithASuffixAndCutNotRounded() {
        assertEquals("999", ProgressLoader.GetSuffix("999"));
        assertEquals("1K", ProgressLoader.GetSuffix("1000"));
        // 1999 is 1.999K, cut to one decimal as 1.9K rather than rounded to 2K.
        assertEquals("1.9K", ProgressLoader.GetSuffix("1999"));
        // 999999 stays in K as 999.9K; it does not round up into 1M.
        assertEquals("999.9K", ProgressLoader.GetSuffix("999999"));
        assertEquals("2M", ProgressLoader.GetSuffix("2000000"));
        // 4100000000 is past int range, so the parse must handle long values to reach 4.1B.
        assertEquals("4.1B", ProgressLoader.GetSuffix("4100000000"));
        // Text that is not a number comes back unchanged.
        assertEquals("n/a", ProgressLoader.GetSuffix("n/a"));
    }

    @Test
    public void aPictureSurvivesTheBase64Round() {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // A null context is passed, so the encoding works without one.
        byte[] bytes = Base64.decode(ProgressLoader.Bitmap_to_base64(null, picture), Base64.DEFAULT);
        Bitmap back = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(40, back.getWidth());
        assertEquals(30, back.getHeight());
        int pixel = back.getPixel(20, 15);
        // A tolerance of 8 allows small colour shifts from lossy compression.
        assertEquals(255, Color.red(pixel), 8);
        assertEquals(0, Color.green(pixel), 8);
    }
}
