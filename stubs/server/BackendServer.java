/*
 * Stand-in for the app's backend, a multi-tenant school server that can't be had here. It is not a
 * rebuild: a small HTTP server (JDK only, bound to 127.0.0.1) that answers each POST path the app
 * names with a JSON data file, and logs each request's path, headers and form fields.
 *
 * A path such as api/boss/getShopData is answered from data/api/boss/getShopData.json. A file named
 * getShopData@dataKey=abc.json answers instead when the request's form field dataKey is abc. In a
 * data file, ${host} stands for this server's own address (http://127.0.0.1:port/).
 *
 * Start: java -cp target/classes server.BackendServer [port] [data dir]   (defaults 8080, stubs/server/data)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BackendServer {

    /** One request as it arrived. */
    public static class Request {
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final Map<String, String> form;

        Request(String path, String query, Map<String, String> headers, Map<String, String> form) {
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.form = form;
        }
    }

    private final HttpServer http;
    private final File dataDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    public BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        BackendServer server = new BackendServer(port, data);
        System.out.println("backend stand-in at " + server.url() + " serving " + data.getAbsolutePath());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, String.join(",", values)));
        byte[] body = readAll(exchange.getRequestBody());
        String type = headers.getOrDefault("Content-Type", "");
        Map<String, String> form = type.startsWith("application/x-www-form-urlencoded")
                ? parseForm(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
        Request request = new Request(path, exchange.getRequestURI().getRawQuery(), headers, form);
        requests.add(request);
        System.out.println(exchange.getRequestMethod() + " /" + path + (request.query == null ? "" : "?" + request.query)
                + " headers=" + headers + " form=" + (type.startsWith("multipart/") ? "(multipart, " + body.length + " bytes)" : form));

        File file = dataFile(path, form);
        int status = file != null ? 200 : 404;
        String json = file != null
                ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("${host}", url())
                : "{\"success\":false,\"code\":404,\"message\":\"no data for " + path + "\"}";
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** The file for a field's value when one exists, else the path's own file, else null. */
    private File dataFile(String path, Map<String, String> form) {
        if (path.contains("..")) {
            return null;
        }
        for (Map.Entry<String, String> field : form.entrySet()) {
            File keyed = new File(dataDir, path + "@" + field.getKey() + "=" + field.getValue() + ".json");
            if (keyed.isFile()) {
                return keyed;
            }
        }
        File plain = new File(dataDir, path + ".json");
        return plain.isFile() ? plain : null;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
