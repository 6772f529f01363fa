/*
 * Handles the JSON returned for a pasted post link. It maps the body onto GraphqlContainer with
 * Gson, then picks either the video URL or the last display resource for each media item. Each one
 * is passed to AppUtils.startDownload with a filename built by the fragment. The fragment's
 * VideoUrl and PhotoUrl fields act as scratch slots: each is set just before a download call and
 * reset to empty right after. The link field is cleared once a download has been started.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.observers.DisposableObserver;
import synorel.taktak.tok.InstaModule.AppUtils;
import synorel.taktak.tok.InstaModule.GraphqlContainer;
import synorel.taktak.tok.InstaModule.MediaEdge;
import synorel.taktak.tok.InstaModule.MediaEdges;

public class InstaDataObserver extends DisposableObserver<JsonObject> {

    public final InstagramDownloadFragment instagramDownloadFragment;

    public InstaDataObserver(InstagramDownloadFragment instagramDownloadFragment) {
        this.instagramDownloadFragment = instagramDownloadFragment;
    }

    @Override
    public void onError(Throwable e) {

        // Errors only close the progress dialog and print the trace, with no toast. A parse
        // failure inside onNext does show one.
        Log.e("qwerty123", "onerroe ");
        AppUtils.hideProgressDialog(instagramDownloadFragment.getActivity());
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        Log.e("qwerty123", "oncompklte ");
        AppUtils.hideProgressDialog(instagramDownloadFragment.getActivity());
    }

    @Override
    public void onNext(JsonObject jsonObject) {

        // The dialog is hidden before parsing, so it closes even when the JSON path below throws.
        AppUtils.hideProgressDialog(instagramDownloadFragment.getActivity());
        // Any missing field in the JSON path throws a NullPointerException; the catch prints it
        // and tells the user that the download failed.
        try {
            Log.e("qwerty123", "pastetext string " + jsonObject.toString());
            // The TypeToken subclass supplies GraphqlContainer as a runtime Type for Gson.
            Type type = new MediaResponseTypeToken(this).getType();

            // The tree is turned back into a string so that Gson can bind it to the model classes.
            GraphqlContainer graphqlContainer = new Gson().fromJson(jsonObject.toString(), type);
            // A null edge_sidecar_to_children sends control to the single-media branch below.
            MediaEdges edges = graphqlContainer.getGraphql().getShortcode_media().getEdge_sidecar_to_children();

            // A post with several items: download every child
            if (edges != null) {
                List<MediaEdge> edgeList = edges.getEdges();
                // The children are handled in list order, and each one starts its own download.
                for (int i = 0; i < edgeList.size(); i++) {
                    if (edgeList.get(i).getNode().isIs_video()) {
                        instagramDownloadFragment.VideoUrl = edgeList.get(i).getNode().getVideo_url();

                        Log.d("qwased", "if photo");
                        AppUtils.startDownload(instagramDownloadFragment.VideoUrl, AppUtils.RootDirectoryInsta, instagramDownloadFragment.getActivity(), instagramDownloadFragment.getVideoFilenameFromURL(instagramDownloadFragment.VideoUrl));
                        instagramDownloadFragment.et_text.setText("");
                        instagramDownloadFragment.VideoUrl = "";
                    } else {
                        // This uses the last element of display_resources. An empty list gives
                        // index -1 and throws, which lands in the catch with the failure toast.
                        instagramDownloadFragment.PhotoUrl = edgeList.get(i).getNode().getDisplay_resources().get(edgeList.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                        Log.d("qwased", "else photo");
                        AppUtils.startDownload(instagramDownloadFragment.PhotoUrl, AppUtils.RootDirectoryInsta, instagramDownloadFragment.getActivity(), instagramDownloadFragment.getImageFilenameFromURL(instagramDownloadFragment.PhotoUrl));
                        instagramDownloadFragment.PhotoUrl = "";
                        instagramDownloadFragment.et_text.setText("");

                    }
                }
            } else {
                // The single item's is_video flag chooses the media type. If set, video_url is
                // downloaded; if not, the src of the last display resource is used, as in the
                // loop.
                if (graphqlContainer.getGraphql().getShortcode_media().isIs_video()) {
                    instagramDownloadFragment.VideoUrl = graphqlContainer.getGraphql().getShortcode_media().getVideo_url();
                    Log.d("qwased", "if video" + instagramDownloadFragment.VideoUrl);
                    AppUtils.startDownload(instagramDownloadFragment.VideoUrl, AppUtils.RootDirectoryInsta, instagramDownloadFragment.getActivity(), instagramDownloadFragment.getVideoFilenameFromURL(instagramDownloadFragment.VideoUrl));
                    instagramDownloadFragment.VideoUrl = "";
                    instagramDownloadFragment.et_text.setText("");
                } else {
                    instagramDownloadFragment.PhotoUrl = graphqlContainer.getGraphql().getShortcode_media().getDisplay_resources().get(graphqlContainer.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                    Log.d("qwased", "else video" + instagramDownloadFragment.PhotoUrl);
                    AppUtils.startDownload(instagramDownloadFragment.PhotoUrl, AppUtils.RootDirectoryInsta, instagramDownloadFragment.getActivity(), instagramDownloadFragment.getImageFilenameFromURL(instagramDownloadFragment.PhotoUrl));
                    instagramDownloadFragment.PhotoUrl = "";
                    instagramDownloadFragment.et_text.setText("");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The toast is shown for any exception, including a missing JSON field or an empty
            // resource list.
            AppUtils.setToast(instagramDownloadFragment.getActivity(), "Download Failed");
        }
    }
}
