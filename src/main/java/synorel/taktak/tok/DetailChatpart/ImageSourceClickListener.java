/*
 * Acts on a choice in the image-source dialog. The camera option opens the camera through the
 * activity, the gallery option launches an image pick from external media, and cancel dismisses
 * the dialog.
 */
package synorel.taktak.tok.DetailChatpart;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

public class ImageSourceClickListener implements DialogInterface.OnClickListener {

    public final ChatDetailActivity activity;
    public final CharSequence[] options;

    public ImageSourceClickListener(ChatDetailActivity activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (options[which].equals("Take Photo")) {
            // If the permission check returns false, this tap has no further effect.
            if (activity.check_camrapermission()) {
                activity.openCameraIntent();
            }
        } else if (options[which].equals("Choose from Gallery")) {
            if (activity.check_ReadStoragepermission()){
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Android hands request code 2 back to the activity's onActivityResult together
                // with the picked image.
                activity.startActivityForResult(pickPhoto, 2);
            }
            } else if (options[which].equals("Cancel")) {
                dialog.dismiss();
            }
        }
    }
