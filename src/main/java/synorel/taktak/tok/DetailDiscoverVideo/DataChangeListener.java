/*
 * Callback that receives a changed list of UserVideoInfo items.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import java.util.ArrayList;

import synorel.taktak.tok.DetailHome.UserVideoInfo;

public interface DataChangeListener {

   public void onDataChange(ArrayList<UserVideoInfo>data);
}
