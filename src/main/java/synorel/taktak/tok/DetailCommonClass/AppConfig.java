package synorel.taktak.tok.DetailCommonClass;

import android.content.SharedPreferences;

import java.io.File;

/**
 * App-wide settings and working paths. MainController fills the settings object and the paths
 * when the app starts; the other fields are the state that the screens hand to each other.
 */
public class AppConfig {

    public static String tag = "tok_";

    public static SharedPreferences sharedPreferences;

    public static int screen_width;

    public static String user_name;
    public static String user_pic;

    public static boolean Reload_my_videos;
    public static boolean Reload_my_videos_inner;

    /**
     * "0" while no sound is chosen.
     */
    public static String Selected_sound_id = "0";
    public static String SelectedSongPath;

    /**
     * Folders end in "/"; the working files sit in app_folder.
     */
    public static String app_folder;
    public static String draft_app_folder;
    public static File download_folder;

    public static String ExtractAudio_AAC;
    public static String outputfile;
    public static String outputfile2;
    public static String output_filter_file;
    public static String gallery_trimed_video;
    public static String gallery_resize_video;

    public static void setFolders(File root) {
        app_folder = root.getAbsolutePath() + "/";
        draft_app_folder = app_folder + "Draft/";
        download_folder = new File(app_folder + "Download");
        ExtractAudio_AAC = app_folder + "extract_audio.aac";
        outputfile = app_folder + "output.mp4";
        outputfile2 = app_folder + "output2.mp4";
        output_filter_file = app_folder + "output_filter.mp4";
        gallery_trimed_video = app_folder + "gallery_trimed_video.mp4";
        gallery_resize_video = app_folder + "gallery_resize_video.mp4";
        new File(draft_app_folder).mkdirs();
        download_folder.mkdirs();
    }
}
