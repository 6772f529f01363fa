/*
 * Gson model for an object whose edges array becomes a List of MediaEdge. The list is null, not
 * empty, when the key is absent.
 */
package synorel.taktak.tok.InstaModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MediaEdges implements Serializable {

    @SerializedName("edges")
    public List<MediaEdge> edges;

    public List<MediaEdge> getEdges() {
        return edges;
    }

    public void setEdges(final List<MediaEdge> edges) {
        this.edges = edges;
    }
}
