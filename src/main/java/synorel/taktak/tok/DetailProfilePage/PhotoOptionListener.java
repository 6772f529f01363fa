/*
 * Handles a tap in the photo options dialog by matching the chosen label to one of three actions.
 * "Take Photo" starts camera capture and "Choose from Gallery" starts a gallery pick, each only
 * when check_permissions passes; "Cancel" dismisses the dialog.
 */
package synorel.taktak.tok.DetailProfilePage;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

public class PhotoOptionListener implements DialogInterface.OnClickListener {
    public final ProfilePageFragment fragment;
    public final CharSequence[] options;

    public PhotoOptionListener(ProfilePageFragment fragment, CharSequence[] options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The label text picks the action, so these strings must match the ones placed in the
        // options array; a label that matches none of them does nothing.
        if (options[which].equals("Take Photo")) {
            if (fragment.check_permissions()) {
                fragment.openCameraIntent();
            }
        } else if (options[which].equals("Choose from Gallery")) {
            if (fragment.check_permissions()) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picked image comes back to the fragment under request code GALLERY_REQUEST.
                fragment.startActivityForResult(intent, ProfilePageFragment.GALLERY_REQUEST);
            }
        } else if (options[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
