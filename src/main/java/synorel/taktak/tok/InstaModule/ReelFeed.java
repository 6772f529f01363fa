package synorel.taktak.tok.InstaModule;

import java.io.Serializable;

/** "reel_feed" of the full-detail reply; no field of it is read. */
public class ReelFeed implements Serializable {
}
