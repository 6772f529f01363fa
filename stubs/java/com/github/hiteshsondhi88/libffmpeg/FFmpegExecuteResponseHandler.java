// Stand-in for FFmpegAndroid (see FFmpeg.java): what execute reports to, with ffmpeg's output.
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegExecuteResponseHandler {
    void onSuccess(String message);

    void onFailure(String message);
}
