/*
 * Exercises the app's Volley request helpers against a local backend: VolleyApiClient's Call_Api,
 * Call_ApiString and Call_Prority, and JsonApiClient.Call_Api. setUp starts the backend and
 * registers an echo endpoint that answers with the name parameter and two request headers, so each
 * test can read back what was sent. Every call hands its result to one shared callback. reply()
 * then waits for that single result, and tests parse it as JSON or compare it to an error's text.
 * A call to an unregistered path shows that failures reach the same callback. The last test counts
 * Volley worker threads across repeated calls.
 */
package synorel.taktak.tok.DetailCommonClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.NetworkDispatcher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import synorel.taktak.tok.backend.Backend;

/**
 * The HTTP helpers against the backend stand-in: a reply reaches the callback as text, and so does
 * the error of a call that fails; calls share one request queue and its worker threads.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpHelpersTest {
    /**
     * The Robolectric application; Call_Api is expected to send its package name in the appPackage
     * header.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds each callback value in arrival order. reply() removes the oldest one, so a test must
     * drain each call before making the next.
     */
    private final List<String> replies = Collections.synchronizedList(new ArrayList<>());
    /**
     * Gets both successful replies and error text, so a test tells them apart only by content.
     */
    private final ResponseCallback callback = replies::add;
    /**
     * Both are full URLs, filled in by setUp for each test's own backend.
     */
    private String echo, missing;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test, so handlers and data never carry over between tests.
        Backend backend = Backend.start();
        // Test-only endpoint: tells what it was sent.
        backend.handle("/test/echo", call -> new JSONObject()
                .put("name", call.param("name"))
                .put("type", call.header("Content-Type"))
                .put("appPackage", call.header("appPackage")));
        // url() must end with a slash here, since the path is appended without one.
        echo = backend.url() + "test/echo";
        // No handler exists for this path, so the backend answers with a client error. Volley
        // reports it as ClientError.
        missing = backend.url() + "api/nothingHere";
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s). Each pass idles the main looper so Volley's
     * main-thread delivery can run. It then asserts exactly one value, so a missing or doubled
     * callback fails the test.
     */
    private String reply() throws InterruptedException {
        for (int i = 0; i < 200 && replies.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("one reply", 1, replies.size());
        return replies.remove(0);
    }

    @Test
    public void callApiPostsJsonAndHandsOnTheReplyOrTheError() throws Exception {
        // Sends name=Ann as a JSON body; the echo returns it together with the headers it saw.
        VolleyApiClient.Call_Api(context, echo, new JSONObject().put("name", "Ann"), callback);
        JSONObject reply = new JSONObject(reply());
        assertEquals("Ann", reply.getString("name"));
        // Uses startsWith because a charset parameter may follow the media type.
        assertTrue(reply.getString("type").startsWith("application/json"));
        assertEquals(context.getPackageName(), reply.getString("appPackage"));

        // An empty JSON body to the missing path; only the error text is checked.
        VolleyApiClient.Call_Api(context, missing, new JSONObject(), callback);
        // The error arrives as its class name in text form, through the same callback as a normal
        // reply.
        assertEquals("com.android.volley.ClientError", reply());
    }

    @Test
    public void callApiStringPostsTheFormFields() throws Exception {
        // The space in "Bo Li" checks that form encoding survives the round trip.
        VolleyApiClient.Call_ApiString(context, echo, Collections.singletonMap("name", "Bo Li"), callback);
        JSONObject reply = new JSONObject(reply());
        assertEquals("Bo Li", reply.getString("name"));
        // Form fields are sent as URL-encoded form data, unlike Call_Api's JSON.
        assertTrue(reply.getString("type").startsWith("application/x-www-form-urlencoded"));

        VolleyApiClient.Call_ApiString(context, missing, Collections.singletonMap("name", "Bo"), callback);
        assertEquals("com.android.volley.ClientError", reply());
    }

    @Test
    public void callProrityPostsWithoutBody() throws Exception {
        VolleyApiClient.Call_Prority(context, echo, callback);
        // The echo puts name, Content-Type and appPackage, but a null value drops the key. So "{}"
        // means no name field, no Content-Type and no appPackage header were sent.
        assertEquals("{}", reply());

        VolleyApiClient.Call_Prority(context, missing, callback);
        assertEquals("com.android.volley.ClientError", reply());
    }

    @Test
    public void jsonApiClientSendsTheFixedHeaders() throws Exception {
        // Same echo as above; here the appPackage header is checked against a fixed value.
        JsonApiClient.Call_Api(context, echo, new JSONObject().put("name", "Cy"), callback);
        JSONObject reply = new JSONObject(reply());
        assertEquals("Cy", reply.getString("name"));
        // JsonApiClient sends a fixed appPackage value rather than the context's package name.
        assertEquals("com.example.shots.video", reply.getString("appPackage"));

        // A null body is accepted; only the error text is checked.
        JsonApiClient.Call_Api(context, missing, null, callback);
        assertEquals("com.android.volley.ClientError", reply());
    }

    /**
     * Counts live NetworkDispatcher threads. Each started Volley RequestQueue runs its own set, so
     * a queue created per call would raise the count.
     */
    private static int volleyWorkers() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher) count++;
        }
        return count;
    }

    @Test
    public void repeatedCallsStartNoFurtherWorkerThreads() throws Exception {
        VolleyApiClient.Call_Api(context, echo, new JSONObject(), callback);
        reply();
        // Baseline taken after one completed call, so the shared queue already exists and its
        // workers are counted.
        int workers = volleyWorkers();
        VolleyApiClient.Call_Api(context, echo, new JSONObject(), callback);
        reply();
        VolleyApiClient.Call_ApiString(context, echo, Collections.singletonMap("name", "Di"), callback);
        reply();
        VolleyApiClient.Call_Prority(context, echo, callback);
        reply();
        JsonApiClient.Call_Api(context, echo, new JSONObject(), callback);
        reply();
        // Equal counts after one more call through each helper mean none of them started another
        // queue.
        assertEquals(workers, volleyWorkers());
    }
}
