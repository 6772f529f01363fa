/*
 * Gson binding for a JSON object whose "graphql" key holds a ShortcodeResponse, exposed through a
 * plain getter and setter.
 */
package synorel.taktak.tok.InstaModule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GraphqlContainer implements Serializable {

    @SerializedName("graphql")
    public ShortcodeResponse graphql;

    public ShortcodeResponse getGraphql() {
        return graphql;
    }

    public void setGraphql(ShortcodeResponse graphql) {
        this.graphql = graphql;
    }

}
