package synorel.taktak.tok.InstaModule;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/** The app language kept for the downloader screens; the device's language until one is kept. */
public class LanguageSessionManager {
    public static final String PREF_NAME = "LanguageSession";
    public static final String KEY_LANGUAGE = "language";

    public final SharedPreferences pref;

    public LanguageSessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        // This class never writes KEY_LANGUAGE, so the device language applies until other code
        // stores one, for example "en" on an English device.
        return pref.getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }
}
