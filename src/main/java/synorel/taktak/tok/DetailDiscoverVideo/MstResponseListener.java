/*
 * Passes the raw response string of a request to the fragment's Parse_datamst, connecting the
 * shared ResponseCallback interface to that fragment's parsing step.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import synorel.taktak.tok.DetailCommonClass.ResponseCallback;

// فئة MstResponseListener
public class MstResponseListener implements ResponseCallback {
    public final DiscoverVideoFragment fragment;

    // المنشئ
    public MstResponseListener(DiscoverVideoFragment fragment) {
        this.fragment = fragment;
    }

    // تنفيذ دالة Responce
    @Override
    public void Responce(String resp) {
        fragment.Parse_datamst(resp); // معالجة البيانات المستلمة
    }
}
