package synorel.taktak.tok.InstaModule;

import com.google.gson.annotations.SerializedName;

/** The post of a "?__a=1" reply: one media, or several children of a sidecar post. */
public class ShortcodeMedia extends MediaNode {
    @SerializedName("edge_sidecar_to_children")
    public MediaEdges edge_sidecar_to_children;

    /**
     * Null when the reply has no sidecar children, because Gson leaves absent fields null.
     */
    public MediaEdges getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }
}
