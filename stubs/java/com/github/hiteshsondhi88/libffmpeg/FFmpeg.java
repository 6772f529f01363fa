// Stand-in for FFmpegAndroid (com.writingminds:FFmpegAndroid): the library ships its ffmpeg binary
// for Android only, so this runs the machine's own `ffmpeg` (system property `tok.ffmpeg`, default
// "ffmpeg" on the PATH) with the same arguments on a background thread; the handler is called on
// the main thread. Without that program, loadBinary reports the device as not supported.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {

    private static FFmpeg instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Thread running;

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** The program to run: the setting, or "ffmpeg" found on the PATH; null when there is none. */
    private static String program() {
        String name = System.getProperty("tok.ffmpeg", "ffmpeg");
        if (name.contains("/")) {
            return new File(name).canExecute() ? name : null;
        }
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            File file = new File(dir, name);
            if (file.canExecute()) {
                return file.getPath();
            }
        }
        return null;
    }

    public void loadBinary(FFmpegLoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        if (program() == null) {
            throw new FFmpegNotSupportedException("ffmpeg is not on this machine");
        }
        main.post(handler::onSuccess);
    }

    public synchronized void execute(String[] cmd, FFmpegExecuteResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (running != null && running.isAlive()) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        }
        String program = program();
        if (program == null) {
            main.post(() -> handler.onFailure("ffmpeg is not on this machine"));
            return;
        }
        List<String> command = new ArrayList<>();
        command.add(program);
        command.addAll(Arrays.asList(cmd));
        running = new Thread(() -> {
            String output;
            boolean done;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                process.getOutputStream().close();
                output = readAll(process.getInputStream());
                done = process.waitFor() == 0;
            } catch (IOException | InterruptedException e) {
                output = e.toString();
                done = false;
            }
            String message = output;
            // Only onSuccess or onFailure is called, once, with all output; the library also calls
            // onStart, onProgress per line and onFinish.
            main.post(done ? () -> handler.onSuccess(message) : () -> handler.onFailure(message));
        }, "ffmpeg");
        running.start();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString();
    }
}
