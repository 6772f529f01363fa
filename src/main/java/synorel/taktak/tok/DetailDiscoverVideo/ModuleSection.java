/*
 * Plain data holder with title, discription and a list of ModuleHomeGettersetter items.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import java.util.ArrayList;

import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;

public class ModuleSection {
    public String title,discription;
    public ArrayList<ModuleHomeGettersetter>arrayList;
}
