/*
 * Holds one page of a video list response: a status code, a message, the list of UserVideoInfo
 * entries and a pull-down-refresh marker, all public fields that are also reachable through
 * getters and setters.
 */
package synorel.taktak.tok.DetailHome;

import java.util.ArrayList;

public class BeanSVListData {
    public boolean isPullDownRefresh;
    public int code;
    /**
     * Starts at 0 and has a getter but no setter, so only a direct field write changes it.
     */
    public int flag = 0;
    public String message;
    public ArrayList<UserVideoInfo> data;

    public boolean isPullDownRefresh() {
        return isPullDownRefresh;
    }

    public void setPullDownRefresh(boolean pullDownRefresh) {
        isPullDownRefresh = pullDownRefresh;
    }

    public ArrayList<UserVideoInfo> getData() {
        return data;
    }

    public void setData(ArrayList<UserVideoInfo> data) {
        this.data = data;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Writes message, which is read back through getMsg rather than a same-named getter.
     */
    public void setMessage(String msg) {
        this.message = msg;
    }

    public String getMsg() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
