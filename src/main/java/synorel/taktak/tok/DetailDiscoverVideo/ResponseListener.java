/*
 * Hands the raw response text from a ResponseCallback request to the fragment's Parse_data, so
 * this listener does no parsing of its own.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import synorel.taktak.tok.DetailCommonClass.ResponseCallback;

// فئة ResponseListener
public class ResponseListener implements ResponseCallback {
    public final DiscoverVideoFragment fragment;

    // المنشئ
    public ResponseListener(DiscoverVideoFragment fragment) {
        this.fragment = fragment;
    }

    // تنفيذ دالة Responce
    @Override
    public void Responce(String data) {
        fragment.Parse_data(data); // معالجة البيانات المستلمة
    }
}
