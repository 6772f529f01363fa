/*
 * Holds a video URI with an optional display name and quality list, and returns them through the
 * VideoSource accessors. The name and qualities start null and are filled only by their setters,
 * and the string constructor parses its argument with Uri.parse.
 */
package synorel.taktak.tok.Video_ExoPlayer_Control.media;

import android.net.Uri;

import java.util.List;

/**
 * A simple data holder of video source
 */
public class SimpleVideoSource implements VideoSource {
    public Uri hdvideoplayer_uri;
    public String hdvideoplayer_displayName;
    public List<VideoQuality> hdvideoplayer_qualities;

    public SimpleVideoSource(Uri uri) {
        hdvideoplayer_uri = uri;
    }

    public SimpleVideoSource(String uri) {
        hdvideoplayer_uri = Uri.parse(uri);
    }

    @Override
    public Uri uri() {
        return hdvideoplayer_uri;
    }

    @Override
    public String extension() {
        // No extension is derived from the URI, so callers always get null.
        return null;
    }

    @Override
    public String name() {
        return hdvideoplayer_displayName;
    }

    public void setDisplayName(String hdvideoplayer_displayName) {
        this.hdvideoplayer_displayName = hdvideoplayer_displayName;
    }

    @Override
    public List<VideoQuality> qualities() {
        return hdvideoplayer_qualities;
    }

    public void setQualities(List<VideoQuality> qualities) {
        this.hdvideoplayer_qualities = qualities;
    }


}
