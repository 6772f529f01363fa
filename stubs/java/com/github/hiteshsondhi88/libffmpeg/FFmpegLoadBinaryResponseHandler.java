// Stand-in for FFmpegAndroid (see FFmpeg.java): what loadBinary reports to.
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegLoadBinaryResponseHandler {
    void onSuccess();

    void onFailure();
}
