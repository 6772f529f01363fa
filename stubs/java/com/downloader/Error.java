// Stand-in for PRDownloader (not served): why a download failed, the server's answer or the
// connection.
package com.downloader;

public class Error {
    private final boolean serverError;
    private final String message;

    public Error(boolean serverError, String message) {
        this.serverError = serverError;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        // Here every non-server error is a connection error; in the library both can be false.
        return !serverError;
    }

    @Override
    public String toString() {
        return message;
    }
}
