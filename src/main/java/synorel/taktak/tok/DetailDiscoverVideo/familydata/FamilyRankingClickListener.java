/*
 * Opens FamilyRankingActivity for the family bound to a NewFamilyAdapter row when that row is
 * tapped.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.content.Intent;
import android.view.View;

public class FamilyRankingClickListener implements View.OnClickListener {
    public final NewFamilyAdapter adapter;
    public final FamilyBean bean;

    public FamilyRankingClickListener(final NewFamilyAdapter adapter, final FamilyBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        Intent intent= new Intent(adapter.context, FamilyRankingActivity.class);
        // The started screen must read the id under this same "mfamilyid" key.
        intent.putExtra("mfamilyid",bean.getId());
        adapter.context.startActivity(intent);
    }
}
