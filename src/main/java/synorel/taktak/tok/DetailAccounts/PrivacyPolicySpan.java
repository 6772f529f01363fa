/*
 * Clickable text span that opens the privacy policy through the login activity and keeps the
 * default link styling except the underline.
 */
package synorel.taktak.tok.DetailAccounts;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class PrivacyPolicySpan extends ClickableSpan {
    private final DetailLoginActivity activity;

    public PrivacyPolicySpan(DetailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.Open_Privacy_policy();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
