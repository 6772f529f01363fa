package synorel.taktak.tok.DetailServices;

/**
 * Receives what a background service reports back to the screen that started it.
 */
public interface ResponseCallback {
    /**
     * Gets the service's reply text as it arrived.
     */
    void ShowResponce(String responce);
}
