// Stand-in for PRDownloader (not served): download event listener.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
