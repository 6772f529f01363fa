package synorel.taktak.tok.DetailSoundLists;

/**
 * One sound of a sound list: its id, name, description and the address of its AAC file.
 */
public class SoundItem {

    /**
     * acc_path holds the "aac" address from the server's audio_path object.
     */
    public String id, sound_name, description, acc_path;

}
