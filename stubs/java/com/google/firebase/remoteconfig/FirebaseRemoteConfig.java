// Stand-in for Firebase Remote Config (not served). The "server" is a local properties file named
// by the system property tok.remoteconfig; with none (or an unreadable one) a fetch fails as
// offline. fetch() stores what the file holds, activate makes it the values that getString reads.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String SETTINGS_PROPERTY = "tok.remoteconfig";
    private static FirebaseRemoteConfig instance;

    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * The interval is ignored here, so every call rereads the file; Firebase reuses cached values
     * younger than it.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        String file = System.getProperty(SETTINGS_PROPERTY);
        if (file == null || file.isEmpty()) return Tasks.forException(new IOException("offline: no remote config"));
        Properties values = new Properties();
        try (Reader reader = new FileReader(file)) {
            values.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    /** True when the fetched values differ from the active ones and have replaced them. */
    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch(0);
        if (!fetch.isSuccessful()) return Tasks.forException(fetch.getException());
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
