package synorel.taktak.tok.DetailDiscoverVideo;

import java.util.List;

/**
 * Envelope of the list replies: a status code, a message and the items; 200 means success.
 */
public class ApiResponse<T> {
    public int code;
    public String msg;
    public List<T> data;

    public int getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }

    public boolean isSucceed() {
        return code == 200;
    }
}
