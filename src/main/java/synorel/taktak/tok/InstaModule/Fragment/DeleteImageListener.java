package synorel.taktak.tok.InstaModule.Fragment;

import android.content.DialogInterface;

import synorel.taktak.tok.Whps_Module.MediaFileUtils;

/**
 * Confirm button of the delete dialog; the list entry is removed only when the file really was
 * deleted.
 */
public class DeleteImageListener implements DialogInterface.OnClickListener {
    public final IMF_ShowImageActivity activity;

    public DeleteImageListener(IMF_ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.currentFile.exists()) if (activity.currentFile.delete()) {
            IMF_ShowImageActivity.WHATSAPP_LIST.remove(activity.pagerPosition);
            // Media store is told about the removal so galleries drop the stale entry.
            MediaFileUtils.refreshMediaStore(activity, activity.currentFile);
            activity.getImages();
        }
        dialog.dismiss();
        activity.adapter.notifyDataSetChanged();
        // An empty list closes the viewer since there is no page left to show.
        if (IMF_ShowImageActivity.WHATSAPP_LIST.size() == 0) {
            activity.onBackPressed();
        } else {
            // Shows the item that took the deleted one's place (the pager stays on that position);
            // when the deleted item was last, the index now equals the size and the pager steps
            // back one.
            if (activity.pagerPosition != IMF_ShowImageActivity.WHATSAPP_LIST.size())
                new ShowImagePageListener(activity).onPageSelected(activity.pagerPosition);
            else activity.viewPager.setCurrentItem(activity.pagerPosition - 1);
        }
    }
}
