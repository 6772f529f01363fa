package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import synorel.taktak.tok.DetailCommonClass.AppConfig;

/**
 * The signed-in user, as the sign-in stored it in the app's settings.
 */
public class UserInfoManager {
    /**
     * Created eagerly when the class loads; it holds no state, so one instance serves every
     * caller.
     */
    private static final UserInfoManager instance = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return instance;
    }

    /**
     * The signed-in user's id, or null when nobody is signed in.
     */
    public String getUserDetailInfo() {
        // The login flag is checked first, so a stored u_id is not returned while is_login is
        // false.
        if (!AppConfig.sharedPreferences.getBoolean("is_login", false)) {
            return null;
        }
        return AppConfig.sharedPreferences.getString("u_id", null);
    }
}
