/*
 * Chooses what a click in a video row does from the clicked view's id: open comments, like, share,
 * open the poster's profile, or open the sound screen. Liking and the sound screen need the
 * is_login flag in shared preferences, otherwise a short toast asks the user to log in. Sharing
 * reuses an already downloaded copy of the video if one exists, otherwise it hands the item to the
 * activity's Save_Video. Any id not listed is ignored.
 */
package synorel.taktak.tok.DetailWatchVideo;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;
import synorel.taktak.tok.DetailSoundLists.DetailVideoSoundActivity;
import synorel.taktak.tok.DetailWatchVideo.WatchVideosAdapter.ItemClickCallback;
import synorel.taktak.tok.R;

public class VideoItemClickHandler implements ItemClickCallback {
    public final DetailWatchVideosActivity activity;

    public VideoItemClickHandler(DetailWatchVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, ModuleHomeGettersetter item, View v) {
        switch (v.getId()) {
            case R.id.comment_layout:
                activity.OpenComment(item);
                break;
            case R.id.like_layout:
                // The flag defaults to false, so a missing key counts as logged out.
                if (AppConfig.sharedPreferences.getBoolean("is_login", false)) {
                    activity.Like_Video(position, item);
                } else {
                    Toast.makeText(activity.context, "Please Login.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.shared_layout:
                // The package name completes the store link, e.g. package x.y gives
                // ...details?id=x.y.
                String appName = activity.getPackageName();
                StringBuilder body = new StringBuilder();
                body.append("Your friend has invited you on Tak Tak Tok. Download Now.").append("\n");
                body.append("https://play.google.com/store/apps/details?id=" + appName);
                // This is the same path the download listener scans after a download finishes.
                File myFile = new File(AppConfig.download_folder.getAbsolutePath() + "/" + item.video_id + ".mp4");
                if (!myFile.exists()) {
                    // Returns without sharing at this point; the item and the invite text go to
                    // Save_Video.
                    activity.Save_Video(item, body.toString());
                    return;
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("video/mp4");
                // The file is shared through the app's FileProvider, unlike the download path, which
                // shares the URI returned by the media scanner.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", myFile));
                // The read grant lets the receiving app open the FileProvider URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_TEXT, body.toString());
                activity.startActivity(Intent.createChooser(shareIntent, "Share"));
                break;
            case R.id.user_pic:
                // onPause is called directly on the activity, not by the system, before the
                // profile opens.
                activity.onPause();
                activity.OpenProfile(item, false);
                break;
            case R.id.sound_image_layout:
                if (AppConfig.sharedPreferences.getBoolean("is_login", false)) {
                    // When check_permissions returns false, the sound screen does not open and no
                    // toast is shown.
                    if (activity.check_permissions()) {
                        Intent intent = new Intent(activity, DetailVideoSoundActivity.class);
                        // Passing item as an extra means ModuleHomeGettersetter has to be
                        // Serializable or Parcelable for this putExtra call to compile.
                        intent.putExtra("data", item);
                        activity.startActivity(intent);
                    }
                } else {
                    Toast.makeText(activity.context, "Please Login.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
