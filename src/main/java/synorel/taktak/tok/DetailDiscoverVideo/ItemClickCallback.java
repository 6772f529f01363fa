/*
 * No-argument callback that CoverClickListener fires when a cover is tapped.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

public interface ItemClickCallback {
    void onItemClick();
}
