package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.R;

/**
 * On completion, returns the chosen sound to the calling activity and closes it (unless it has
 * closed already); on error, only the dialog is dismissed.
 */
public class SoundDownloadCompleteListener implements OnDownloadListener {

    public final SoundListFragment fragment;
    public final ProgressDialog progressDialog;
    /**
     * id is the sound's id, returned as the sound_id extra.
     */
    public final String soundName, id;

    public SoundDownloadCompleteListener(SoundListFragment fragment, ProgressDialog progressDialog, String soundName, String id) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.soundName = soundName;
        this.id = id;
    }

    @Override
    public void onDownloadComplete() {
        progressDialog.dismiss();
        // A screen closed while the sound downloaded has no one to take the result.
        if (fragment.getActivity() == null) {
            return;
        }
        // The selected path is always the fixed file name inside the app folder, whichever sound
        // was downloaded.
        AppConfig.SelectedSongPath = AppConfig.app_folder + "SelectedAudio.aac";
        Intent intent = new Intent();
        intent.putExtra("isSelected", "yes");
        intent.putExtra("sound_name", soundName);
        intent.putExtra("sound_id", id);

        // The caller reads isSelected, sound_name and sound_id from this result; finish and the
        // transition must follow setResult.
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom);
    }

    @Override
    public void onError(Error error) {
        // On error the activity stays open so the user can pick again.
        progressDialog.dismiss();
    }
}
