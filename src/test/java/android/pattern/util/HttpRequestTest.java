/*
 * Checks that HttpRequest routes failures to onFailure, by pointing the base URL stored in
 * Preferences at a local endpoint. One endpoint answers HTTP 503 with a JSON body; the other is a
 * port with nothing listening. failureOf issues a GET with a handler that records the status and
 * body and waits for either callback.
 */
package android.pattern.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import cn.velravo.webexpo.TestBackend;
import cn.velravo.webexpo.util.HttpConfig;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    /** The status and body handed to the failure callback the controllers override. */
    private Object[] failureOf(String path) throws Exception {
        // One-element arrays let the anonymous handler write results that the enclosing method
        // then reads.
        final Object[] failure = new Object[2];
        final boolean[] done = new boolean[1];
        // No activity and a false progress flag, so the request runs without a screen.
        HttpRequest.get(path, NetworkConfig.getSystemParams(), new HttpRequest.HttpResponseHandler(null, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                done[0] = true;
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                failure[0] = statusCode;
                failure[1] = response;
                done[0] = true;
            }
        });
        // Waits until either callback has set done; a success leaves failure holding two nulls.
        TestBackend.await(() -> done[0]);
        return failure;
    }

    @Test
    public void httpErrorEndsInTheFailureCallbackWithItsBody() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            byte[] body = "{\"code\":503,\"msg\":\"busy\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(503, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        busy.start();
        try {
            Preferences.getInstance().putString(HttpConfig.KEY_BASE_APP_URL, "http://127.0.0.1:" + busy.getAddress().getPort());
            Object[] failure = failureOf(NetworkConfig.API_PROFILE);
            assertEquals(503, failure[0]);
            assertEquals("busy", HttpConfig.getMessage((JSONObject) failure[1]));
        } finally {
            busy.stop(0);
        }
    }

    @Test
    public void unreachableServerEndsInTheFailureCallback() throws Exception {
        int port;
        // Binding and then closing a socket yields a free port, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Preferences.getInstance().putString(HttpConfig.KEY_BASE_APP_URL, "http://127.0.0.1:" + port);
        Object[] failure = failureOf(NetworkConfig.API_PROFILE);
        // With no HTTP reply, the status is 0 and the body null.
        assertEquals(0, failure[0]);
        assertNull(failure[1]);
    }
}
