package synorel.taktak.tok.Whps_Module;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final WhtsMF_WhatsStatusShowImageActivity activity;

    public DeleteConfirmListener(WhtsMF_WhatsStatusShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list entry is removed only when the file both exists and is actually deleted;
        // otherwise the list is left untouched.
        if (this.activity.currentFile.exists()) {
            if (this.activity.currentFile.delete()) {
                WhtsMF_WhatsStatusShowImageActivity.WHATSAPP_LIST.remove(this.activity.pagerPosition);
                // The media store is told about the removal so other apps stop listing the deleted
                // file.
                MediaFileUtils.refreshMediaStore(this.activity, this.activity.currentFile);
                this.activity.getImages();
            }
        }
        dialog.dismiss();
        // The adapter is notified even when nothing was deleted.
        this.activity.adapter.notifyDataSetChanged();
        // Leave the viewer when nothing is left, otherwise show the item that took the deleted
        // one's place (the pager stays on that position), or the one before it
        if (WhtsMF_WhatsStatusShowImageActivity.WHATSAPP_LIST.size() == 0) {
            this.activity.onBackPressed();
        } else if (this.activity.pagerPosition != WhtsMF_WhatsStatusShowImageActivity.WHATSAPP_LIST.size()) {
            new StatusPageChangeListener(this.activity).onPageSelected(this.activity.pagerPosition);
        } else {
            this.activity.viewPager.setCurrentItem(this.activity.pagerPosition - 1);
        }
    }
}
