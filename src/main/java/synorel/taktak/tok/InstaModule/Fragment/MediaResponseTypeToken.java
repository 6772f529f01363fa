/*
 * Subclasses TypeToken so that getType() yields GraphqlContainer, which InstaDataObserver passes
 * to Gson.fromJson.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import com.google.gson.reflect.TypeToken;

import synorel.taktak.tok.InstaModule.GraphqlContainer;

public class MediaResponseTypeToken extends TypeToken<GraphqlContainer> {
    public final InstaDataObserver instaDataObserver;

    public MediaResponseTypeToken(InstaDataObserver instaDataObserver) {
        this.instaDataObserver = instaDataObserver;
    }

}
