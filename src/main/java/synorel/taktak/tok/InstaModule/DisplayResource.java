/*
 * Gson model for one entry of a media node's display_resources list: an image source with its
 * configured width and height, exposed as public fields and through plain getters and setters.
 */
package synorel.taktak.tok.InstaModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DisplayResource implements Serializable {

    /**
     * Gson only sets fields whose keys appear in the JSON, so a missing key leaves the ints at 0
     * and src null.
     */
    @SerializedName("config_height")
    public int config_height;

    @SerializedName("config_width")
    public int config_width;

    @SerializedName("src")
    public String src;

    public int getConfig_height() {
        return config_height;
    }

    public int getConfig_width() {
        return config_width;
    }

    public String getSrc() {
        return src;
    }

    public void setConfig_height(final int config_height) {
        this.config_height = config_height;
    }

    public void setConfig_width(final int config_width) {
        this.config_width = config_width;
    }

    public void setSrc(final String src) {
        this.src = src;
    }
}
