/*
 * Stands in for the image server that IonoActivity's URL_BASE names, which this machine cannot reach.
 * It serves .../images/iono_var_<area>_<yyyyMMdd>.jpg on 127.0.0.1: a JPEG of one solid colour for
 * each area 1 to 4, for any day up to today, and 404 for a later day, another area or another name.
 * The JVM's https URLs are pointed at it, so the app's URL stays as written.
 */
package imageserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ImageServer {
    /** The JVM setting that holds the port of the server that https URLs reach. */
    private static final String PORT_PROPERTY = "imageserver.port";
    private static final Pattern NAME = Pattern.compile(".*/images/iono_var_([1-4])_(\\d{8})\\.jpg");
    private static final Color[] AREA_COLORS = {Color.BLUE, Color.GREEN, Color.ORANGE, Color.RED};

    private final HttpServer server;
    /** The paths asked for, oldest first. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public ImageServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty(PORT_PROPERTY, Integer.toString(server.getAddress().getPort()));
        try {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    int port = Integer.parseInt(System.getProperty(PORT_PROPERTY));
                    return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
                }
            } : null);
        } catch (Error alreadySet) {
            // Allowed once per JVM: the factory set before reads the port anew for each URL.
        }
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        byte[] body = image(path);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private static byte[] image(String path) throws IOException {
        Matcher m = NAME.matcher(path);
        if (!m.matches()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            if (format.parse(m.group(2)).after(new Date())) {
                return null;
            }
        } catch (ParseException e) {
            return null;
        }
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(AREA_COLORS[Integer.parseInt(m.group(1)) - 1]);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
