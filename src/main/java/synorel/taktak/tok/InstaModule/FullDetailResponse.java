/*
 * Gson model for a full-detail reply that holds the reel_feed and user_detail objects side by
 * side. InstaApi.getFullDetailInfoApi emits it.
 */
package synorel.taktak.tok.InstaModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FullDetailResponse implements Serializable {

    /**
     * Either object is null when its key is absent from the JSON.
     */
    @SerializedName("reel_feed")
    public ReelFeed reel_feed;
    @SerializedName("user_detail")
    public UserResponse user_detail;

    public ReelFeed getReel_feed() {
        return reel_feed;
    }

    public UserResponse getUser_detail() {
        return user_detail;
    }

    public void setReel_feed(final ReelFeed reel_feed) {
        this.reel_feed = reel_feed;
    }

    public void setUser_detail(final UserResponse user_detail) {
        this.user_detail = user_detail;
    }
}
