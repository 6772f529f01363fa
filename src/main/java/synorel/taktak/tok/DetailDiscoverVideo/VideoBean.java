/*
 * Serializable video record whose isNativeAd flag starts as true.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import java.io.Serializable;

public class VideoBean implements Serializable {
    public boolean isNativeAd = true;
    public String video_id,gif,thum,user_name,video_url,titlevideo,sound_name;
}
