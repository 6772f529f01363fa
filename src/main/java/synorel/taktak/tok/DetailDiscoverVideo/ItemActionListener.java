/*
 * Handles taps on the controls of a video item in SmallVideoPlayerDiscover, choosing the action by
 * the tapped view's id. Tapping the avatar or the username opens the author's profile screen, and
 * the avatar also shows an interstitial ad. The share control shares the downloaded file if it
 * exists; otherwise it hands the video and the share text to the activity's Save_VideoVshot. Taps
 * on any other view do nothing.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import synorel.taktak.tok.AdsManager;
import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailDiscoverVideo.liveuser.LiveUserInfoActivity;
import synorel.taktak.tok.DetailHome.UserVideoInfo;
import synorel.taktak.tok.R;

public class ItemActionListener implements SmallVideoAdapter.ItemClickListener {
    public final SmallVideoPlayerDiscover activity;
    public ItemActionListener(SmallVideoPlayerDiscover activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, UserVideoInfo userVideoInfo, View view) {
        int id = view.getId();
        // Nested id checks: any id other than shared_layout, user_pic and username reaches the
        // return below and does nothing.
        if (id != R.id.shared_layout) {
            if (id != R.id.user_pic) {
                if (id == R.id.username) {
                    Intent intent = new Intent(this.activity.getApplicationContext(), LiveUserInfoActivity.class);
                    // The extra key must stay spelled exactly as "usserid", and the author id is
                    // sent as a string.
                    intent.putExtra("usserid", String.valueOf(userVideoInfo.authorId));
                     this.activity.startActivity(intent);
                }
                return;
            }

            Intent intent = new Intent(this.activity.getApplicationContext(), LiveUserInfoActivity.class);
            intent.putExtra("usserid", String.valueOf(userVideoInfo.authorId));
             this.activity.startActivity(intent);
            AdsManager.showInterstialAds( this.activity);
            return;
        }
        String packageName =  this.activity.getPackageName();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Your friend has invited you on Tak Tak Tok. Download Now.");
        stringBuilder.append("\n");
        // The store link is built from this app's own package name, so it follows whatever package
        // the app is built under.
        stringBuilder.append("https://play.google.com/store/apps/details?id=" + packageName);
        // The download is looked for at download_folder/<id>.mp4; id 42, for example, means a file
        // named 42.mp4 in that folder.
        File file = new File(AppConfig.download_folder.getAbsolutePath() + "/" + userVideoInfo.id + ".mp4");
        if (!file.exists()) {
            this.activity.Save_VideoVshot(userVideoInfo, stringBuilder.toString());
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");
        // Shared through the app's FileProvider: a file uri handed to another app throws there.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", file));
        // The read grant lets the receiving app open the content uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
        this.activity.startActivity(Intent.createChooser(shareIntent, "Share"));
    }
}
