/*
 * Opens FamilyRankingActivity for the tapped hot-list family, passing its id under "mfamilyid",
 * which that activity reads in onCreate.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.content.Intent;
import android.view.View;

public class HotFamilyClickListener implements View.OnClickListener {
    public final FamilyHotListAdapter adapter;
    public final FamilyBean familyBean;

    public HotFamilyClickListener(FamilyHotListAdapter adapter, FamilyBean familyBean) {
        this.adapter = adapter;
        this.familyBean = familyBean;
    }

    @Override
    public void onClick(View v) {
        // Uses the adapter's context, which is the one FamilyHotListAdapter was built with.
        Intent intent = new Intent(adapter.context, FamilyRankingActivity.class);
        intent.putExtra("mfamilyid", familyBean.getId());
        adapter.context.startActivity(intent);
    }
}
