package synorel.taktak.tok.DetailChatpart;

import android.net.Uri;

import com.giphy.sdk.core.network.engine.DefaultNetworkSession;
import com.giphy.sdk.core.network.engine.NetworkSession;
import com.giphy.sdk.core.network.response.GenericResponse;
import com.giphy.sdk.core.threading.ApiTask;

import java.util.Map;

/**
 * The GIF client's requests, sent by the SDK's own session to the address that the setting
 * ChatDetailActivity.GIPHY_PROPERTY names (the SDK's server when it is not set).
 */
public class GiphySession implements NetworkSession {

    public final DefaultNetworkSession session = new DefaultNetworkSession();

    @Override
    public <T extends GenericResponse> ApiTask<T> queryStringConnection(Uri serverUrl, String path, String method, Class<T> responseClass, Map<String, String> queryStrings, Map<String, String> headers) {
        Uri server = Uri.parse(System.getProperty(ChatDetailActivity.GIPHY_PROPERTY, serverUrl.toString()));
        return session.queryStringConnection(server, path, method, responseClass, queryStrings, headers);
    }
}
