/*
 * Gson binding for a JSON object whose "user" key maps to a UserInfo, with a plain getter and
 * setter.
 */
package synorel.taktak.tok.InstaModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserResponse implements Serializable {

    @SerializedName("user")
    public UserInfo user;

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

}
