/*
 * Callback given the clicked view, its adapter position and its item.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.View;

public interface ItemDataClickListener<T> {

   void onItemDataClick(View view, int position, T item);
}
