/*
 * Lets the user post the filtered video at AppConfig.output_filter_file. onCreate shows its
 * thumbnail and wires the buttons. The post button hides the ad, shows a blocking progress dialog
 * and calls SaveImage, which writes a JPEG thumbnail and starts an ffmpeg job that builds a GIF.
 * UploadVideoTask sends the video, GIF, JPEG, description and optional extracted audio as one
 * multipart POST and passes the reply to ShowResponce. The image_path and gif_path fields are
 * shared state: SaveImage must set them before the upload task or DeleteFile reads them.
 */
package synorel.taktak.tok.DetailVideoRecord;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import synorel.taktak.tok.AdsManager;
import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;
import synorel.taktak.tok.DetailServices.ResponseCallback;
import synorel.taktak.tok.R;

public class DetailPostVideoActivity extends AppCompatActivity implements ResponseCallback, View.OnClickListener {

    /**
     * Path of the draft this screen was opened from, read from the "draft_file" extra; it stays
     * null when the screen was not opened from a draft, and Delete_draft_file then does nothing.
     */
    public String draft_file;
    public ImageView video_thumbnail;
    public EditText description_edit;
    public TextView privcy_type_txt;
    public Switch comment_switch;
    public FFmpeg ffmpeg;
    public String video_path;
    /**
     * Both stay null until SaveImage runs, so the upload and DeleteFile depend on the post button
     * having been pressed first.
     */
    public File gif_path, image_path;
    public ProgressDialog progressDialog;
    /**
     * Holds the full multipart body size, stored just before the request is executed.
     */
    public long totalSize = 0;
    /**
     * Hidden while a post is in progress and shown again only when the server reply is not the
     * success text.
     */
    public LinearLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailpost_video);
        // The fullscreen flag is set after setContentView but still takes effect, because window
        // flags can change at any time.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        if (intent != null) {
            draft_file = intent.getStringExtra("draft_file");
        }


        nativeAdLayout = findViewById(R.id.adView);
        AdsManager.AdmobAdaptiveBanner(this,nativeAdLayout);


        // The ffmpeg binary is loaded here, well before the post button needs it for the GIF step.
        loadFFMpegBinary();

        video_path = AppConfig.output_filter_file;

        video_thumbnail = findViewById(R.id.video_thumbnail);
        description_edit = findViewById(R.id.description_edit);

        // FULL_SCREEN_KIND gives a large preview for display; the post flow makes a separate
        // MINI_KIND frame for the uploaded JPEG.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(video_path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);

        if (thumbnail != null) {
            video_thumbnail.setImageBitmap(thumbnail);
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        // Not cancelable, so the user cannot dismiss it mid-upload; only the failure branch of
        // ShowResponce dismisses it here.
        progressDialog.setCancelable(false);


        privcy_type_txt = findViewById(R.id.privcy_type_txt);
        comment_switch = findViewById(R.id.comment_switch);
        comment_switch.setOnCheckedChangeListener(new NoOpCheckedChangeListener(this));
        findViewById(R.id.Goback).setOnClickListener(this);
        findViewById(R.id.privacy_type_layout).setOnClickListener(this);
        findViewById(R.id.post_btn).setOnClickListener(this);
        findViewById(R.id.save_draft_btn).setOnClickListener(this);

    }


    /**
     * FFmpeg.getInstance is called only while the field is null, so a second call reuses the same
     * instance and only repeats loadBinary.
     */
    private void loadFFMpegBinary() {
        try {
            if (ffmpeg == null) {
                ffmpeg = FFmpeg.getInstance(this);
            }
            ffmpeg.loadBinary(new FfmpegUnsupportedCallback(DetailPostVideoActivity.this));
        } catch (FFmpegNotSupportedException e) {
            showUnsupportedExceptionDialog();
        }
    }

    final void showUnsupportedExceptionDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.device_not_supported))
                .setMessage(getString(R.string.device_not_supported_message))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new ExitActivityClickListener(DetailPostVideoActivity.this));
        alertDialogBuilder.create().show();
    }

    /**
     * The command runs asynchronously and its outcome goes to FfmpegCommandListener, which
     * receives the command array as well.
     */
    private void execFFmpegBinary(final String[] command) {
        try {
            Log.d("tictic_", "ffmpeg commanads : " + Arrays.toString(command));
            ffmpeg.execute(command, new FfmpegCommandListener(this, command));
        } catch (FFmpegCommandAlreadyRunningException e) {
            Log.d("tictic_", "ffmpeg errorr : " + e.getMessage());
        }
    }


    /**
     * Removes every intermediate file of this recording once the upload succeeded; gif_path and
     * image_path must already be set by SaveImage, otherwise the exists calls below throw a
     * NullPointerException, which onPostExecute catches.
     */
    public void DeleteFile() {

        File video_path_file = new File(AppConfig.output_filter_file);
        File trim_path_file = new File(AppConfig.gallery_trimed_video);
        File resize_path_file = new File(AppConfig.gallery_resize_video);
        File concat_path_file = new File(AppConfig.outputfile2);

        if (video_path_file.exists()) {
            video_path_file.delete();
        }

        if (concat_path_file.exists()) {
            concat_path_file.delete();
        }


        if (trim_path_file.exists()) {
            trim_path_file.delete();
        }
        if (resize_path_file.exists()) {
            resize_path_file.delete();
        }

        // video_path was copied from AppConfig.output_filter_file in onCreate, so this is normally
        // the file already deleted above; the exists check turns the second attempt into a no-op.
        File vpath = new File(video_path);
        if (vpath.exists()) {
            vpath.delete();
        }
        if (gif_path.exists()) {
            gif_path.delete();
        }
        if (image_path.exists()) {
            image_path.delete();
        }

        // A sound id of "0" is the case in which the upload attached the extracted AAC file, so
        // only then is that file removed.
        if (AppConfig.Selected_sound_id.equals("0")) {
            File extractedAudio = new File(AppConfig.ExtractAudio_AAC);
            if (extractedAudio.exists()) {
                extractedAudio.delete();
            }
        }

    }

    /**
     * Any exception from delete is swallowed, so a failed removal leaves the draft in place
     * without a message.
     */
    public void Delete_draft_file() {
        try {
            if (draft_file != null) {
                File file = new File(draft_file);
                file.delete();
            }
        } catch (Exception E) {

        }
    }

    public void SaveImage(Bitmap bitmap) {

        File folder = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOCUMENTS), "/NoteImage");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The stamp has minute resolution, so two posts in the same minute get the same names; the
        // same Date object is used for the JPEG and the GIF, so both share one stamp.
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy_HHmm");
        Date date = new Date();
        String filename = "Image-" + dateFormat.format(date) + ".jpg";
        image_path = new File(folder, filename);
        if (image_path.exists()) {
            image_path.delete();
        }
        // A null bitmap makes compress throw a NullPointerException; it is caught and logged here,
        // and the GIF step below still runs.
        try {
            FileOutputStream fos = new FileOutputStream(image_path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("tictic_", "error with save image : " + e.getMessage());
        }

        File folder_gif = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOCUMENTS), "/NoteGif");
        if (!folder_gif.exists()) {
            folder_gif.mkdirs();
        }

        String gfilename = "Gif-" + dateFormat.format(date) + ".gif";
        gif_path = new File(folder_gif, gfilename);
        // As with the image: ffmpeg writes no file that is already there.
        if (gif_path.exists()) {
            gif_path.delete();
        }

        // Turn the first 10 seconds of the video into a GIF
        final String[] cmd = {"-i", video_path, "-vf", "scale=500:-1", "-t", "10", "-r", "10",
                gif_path.getAbsolutePath()};


        if (cmd.length != 0) {
            execFFmpegBinary(cmd);
        } else {
            Toast.makeText(DetailPostVideoActivity.this, "empty_command_toast", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the current video into AppConfig.draft_app_folder under a random name ending in .mp4,
     * then opens the main menu; the source file itself is left in place.
     */
    public void Save_file_in_draft() {

        File draft = new File(video_path);
        File destination = new File(AppConfig.draft_app_folder + ProgressLoader.getRandomString() + ".mp4");
        try {
            if (draft.exists()) {
                FileInputStream in = new FileInputStream(draft);
                FileOutputStream out = new FileOutputStream(destination);
                // read returns -1 at the end of the stream, so the loop stops there; a 2500-byte
                // file is copied as 1024, 1024 and 452 bytes.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();

                Toast.makeText(this, "File saved in Draft", Toast.LENGTH_SHORT).show();

                startActivity(new Intent(DetailPostVideoActivity.this, DetailMainMenuActivity.class));
            } else {
                Toast.makeText(this, "File failed to saved in Draft", Toast.LENGTH_SHORT).show();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    private void Privacy_dialog() {
        // The dialog lists the labels in this order, so a tap yields index 0 for Public, 1 for
        // Friend and 2 for Private.
        final CharSequence[] items = {"Public", "Friend", "Private"};
        AlertDialog.Builder privacyDialog = new AlertDialog.Builder(DetailPostVideoActivity.this, R.style.AlertDialogCustom);
        privacyDialog.setTitle(null);
        privacyDialog.setItems(items, new PrivacyTypeClickListener(this, items));
        privacyDialog.show();
    }

    @Override
    public void ShowResponce(String result) {

        // Only this exact server text, in any letter case, counts as success; every other string,
        // including HTTP error and exception text from uploadFile, takes the else branch.
        if (result.equalsIgnoreCase("Your Video is uploaded Successfully")) {
            // Both reload flags are raised so that video lists shown elsewhere fetch again and
            // include the new post.
            AppConfig.Reload_my_videos = true;
            AppConfig.Reload_my_videos_inner = true;
            Delete_draft_file();
            // The success path leaves the progress dialog open and hands on after a one second
            // delay through ShowResponseRunnable.
            new Handler().postDelayed(new ShowResponseRunnable(DetailPostVideoActivity.this,result), 1000);

        } else {
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            progressDialog.dismiss();

            if(nativeAdLayout!=null)
            {
                nativeAdLayout.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    public void onBackPressed() {
        // finish follows super so that the custom slide animation is applied to this screen's
        // exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.privacy_type_layout:

                Privacy_dialog();
                break;

            case R.id.save_draft_btn:
                Save_file_in_draft();
                break;

            case R.id.Goback:
                onBackPressed();
                break;

            case R.id.post_btn:

                // The ad is hidden so it cannot be tapped behind the progress dialog; ShowResponce
                // shows it again on failure.
                if(nativeAdLayout!=null)
                {
                    nativeAdLayout.setVisibility(View.GONE);
                }
                progressDialog.show();

                // The thumbnail may be null, for example when the frame cannot be decoded;
                // SaveImage is still called in that case.
                Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(video_path, MediaStore.Video.Thumbnails.MINI_KIND);
                if (thumbnail != null) {
                    Log.d("tictic_", "thumb not null");
                } else {
                    Log.d("tictic_", "thumb nulll");
                }
                SaveImage(thumbnail);

                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * doInBackground runs on a worker thread, while onProgressUpdate and onPostExecute run on the
     * UI thread, which lets them touch the dialog and views.
     */
    class UploadVideoTask extends AsyncTask<Void, Integer, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(Integer... progress) {

            // progress[0] is the first value published through UploadProgressListener and is shown
            // as a whole percentage.
            progressDialog.setMessage("Processing..." + progress[0] + "%");
            Log.d("tictic_", progress[0] + "%");
        }

        @Override
        public String doInBackground(Void... params) {
            return uploadFile();
        }

        private String uploadFile() {
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(DetailMainMenuActivity.suploadVideo());

            try {

                // UploadProgressListener gets this task so upload progress can reach
                // onProgressUpdate.
                ProgressMultipartEntity entity = new ProgressMultipartEntity(new UploadProgressListener(this));

                Calendar calendar = Calendar.getInstance();
                System.out.println("Current time => " + calendar.getTime());

                // The same timestamp string is sent twice, as the created and screated parts.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = df.format(calendar.getTime());

                File sourceFile = new File(video_path);
                File aacFile = null;

                if (AppConfig.Selected_sound_id.equals("0")) {
                    aacFile = new File(AppConfig.ExtractAudio_AAC);
                } else {
                    aacFile = new File("");
                }


                // Adding file data to http body
                entity.addPart("fb_id", new StringBody(AppConfig.sharedPreferences.getString("u_id", "0")));
                entity.addPart("description", new StringBody(description_edit.getText().toString()));
                entity.addPart("created", new StringBody(formattedDate));
                entity.addPart("file_data", new FileBody(sourceFile));
                entity.addPart("gif_data", new FileBody(gif_path));
                entity.addPart("image_data", new FileBody(image_path));

                entity.addPart("screated", new StringBody(formattedDate));

                // The aac part is a file only when the sound id is "0"; otherwise an empty text
                // part with the same name is sent.
                if (AppConfig.Selected_sound_id.equals("0")) {
                    entity.addPart("aac", new FileBody(aacFile));
                    Log.d("tictic_", "aac. not null.." + aacFile);
                } else {
                    entity.addPart("aac", new StringBody(""));
                    Log.d("tictic_", "aac null...");
                }

                entity.addPart("soundid", new StringBody(AppConfig.Selected_sound_id));


                Log.d("tictic_", "fb_id..." + AppConfig.sharedPreferences.getString("u_id", "0"));
                Log.d("tictic_", "description.." + description_edit.getText().toString());
                Log.d("tictic_", "created..." + formattedDate);
                Log.d("tictic_", "file_data..." + sourceFile);
                Log.d("tictic_", "gif_data..." + gif_path);
                Log.d("tictic_", "image_data..." + image_path);
                Log.d("tictic_", "screated..." + formattedDate);
                Log.d("tictic_", "soundid..." + AppConfig.Selected_sound_id);

                // The length is read after all parts are added, so it covers the whole body.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity responseEntity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                // A 200 reply returns the server body as is; any other status becomes an error
                // message that carries the code, for example a 500 yields "Error occurred! Http
                // Status Code: 500".
                if (statusCode == HttpStatus.SC_OK) {
                    // Server response
                    responseString = EntityUtils.toString(responseEntity);
                } else {
                    responseString = "Error occurred! Http Status Code: " + statusCode;
                }

                Log.e("tictic_", "responseString: " + responseString);

            } catch (ClientProtocolException e) {
                responseString = e.toString();
                Log.e("tictic_", "ClientProtocolExceptionr: " + responseString);
            } catch (IOException e) {
                responseString = e.toString();
                Log.e("tictic_", "IOException: " + responseString);
            }

            return responseString;

        }

        @Override
        public void onPostExecute(String result) {

            Log.e("tictic_", "Response from server: " + result);
            // ShowResponce runs first, so the reload flags are set and the draft is removed before
            // the intermediate files are deleted.
            ShowResponce(result);

            try {
                // Runs after ShowResponce, and only for a video the server took: after a failure
                // the files stay for another try. Any exception from the paths it deletes is
                // caught, so the task still finishes.
                if (result.equalsIgnoreCase("Your Video is uploaded Successfully")) {
                    DeleteFile();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            super.onPostExecute(result);
        }
    }


}
