package synorel.taktak.tok.DetailDiscoverVideo;

import synorel.taktak.tok.DetailHome.UserVideoInfo;

/**
 * One row of the player's list: its kind (0 for a video) and the video.
 */
public class VideoListItem {
    /**
     * type defaults to 0 and data to null until the setters run.
     */
    public int type;
    public UserVideoInfo data;

    public void setType(int type) {
        this.type = type;
    }

    public void setData(UserVideoInfo data) {
        this.data = data;
    }
}
