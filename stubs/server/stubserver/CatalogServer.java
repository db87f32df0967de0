// Stand-in for the catalog API server, computed from catalog.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the catalog's web API, which cannot be reached from here. It serves over HTTPS,
 * under /public/api/ on any host name, every endpoint the app reads, computed from catalog.json,
 * and under /public/uploads/ a plain placeholder image for any file name. proxyFor() points the
 * JVM's HTTPS proxy settings at its tunnel, so the app's host names reach it unchanged, and has
 * the JVM trust its certificate, which keytool makes once a run for those host names.
 */
public class CatalogServer {

    public static final int PAGE_SIZE = 10;

    /** The catalog the answers are computed from; a test may change it. */
    public final JsonObject data;
    /** Path and query of every request, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpsServer server;
    /** The proxy that answers each CONNECT with a tunnel to the server. */
    private final ServerSocket tunnels;
    private static SSLContext tls;

    public CatalogServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                CatalogServer.class.getResourceAsStream("/catalog.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::handle);
        server.start();
        tunnels = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        daemon(() -> {
            try {
                while (true) {
                    Socket client = tunnels.accept();
                    daemon(() -> tunnel(client));
                }
            } catch (IOException stopped) {
            }
        });
    }

    /** Sends the JVM's HTTPS requests, whatever their host, to this server. */
    public CatalogServer proxyFor() throws IOException {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnels.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(tls().getSocketFactory());
        return this;
    }

    public void stop() throws IOException {
        tunnels.close();
        server.stop(0);
    }

    /** A key and certificate for the app's host names, which the server shows and the JVM trusts. */
    private static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            File store = new File(System.getProperty("java.io.tmpdir"), "catalog-" + ProcessHandle.current().pid() + ".p12");
            store.deleteOnExit();
            char[] password = "catalog".toCharArray();
            try {
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-keystore", store.getPath(), "-storepass", "catalog", "-keyalg", "RSA",
                        "-dname", "CN=catalog.example", "-ext", "SAN=dns:catalog.example,dns:movies.example,dns:media-host.example")
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                KeyStore keys = KeyStore.getInstance(store, password);
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, password);
                TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagers.init(keys);
                tls = SSLContext.getInstance("TLS");
                tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            } catch (GeneralSecurityException | InterruptedException e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    /** Reads the CONNECT request, whatever host it names, then passes bytes both ways to the server. */
    private void tunnel(Socket client) {
        try (client; Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int ends = 0, c; ends < 4 && (c = in.read()) >= 0; ) { // the head ends with CR LF CR LF
                ends = c == "\r\n".charAt(ends % 2) ? ends + 1 : 0;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> {
                try {
                    target.getInputStream().transferTo(client.getOutputStream());
                } catch (IOException closed) {
                }
            });
            in.transferTo(target.getOutputStream());
        } catch (IOException closed) {
        }
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run);
        thread.setDaemon(true);
        thread.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/public/uploads/")) {
            body = placeholder(path);
            type = "image/png";
        } else if (path.startsWith("/public/api/")) {
            JsonElement answer = answer(path.substring("/public/api/".length()).split("/"), params(query));
            if (answer != null) {
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        int status = 200;
        if (body == null) {
            status = 404;
            body = "{\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    /** The answer to api/<path>, or null when there is none. */
    JsonElement answer(String[] path, Map<String, String> params) {
        JsonArray types = data.getAsJsonArray("moviesType");
        JsonArray categories = data.getAsJsonArray("categories");
        String id = path.length > 1 ? path[1] : null;
        switch (path[0]) {
            case "settings":
                JsonObject settings = data.getAsJsonObject("settings").getAsJsonObject(id);
                return settings == null ? null : wrap(settings);
            case "home":
                return sections(types, "movies");
            case "serialsHome":
                return sections(categories, "series");
            case "moviesSlider":
                JsonArray slider = new JsonArray();
                for (JsonObject movie : all(types, "movies")) {
                    if (movie.has("sliderImage")) {
                        JsonObject page = new JsonObject();
                        page.add("MoviesName", movie.get("name"));
                        page.add("description", movie.get("dec"));
                        page.add("videoUrl", movie.get("url"));
                        page.add("imageLink", movie.get("imageLink"));
                        page.add("sliderImage", movie.get("sliderImage"));
                        slider.add(page);
                    }
                }
                return wrap(slider);
            case "moviesType":
                return id == null ? wrap(names(types)) : page(find(types, id), "movies", params.get("page"));
            case "categories":
                return id == null ? wrap(names(categories)) : page(find(categories, id), "series", params.get("page"));
            case "searchMoviesType":
                return search(all(types, "movies"), params.get("data"));
            case "searchCategories":
                return search(all(categories, "series"), params.get("data"));
            case "serials":
                for (JsonObject series : all(categories, "series")) {
                    if (series.get("id").getAsString().equals(id)) {
                        return wrap(series.getAsJsonArray("episodes"));
                    }
                }
                return null;
            default:
                return null;
        }
    }

    private static JsonObject wrap(JsonElement element) {
        JsonObject object = new JsonObject();
        object.add("data", element);
        return object;
    }

    /** One object a category, its name to its items, in the order of the data. */
    private static JsonArray sections(JsonArray groups, String items) {
        JsonArray sections = new JsonArray();
        for (JsonElement group : groups) {
            JsonObject section = new JsonObject();
            section.add(group.getAsJsonObject().get("name").getAsString(), items(group.getAsJsonObject().getAsJsonArray(items)));
            sections.add(section);
        }
        return sections;
    }

    private static JsonArray names(JsonArray groups) {
        JsonArray names = new JsonArray();
        for (JsonElement group : groups) {
            JsonObject name = new JsonObject();
            name.add("id", group.getAsJsonObject().get("id"));
            name.add("name", group.getAsJsonObject().get("name"));
            names.add(name);
        }
        return names;
    }

    private static JsonObject find(JsonArray groups, String id) {
        for (JsonElement group : groups) {
            if (group.getAsJsonObject().get("id").getAsString().equals(id)) {
                return group.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject page(JsonObject group, String items, String page) {
        if (group == null) {
            return null;
        }
        List<JsonObject> all = all(group.getAsJsonArray(items));
        int from = Math.min(all.size(), (page == null ? 0 : Integer.parseInt(page) - 1) * PAGE_SIZE);
        return wrap(items(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
    }

    private static JsonObject search(List<JsonObject> all, String term) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : all) {
            if (item.get("name").getAsString().toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT))) {
                found.add(item);
            }
        }
        return wrap(items(found));
    }

    private static List<JsonObject> all(JsonArray groups, String items) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement group : groups) {
            all.addAll(all(group.getAsJsonObject().getAsJsonArray(items)));
        }
        return all;
    }

    private static List<JsonObject> all(JsonArray array) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : array) {
            all.add(element.getAsJsonObject());
        }
        return all;
    }

    /** The items as the API gives them: without the episodes and slider fields the data adds. */
    private static JsonArray items(Iterable<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            JsonObject copy = ((JsonObject) item).deepCopy();
            copy.remove("episodes");
            copy.remove("sliderImage");
            array.add(copy);
        }
        return array;
    }

    /** A solid 200x300 image whose colour follows the file name. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.7f);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
