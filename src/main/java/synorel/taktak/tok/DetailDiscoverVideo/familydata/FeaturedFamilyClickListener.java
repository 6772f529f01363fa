/*
 * Opens FamilyRankingActivity for the tapped family, passing its id under "mfamilyid", which that
 * activity reads in onCreate.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.content.Intent;
import android.view.View;

public class FeaturedFamilyClickListener implements View.OnClickListener {
    public final FamilyRankAdapter adapter;
    public final FamilyBean familyBean;

    public FeaturedFamilyClickListener(FamilyRankAdapter adapter, FamilyBean familyBean) {
        this.adapter = adapter;
        this.familyBean = familyBean;
    }


        @Override
        public void onClick(View v) {
            // Started from the adapter's context, which FeaturedListObserver sets to the
            // fragment's activity.
            Intent intent = new Intent(adapter.context, FamilyRankingActivity.class);
            intent.putExtra("mfamilyid", familyBean.getId());
            adapter.context.startActivity(intent);
        }
}
