/*
 * Gson model for one hashtag entry, mapping the JSON keys id, name, videoList and viewsNum onto
 * public fields that the getters return as they are. getConvertViewsNum instead passes viewsNum
 * through Utils.getFormatExp to get a display string.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import synorel.taktak.tok.DetailHome.UserVideoInfo;
import synorel.taktak.tok.DetailHome.Utils;

public final class HashtagList {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("videoList")
    public ArrayList<UserVideoInfo> videoList;
    @SerializedName("viewsNum")
    public int viewsNum;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final ArrayList<UserVideoInfo> getVideoList() {
        return this.videoList;
    }

    public final int getViewsNum() {
        return this.viewsNum;
    }

    public final String getConvertViewsNum() {
        return Utils.getFormatExp(this.viewsNum);
    }

    @Override
    public String toString() {
        // Prints videoList through ArrayList's own toString, so each UserVideoInfo appears as its
        // own toString renders it.
        return "BeanHashtagList(id=" + this.id + ", name=" + this.name + ", videoList=" + this.videoList + ", viewsNum=" + this.viewsNum + ")";
    }
}
