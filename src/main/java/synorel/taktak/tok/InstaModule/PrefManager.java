package synorel.taktak.tok.InstaModule;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the Instagram login: the flag, the session cookies and the user id. */
public class PrefManager {
    public static final String USERID = "userid";
    public static final String SESSIONID = "sessionid";
    public static final String COOKIES = "cookies";
    public static final String CSRF = "csrf";
    public static final String ISINSTALOGIN = "isinstalogin";

    public final SharedPreferences pref;

    private PrefManager(Context context) {
        // The application context means the preferences object keeps no activity alive.
        pref = context.getApplicationContext().getSharedPreferences("InstaPref", Context.MODE_PRIVATE);
    }

    /** The preferences are the app's, so every instance reads and writes the same values. */
    public static PrefManager getInstance(Context context) {
        return new PrefManager(context);
    }

    public String getString(String key) {
        return pref.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return pref.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; a read straight afterwards already sees the new
        // value in memory.
        pref.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }
}
