package synorel.taktak.tok.DetailCommonClass;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Copies tracks of an mp4 into a new mp4 with mp4parser, the tool the app merges clips with.
 */
public class VideoMuxerHelper {

    /**
     * Writes the audio and/or video tracks of srcPath to dstPath, from startMs to endMs (a
     * negative value: the track's start or end).
     */
    public void genVideoUsingMuxer(String srcPath, String dstPath, int startMs, int endMs, boolean useAudio, boolean useVideo) throws IOException {
        Movie movie = MovieCreator.build(srcPath);
        Movie output = new Movie();
        for (Track track : movie.getTracks()) {
            if ((useAudio && track.getHandler().equals("soun")) || (useVideo && track.getHandler().equals("vide"))) {
                output.addTrack(cropTrack(track, startMs, endMs));
            }
        }
        Container out = new DefaultMp4Builder().build(output);
        try (FileOutputStream fos = new FileOutputStream(dstPath)) {
            out.writeContainer(fos.getChannel());
        }
    }

    /**
     * The samples of the track that start from startMs and before endMs (negative: no bound).
     */
    public static Track cropTrack(Track track, long startMs, long endMs) {
        if (startMs < 0 && endMs < 0) {
            return track;
        }
        long timescale = track.getTrackMetaData().getTimescale();
        long[] durations = track.getSampleDurations();
        int from = 0, to = 0;
        long time = 0;
        for (long duration : durations) {
            if (startMs >= 0 && time * 1000 < startMs * timescale) {
                from++;
            }
            if (endMs < 0 || time * 1000 < endMs * timescale) {
                to++;
            }
            time += duration;
        }
        return new CroppedTrack(track, from, Math.max(from, to));
    }
}
