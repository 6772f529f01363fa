/*
 * Contract for handing a result, packed in a Bundle, back to a caller.
 */
package synorel.taktak.tok.DetailCommonClass;

import android.os.Bundle;

public interface BundleCallback {
    void Responce(Bundle Response);
}
