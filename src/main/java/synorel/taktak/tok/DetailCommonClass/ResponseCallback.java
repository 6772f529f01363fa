package synorel.taktak.tok.DetailCommonClass;

/**
 * Receives a server reply, or the error text when the call failed.
 */
public interface ResponseCallback {
    void Responce(String resp);
}
