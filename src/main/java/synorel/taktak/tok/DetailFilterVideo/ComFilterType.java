package synorel.taktak.tok.DetailFilterVideo;

/**
 * The filters a video can get, each applied with FFmpeg: its name and its video filter
 * ("none" copies the video as it is).
 */
public enum ComFilterType {
    NONE("None", null),
    GRAYSCALE("Grayscale", "hue=s=0"),
    SEPIA("Sepia", "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131"),
    INVERT("Invert", "negate"),
    BRIGHT("Bright", "eq=brightness=0.15"),
    VIGNETTE("Vignette", "vignette");

    public final String title;
    public final String video_filter;

    ComFilterType(String title, String video_filter) {
        this.title = title;
        this.video_filter = video_filter;
    }

    /**
     * The FFmpeg arguments that write input with this filter to output.
     */
    public String[] command(String input, String output) {
        if (video_filter == null) {
            // With no filter both streams are copied without re-encoding. -y overwrites the
            // output, which every filter writes to the same path.
            return new String[]{"-y", "-i", input, "-c", "copy", output};
        }
        // -vf makes the video re-encode, while the audio is copied as it is.
        return new String[]{"-y", "-i", input, "-vf", video_filter, "-c:a", "copy", output};
    }
}
