/*
 * Carries one feed video as public String fields, all null until set, and is Serializable.
 * DetailHomesAdapter reads these fields and rewrites profile_pic and sound_pic in place.
 */
package synorel.taktak.tok.DetailHome;

import java.io.Serializable;

public class ModuleHomeGettersetter implements Serializable {

    /**
     * Flags and counts are kept as text; liked and verified are compared against "1".
     */
    public String fb_id, profile_pic, first_name, last_name, username, views, video_url, thum, gif, video_description,
            sound_url_mp3, sound_url_acc, sound_id, sound_name, sound_pic, liked, verified, like_count,
            video_comment_count, video_id, created_date;


    public ModuleHomeGettersetter() {

    }
}
