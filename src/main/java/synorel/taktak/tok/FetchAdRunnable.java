package synorel.taktak.tok;

/** Fetches a new app open ad. */
public final class FetchAdRunnable implements Runnable {
    @Override
    public void run() {
        // Posted to a handler so the fetch runs later on the handler's thread.
        dAppOpenManager.fetchAd();
    }
}
