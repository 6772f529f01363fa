/*
 * Gson model for one media item. It holds a display image URL, a video URL, an is_video flag, and
 * a list of alternative display resources with their dimensions.
 */
package synorel.taktak.tok.InstaModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MediaNode implements Serializable {

    @SerializedName("display_url")
    public String display_url;
    @SerializedName("video_url")
    public String video_url;
    /**
     * This defaults to false when the key is missing from the JSON.
     */
    @SerializedName("is_video")
    public boolean is_video;

    /**
     * Each entry is a DisplayResource that carries src, config_width and config_height.
     */
    @SerializedName("display_resources")
    public List<DisplayResource> display_resources;

    public List<DisplayResource> getDisplay_resources() {
        return display_resources;
    }

    public String getDisplay_url() {
        return display_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * The name comes from the bean is-prefix applied to the field is_video.
     */
    public boolean isIs_video() {
        return is_video;
    }

    public void setDisplay_resources(final List<DisplayResource> display_resources) {
        this.display_resources = display_resources;
    }

    public void setDisplay_url(final String display_url) {
        this.display_url = display_url;
    }

    public void setIs_video(final boolean is_video) {
        this.is_video = is_video;
    }

    public void setVideo_url(final String video_url) {
        this.video_url = video_url;
    }

}
