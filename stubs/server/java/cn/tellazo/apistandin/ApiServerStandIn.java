// Stand-in for the app's own API server, which can't be had here: a small HTTP server on 127.0.0.1
// (the JDK's com.sun.net.httpserver) for the tests and the start example. Every request is answered
// from the data folder: the file for a path /a/b.html (or /a/b.html/) is DATA/a/b.html.json, holding the whole
// envelope {"status":..,"info":..,"data":..}, where ${host} stands for the stand-in's own address (for
// picture URLs); DATA/a/b.html@key=value.json, where present, answers the requests that send that
// parameter with that value (one path that several screens ask with other parameters); a path with no file answers status 404 in the envelope; an image file under the
// folder is served as it is. Each request's path and parameters (query, form
// and multipart fields, file names) are kept in order, so a test can check what the app sent.
// It also stands in for the picture upload service, which can't be had either: a multipart POST to
// "/" with "token", "key" and "file", as the upload SDK sends it, keeps the file under its key and
// answers {"key":..,"hash":..}; one without a token or a file is refused with status 400. A kept file
// is served back under /uploads/KEY, the domain that the token answer names.
package cn.tellazo.apistandin;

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
import java.util.concurrent.ConcurrentHashMap;

public class ApiServerStandIn {
    /** The system property that AppConfig reads its host from. */
    public static final String HOST_PROPERTY = "gotgoodbargain.apiHost";

    /** The system property that AppConfig reads the upload host (host:port) from. */
    public static final String UPLOAD_HOST_PROPERTY = "gotgoodbargain.uploadHost";
    /** The system property that AppConfig reads the Taobao detail service's host from. */
    public static final String TAOBAO_DETAIL_HOST_PROPERTY = "gotgoodbargain.taobaoDetailHost";

    /** One request as the app sent it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final List<String> fileNames = new ArrayList<>();
        /** The uploaded files' contents, by field name. */
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + (fileNames.isEmpty() ? "" : " files=" + fileNames);
        }
    }

    private final File dataDir;
    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private ApiServerStandIn(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on a data folder and points the app's host setting at it. */
    public static ApiServerStandIn start(File dataDir) throws IOException {
        ApiServerStandIn s = new ApiServerStandIn(dataDir);
        System.setProperty(HOST_PROPERTY, s.baseUrl());
        System.setProperty(UPLOAD_HOST_PROPERTY, "127.0.0.1:" + s.server.getAddress().getPort());
        System.setProperty(TAOBAO_DETAIL_HOST_PROPERTY, s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers a path with this body instead of its data file, from now on. */
    public void answer(String path, String body) {
        answers.put(path, body);
    }

    /** The file uploaded under a key, or null. */
    public byte[] uploaded(String key) {
        return uploads.get(key);
    }

    /** The requests received so far, in order. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request received for a path that ends with the given text, or null. */
    public Request last(String pathEnd) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.endsWith(pathEnd)) return all.get(i);
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Request req = new Request(ex.getRequestMethod(), path);
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), req);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, req);
            } else if (body.length > 0) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req);
            }
            requests.add(req);

            if (path.equals("/") && "POST".equals(req.method)) {
                upload(ex, req);
                return;
            }
            if (path.startsWith("/uploads/") && uploads.containsKey(path.substring(9))) {
                send(ex, 200, contentType(path), uploads.get(path.substring(9)));
                return;
            }
            File file = new File(dataDir, path);
            if (isImage(path) && file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
                send(ex, 200, contentType(path), Files.readAllBytes(file.toPath()));
                return;
            }
            String answer = answers.get(path);
            File json = new File(dataDir, (path.endsWith("/") ? path.substring(0, path.length() - 1) : path) + ".json");
            for (Map.Entry<String, String> p : req.params.entrySet()) {
                File variant = new File(dataDir, path + "@" + p.getKey() + "=" + p.getValue() + ".json");
                if (variant.isFile()) {
                    json = variant;
                    break;
                }
            }
            if (answer == null && json.isFile() && json.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
                answer = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8);
            }
            if (answer != null) {
                answer = answer.replace("${host}", baseUrl());
            } else {
                answer = "{\"status\":404,\"info\":\"no data for " + path.replace("\"", "") + "\"}";
            }
            send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Keeps an uploaded file under its key and answers as the upload service does. */
    private void upload(HttpExchange ex, Request req) throws IOException {
        byte[] file = req.files.get("file");
        String token = req.params.get("token");
        if (file == null || token == null || token.isEmpty()) {
            send(ex, 400, "application/json; charset=utf-8",
                    "{\"error\":\"token and file are required\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = req.params.get("key");
        String hash;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(file)) hex.append(String.format("%02x", b));
            hash = hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        if (key == null || key.isEmpty()) key = hash;
        uploads.put(key, file);
        send(ex, 200, "application/json; charset=utf-8",
                ("{\"key\":\"" + key.replace("\"", "") + "\",\"hash\":\"" + hash + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }

    private static boolean isImage(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif") || p.endsWith(".webp");
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        return "image/jpeg";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String text, Request req) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            req.params.put(key, value);
        }
    }

    /** Reads the text fields and the file names of a multipart/form-data body. */
    private static void parseMultipart(byte[] body, String type, Request req) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null) continue;
            if (fileName != null) {
                req.fileNames.add(fileName);
                req.params.put(name, fileName);
                req.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
