/*
 * Gson model whose only field maps the shortcode_media object to a ShortcodeMedia. That field is
 * null when the reply has no such key.
 */
package synorel.taktak.tok.InstaModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShortcodeResponse implements Serializable {

    @SerializedName("shortcode_media")
    public ShortcodeMedia shortcode_media;

    public ShortcodeMedia getShortcode_media() {
        return shortcode_media;
    }

    public void setShortcode_media(final ShortcodeMedia shortcode_media) {
        this.shortcode_media = shortcode_media;
    }
}
