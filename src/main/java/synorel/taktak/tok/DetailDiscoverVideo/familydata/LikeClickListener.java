/*
 * Marks a post as liked in a FamilyVideoAdapter row, changing only that row's shown count and
 * icon.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.view.View;

import synorel.taktak.tok.R;

public class LikeClickListener implements View.OnClickListener {
    public final FamilyVideoAdapter adapter;
    public final FamilyVideoAdapter.FamilyViewHolder viewHolder;

    public LikeClickListener(final FamilyVideoAdapter adapter, final FamilyVideoAdapter.FamilyViewHolder vh) {
        this.adapter = adapter;
        this.viewHolder = vh;
    }

    @Override
    public void onClick(View v) {
        // The label must hold a whole number, or parseInt throws; each tap adds one, so "7"
        // becomes "8" and a second tap gives "9".
        int count = Integer.parseInt(viewHolder.tv_moment_like.getText().toString());
        count = count + 1;
        viewHolder.tv_moment_like.setText(String.valueOf(count));
        viewHolder.likelayoutbottom.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_like_fill));

    }
}
