/*
 * Wraps a BeanSVListData in list with a second code and msg of its own, so a response carries a
 * status at two levels, outside and inside.
 */
package synorel.taktak.tok.DetailHome;

public class BeanSVListData_v2 {
    public boolean isPullDownRefresh;
    public int code;
    public String msg;
    /**
     * Has a getter but no setter; it is filled by writing the public field.
     */
    public BeanSVListData list;

    public boolean isPullDownRefresh() {
        return isPullDownRefresh;
    }

    public void setPullDownRefresh(boolean pullDownRefresh) {
        isPullDownRefresh = pullDownRefresh;
    }

    public BeanSVListData getList() {
        return list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
