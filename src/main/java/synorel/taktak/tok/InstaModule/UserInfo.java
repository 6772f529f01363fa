package synorel.taktak.tok.InstaModule;

import java.io.Serializable;

/** "user" of the full-detail reply; no field of it is read. */
public class UserInfo implements Serializable {
}
