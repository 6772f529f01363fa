/*
 * Gson model for one element of an edges array, wrapping its single node as a MediaNode. The node
 * is null when the key is missing.
 */
package synorel.taktak.tok.InstaModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaEdge implements Serializable {

    @SerializedName("node")
    public MediaNode node;

    public MediaNode getNode() {
        return node;
    }

    public void setNode(final MediaNode node) {
        this.node = node;
    }
}
