package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

/**
 * Envelope of the single-object replies: a status code, a message and the object; 200 means
 * success.
 */
public class ApiResult<T> {
    /**
     * Only 200 marks success, and data is not meant to be read otherwise.
     */
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
