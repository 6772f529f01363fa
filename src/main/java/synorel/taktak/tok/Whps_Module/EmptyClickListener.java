/*
 * Does nothing on click, letting a view swallow clicks without any effect.
 */
package synorel.taktak.tok.Whps_Module;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(WhtsMF_WhatsappMainActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
