/*
 * Plain holder pairing a section title with its list of VideoBean items; the getters return the
 * stored references and the setters replace them.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import java.util.ArrayList;

public class VideoSection  {
    public String title;
    public ArrayList<VideoBean> arrayList;

    public ArrayList<VideoBean> getArrayList() {
        return arrayList;
    }

    public String getTitle() {
        return title;
    }

    public void setArrayList(ArrayList<VideoBean> arrayList) {
        this.arrayList = arrayList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
