/*
 * Gson binding for a JSON object with a "status" string and a "tray" array. The tray elements are
 * typed as Object, so Gson fills them with its generic maps, lists, strings, numbers or booleans.
 */
package synorel.taktak.tok.InstaModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TrayStatusResponse implements Serializable {


    @SerializedName("status")
    public String status;
    @SerializedName("tray")
    public ArrayList<Object> tray;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<Object> getTray() {
        return tray;
    }

    public void setTray(ArrayList<Object> tray) {
        this.tray = tray;
    }

}
