/*
 * Single-method callback, onLoadNotify, taking no arguments and returning nothing.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

public interface LoadNotifyListener {
   public void onLoadNotify();
}
