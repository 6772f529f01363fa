/*
 * Describes a playable video by URI, extension, name and quality variants; each VideoQuality pairs
 * a quality label with its own URI and display name.
 */
package synorel.taktak.tok.Video_ExoPlayer_Control.media;

import android.net.Uri;

import java.util.List;

public interface VideoSource {
    Uri uri();

    String extension();

    String name();

    List<VideoQuality> qualities();

    interface VideoQuality {

        String getQuality();

        Uri getUri();

        void setUri(Uri uri);

        CharSequence getDisplayName();

        void setDisplayName(CharSequence name);

        void setQuality(String quality);
    }
}
