/*
 * Filters the fragment's adapter on each text change: onTextChanged reads the current text of the
 * fragment's search_edit rather than the s argument and hands it to the adapter's Filter, and it
 * does nothing while the adapter is still null.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
    public final DiscoverVideoFragment fragment;

    public SearchTextWatcher(DiscoverVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = fragment.search_edit.getText().toString();
        if (fragment.adapter != null) {
            fragment.adapter.getFilter().filter(text);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
