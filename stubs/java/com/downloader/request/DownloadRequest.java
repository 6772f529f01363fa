// Stand-in for PRDownloader (not served): a real HTTP GET on a background thread, written to
// <dirPath>/<fileName> (the folder is made if missing); the listeners are called on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();

    private final DownloadRequestBuilder builder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    /**
     * The pause and cancel listeners are only stored; nothing in this stub calls them, unlike
     * PRDownloader, which calls them when a download is paused or cancelled by its id.
     */
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        int id = ids.incrementAndGet();
        if (onStartOrResumeListener != null) main.post(onStartOrResumeListener::onStartOrResume);
        new Thread(() -> {
            try {
                download();
                main.post(listener::onDownloadComplete);
            } catch (ServerError e) {
                main.post(() -> listener.onError(new Error(true, e.getMessage())));
            } catch (IOException e) {
                main.post(() -> listener.onError(new Error(false, e.toString())));
            }
        }, "download-" + id).start();
        return id;
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new ServerError("HTTP " + code + " for " + builder.url);
            long total = connection.getContentLengthLong();
            File dir = new File(builder.dirPath);
            dir.mkdirs();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, builder.fileName))) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (onProgressListener != null && total > 0) {
                        Progress progress = new Progress(done, total);
                        main.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private static class ServerError extends IOException {
        ServerError(String message) {
            super(message);
        }
    }
}
