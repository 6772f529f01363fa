/*
 * Handles clicks inside SmallVideoAdapter items for SmallVideoPlayerActivity, switching on the
 * clicked view's id. The avatar and the user name both open LiveUserInfoActivity with the author
 * id; only the avatar also shows an interstitial ad through AdsManager. The share button builds an
 * invitation text with a Play Store link for this package. It then shares the cached mp4 directly,
 * or otherwise passes the item and text to the activity's Save_VideoVshot.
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

public class ShareAndUserClickListener implements SmallVideoAdapter.ItemClickListener {

    public final SmallVideoPlayerActivity activity;

    public ShareAndUserClickListener(SmallVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, UserVideoInfo item, View view) {

        switch (view.getId()) {
            case R.id.user_pic:
                Intent intent = new Intent(activity.getApplicationContext(), LiveUserInfoActivity.class);
                // The id is sent as a String under the key usserid, so the receiving activity must
                // read exactly that key and type.
                intent.putExtra("usserid", String.valueOf(item.authorId));
                activity.startActivity(intent);
                AdsManager.showInterstialAds(activity);
                break;
            case R.id.shared_layout:

                String appName = activity.getPackageName();  // Get package name
                StringBuilder shareBody = new StringBuilder();
                shareBody.append("Your friend has invited you on Tak Tak Tok. Download Now.");
                shareBody.append("\n");
                shareBody.append("https://play.google.com/store/apps/details?id=" + appName);
                File album = AppConfig.download_folder;
                // The cache path is the download folder plus the video id. For example, id 42
                // gives download_folder/42.mp4, and that name alone decides whether a local copy
                // exists.
                File file = new File(album.getAbsolutePath() + "/" + item.id + ".mp4");
                if (!file.exists()) {
                    activity.Save_VideoVshot(item, shareBody.toString());
                } else {
                    // Already on disk: share the local file through the app's FileProvider with
                    // the store link as accompanying text.
                    Intent localIntent = new Intent();
                    localIntent.setAction(Intent.ACTION_SEND);
                    localIntent.setType("video/mp4");
                    // The authority is the package name plus .fileprovider. It must match a
                    // provider declared in the manifest, or getUriForFile throws
                    // IllegalArgumentException.
                    localIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
                    localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    localIntent.putExtra(Intent.EXTRA_TEXT, shareBody.toString());
                    activity.startActivity(Intent.createChooser(localIntent, "Share"));
                }
                break;
            case R.id.username:
                Intent authorIntent = new Intent(activity.getApplicationContext(), LiveUserInfoActivity.class);
                authorIntent.putExtra("usserid", String.valueOf(item.authorId));
                activity.startActivity(authorIntent);
                break;

            default:
                break;
        }
    }

}
