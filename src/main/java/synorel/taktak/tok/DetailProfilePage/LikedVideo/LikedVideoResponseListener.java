/*
 * Receives a finished request's body. It clears the fragment's is_api_run flag before handing the
 * raw text to Parse_data, so the flag is lowered even if parsing throws.
 */
package synorel.taktak.tok.DetailProfilePage.LikedVideo;

import synorel.taktak.tok.DetailCommonClass.ResponseCallback;

public class LikedVideoResponseListener implements ResponseCallback {
    private final LikedVideoFragment fragment;

    public LikedVideoResponseListener(LikedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Responce(String response) {
        fragment.is_api_run = false;
        fragment.Parse_data(response);
    }
}
