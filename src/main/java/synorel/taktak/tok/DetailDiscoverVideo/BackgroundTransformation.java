/*
 * Glide transformation that shrinks the picture by the sampling factor, then box-blurs it in two
 * passes over one pixel array, first along rows and then down columns. The cache key carries
 * radius and sampling, so results with other settings are cached apart.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurred backdrop of the topic header: the picture is scaled down by sampling, then box-blurred
 * with the given radius.
 */
public class BackgroundTransformation extends BitmapTransformation {
    public final int radius;
    public final int sampling;

    public BackgroundTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A 1080x720 picture at sampling 4 gives 270x180, and a side shorter than sampling still
        // gives 1. Sampling must be at least 1, since it divides.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap small = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        // Scaling the canvas lets the whole full-size source be drawn into the small bitmap, with
        // filtering.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius shrinks with the picture: radius 20 at sampling 4 averages 5 pixels to each
        // side.
        int r = Math.max(1, radius / sampling);
        blur(pixels, width, height, r, 1, width);
        blur(pixels, height, width, r, width, 1);
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /**
     * Averages each pixel with its neighbours along one direction: count lines of length pixels,
     * step apart within a line and lineStep apart between lines.
     */
    private static void blur(int[] pixels, int length, int count, int r, int step, int lineStep) {
        // The averages for a line are written here first, so each one reads unblurred neighbours
        // rather than ones already changed in this line.
        int[] line = new int[length];
        for (int l = 0; l < count; l++) {
            for (int i = 0; i < length; i++) {
                long a = 0, red = 0, green = 0, blue = 0;
                int n = 0;
                // The window is cut at the edges, so n drops there: with r 5, the first pixel
                // averages 6 values.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++, n++) {
                    int c = pixels[l * lineStep + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                }
                line[i] = (int) (a / n) << 24 | (int) (red / n) << 16 | (int) (green / n) << 8 | (int) (blue / n);
            }
            for (int i = 0; i < length; i++) {
                pixels[l * lineStep + i * step] = line[i];
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("BackgroundTransformation" + radius + sampling).getBytes(StandardCharsets.UTF_8));
    }
}
