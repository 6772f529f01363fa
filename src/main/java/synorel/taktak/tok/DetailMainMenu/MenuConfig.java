package synorel.taktak.tok.DetailMainMenu;

/**
 * Menu-wide flags. prioritycall 2 limits the feed to watching: comments hidden, likes kept local.
 */
public class MenuConfig {
    /**
     * Static and never set here, so it starts at 0.
     */
    public static int prioritycall;
}
