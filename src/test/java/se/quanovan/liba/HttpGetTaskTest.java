/*
 * Runs HttpGetTask against the JDK's built-in HttpServer on the loopback address and checks the
 * request it sends, its progress dialog and the answer it hands its listener. The server records
 * each request's raw path and three headers, and always answers 201 with a small JSON body. The
 * listener records status, body and whether it ran on the main looper. await, shared from
 * IonoActivityTest, idles the main looper while the request runs on another thread, which is what
 * lets the answer be delivered.
 */
package se.quanovan.liba;

import static com.alnera.iono.IonoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HttpGetTaskTest {
    /**
     * A plain Activity is enough to host the task's dialog.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> answers = new ArrayList<String>();
    /**
     * Appends "status body onMain" for each call, so one string captures all three facts.
     */
    private final HttpGetTaskListener listener = (response, statusCode, body) ->
            answers.add(statusCode + " " + body + " " + (Looper.myLooper() == Looper.getMainLooper()));

    private static HttpServer server(List<String> requests) throws Exception {
        // Port 0 lets the system pick a free port, which uri reads back; backlog 0 leaves the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Headers headers = exchange.getRequestHeaders();
            // getFirst gives null for a header that was not sent, so a missing header shows up as
            // "null".
            requests.add(exchange.getRequestURI().getRawPath() + " " + headers.getFirst("Accept") + " "
                    + headers.getFirst("Content-type") + " " + headers.getFirst("Authorization"));
            byte[] body = "{\"ok\":true}".getBytes("UTF-8");
            exchange.sendResponseHeaders(201, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String uri(HttpServer server) {
        // Every task here targets /api on the chosen port, and execute's argument is appended
        // after it.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @Test
    public void getsTheEncodedPathWithHeadersWhileTheDialogShows() throws Exception {
        List<String> requests = new ArrayList<String>();
        HttpServer server = server(requests);
        HttpGetTask task = new HttpGetTask(uri(server), listener, activity);
        task.setDialogTitle("Titel");
        task.setDialogMessage("Meddelande");
        task.setToken("nyckel");
        // The space and '>' arrive percent-encoded, as the recorded path /api/a%20b%3Ec shows, and
        // the token goes into Authorization unchanged.
        task.execute("a b>c");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Titel", shadowOf((AlertDialog) dialog).getTitle().toString());
        assertEquals("Meddelande", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        await(() -> !answers.isEmpty());
        server.stop(0);
        // The dialog is gone by the time the listener has been called.
        assertFalse(dialog.isShowing());
        assertEquals("/api/a%20b%3Ec application/json application/json nyckel", requests.get(0));
        assertEquals("201 {\"ok\":true} true", answers.get(0));
    }

    @Test
    public void anUnreachableServerDismissesTheDialogAndTellsTheListenerStatusZero() throws Exception {
        HttpServer server = server(new ArrayList<String>());
        // Stopping the server before the request means the connection can't be made.
        server.stop(0);
        new HttpGetTask(uri(server), listener, activity).execute("x");
        Dialog dialog = ShadowDialog.getLatestDialog();
        await(() -> !answers.isEmpty());
        assertFalse(dialog.isShowing());
        // A failed connection gives status 0 and a null body, still delivered on the main looper,
        // and the dialog is dismissed.
        assertEquals("0 null true", answers.get(0));
    }
}
