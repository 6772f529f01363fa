/*
 * Base activity that, right after the framework's onCreate, looks up its own manifest entry and
 * uses that entry's label resource as the window title. Activities with no label resource keep
 * their default title.
 */
package synorel.taktak.tok.InstaModule;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseTitleActivity extends AppCompatActivity {

    /** Applies the activity's manifest label as title, if it has one. */
    private void resetTitle() {
        // A failed lookup for this component is swallowed, and the title stays as it was.
        try {
            int labelRes = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).labelRes;
            // A labelRes of 0 means the manifest gives no resource label for this activity, so
            // setTitle is skipped.
            if (labelRes != 0) {
                setTitle(labelRes);
            }
        } catch (final PackageManager.NameNotFoundException e) {
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetTitle();
    }
}
