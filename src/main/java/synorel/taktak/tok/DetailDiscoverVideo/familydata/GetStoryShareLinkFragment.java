/*
 * Shows a dialog for the family moment passed in the "momentData" argument, with its name as title
 * and its video URL as message. "Share" sends that URL as plain text through the system chooser.
 * "Cancel" only closes the dialog.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FamilyMoment;

/**
 * Asks to share a family moment (argument "momentData") and sends its video's link through the
 * system chooser.
 */
public class GetStoryShareLinkFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must hold a parcelable under "momentData", and its video info must be
        // present; the dialog reads both while it is being built.
        FamilyMoment moment = getArguments().getParcelable("momentData");
        return new AlertDialog.Builder(getActivity())
                .setTitle(moment.getName())
                .setMessage(moment.getVideoInfo().url)
                .setPositiveButton("Share", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The same URL that the message shows is shared, read again from the captured
                    // moment when the button is pressed.
                    intent.putExtra(Intent.EXTRA_TEXT, moment.getVideoInfo().url);
                    startActivity(Intent.createChooser(intent, "Share"));
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
