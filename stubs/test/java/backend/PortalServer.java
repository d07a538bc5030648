/*
 * Stand-in for the campus portal's HTTP backend (UrlUtils.getBaseUrl(), which cannot be reached
 * here). A small working server on loopback with in-memory data that its seed file
 * (backend/seed.json) sets up. It takes requests the way the app's HttpTask sends them: a form
 * POST to /spi?code=<endpoint> (also with the doubled slash //spi), a "token" form field (the
 * school login's token) and a "token" header (the card login's token). It answers
 * {code, message, detailMessage, data}: code 0 with the data, 10001 when the call needs a signed-in
 * user and carries no live token, 1 with a message for a refused request. Logins check the
 * password and issue a token; lists come from the data, searches filter, pages page, deletes
 * delete, updates update, uploads store the file and answer its path. GET /files/... gives back
 * an uploaded file or a generated picture, GET /video?file=... the same by its path; GET /h/... a
 * plain web page.
 *
 * Start it alone with: mvn -q test-compile exec:java -Dexec.mainClass=backend.PortalServer
 * -Dexec.classpathScope=test [-Dexec.args=PORT]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PortalServer {

    /** What a request carries: its form fields and the user its token belongs to (null without one). */
    static final class Call {
        final Map<String, String> form;
        final String userId;
        final byte[] fileBytes;
        final String fileName;

        Call(Map<String, String> form, String userId, byte[] fileBytes, String fileName) {
            this.form = form;
            this.userId = userId;
            this.fileBytes = fileBytes;
            this.fileName = fileName;
        }

        String get(String key) {
            String value = form.get(key);
            return value == null ? "" : value;
        }
    }

    /** An answer that is not code 0. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Endpoint {
        JsonElement handle(Call call);
    }

    private static final String[] PUBLIC = {"login", "loginByAccount", "loginByPhone", "getVfCode",
            "queryAppVersion", "S20190822001", "S20200515001"};

    private final ServerSocket server;
    private final String base;
    private final JsonObject data;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    public PortalServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        base = "http://127.0.0.1:" + server.getLocalPort();
        try (InputStream in = PortalServer.class.getResourceAsStream("seed.json")) {
            String seed = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            data = JsonParser.parseString(seed).getAsJsonObject();
        }
        Endpoints.register(this);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        PortalServer server = new PortalServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090).start();
        System.out.println("portal backend stand-in on " + server.baseUrl());
        // The accept thread is a daemon, so the server keeps serving until this process is stopped.
        Thread.currentThread().join();
    }

    public PortalServer start() {
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> handle(socket), "portal-request").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "portal-server");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // closing a closed server is nothing to report
        }
    }

    /** One HTTP/1.1 request per connection: the request line, the headers, a body of Content-Length bytes. */
    private void handle(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            Map<String, String> headers = new HashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
            byte[] body = new byte[length];
            int read = 0;
            while (read < length) {
                int n = in.read(body, read, length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            Response response = serve(requestLine.split(" ")[1], headers, body);
            out.write(("HTTP/1.1 " + response.status + " OK\r\nContent-Type: " + response.type + "\r\nContent-Length: "
                    + response.body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(response.body);
        } catch (IOException e) {
            // the client went away; nothing to answer
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString("ISO-8859-1");
    }

    static final class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** http://127.0.0.1:PORT, the address the app's base-URL setting takes. */
    public String baseUrl() {
        return base;
    }

    public JsonObject data() {
        return data;
    }

    void on(String code, Endpoint endpoint) {
        endpoints.put(code, endpoint);
    }

    String newSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    void endSession(Call call) {
        sessions.values().removeIf(id -> id.equals(call.userId));
    }

    void putSmsCode(String phone, String code) {
        smsCodes.put(phone, code);
    }

    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The bytes served for a file path: an uploaded file, or for an app package a fixed placeholder. */
    byte[] fileBytes(String path) {
        byte[] stored = files.get(path);
        if (stored != null) {
            return stored;
        }
        return path.endsWith(".apk") ? ("app package " + path).getBytes(StandardCharsets.UTF_8) : Pictures.png(path);
    }

    /** The size of a version's app package, as the version answers report it. */
    long appSize(JsonObject version) {
        return fileBytes(version.get("appFile").getAsString()).length;
    }

    String storeFile(String folder, String name, byte[] bytes) {
        String path = folder + System.currentTimeMillis() + "_" + name;
        files.put(path, bytes);
        return path;
    }

    private Response serve(String target, Map<String, String> headers, byte[] body) {
        // The raw target is read as text: "//spi?code=x" would parse as an authority, not a path.
        String path = target.split("\\?")[0].replaceAll("/+", "/");
        String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
        if (path.equals("/spi") || path.equals("/uploadIm")) {
            return api(path, query, headers, body);
        } else if (path.startsWith("/files/") || path.startsWith("/uploadfiles/")) {
            return new Response(200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png", fileBytes(path));
        } else if (path.equals("/video")) {
            // A video is served by its stored path, as /files/ serves it.
            return new Response(200, "video/mp4", fileBytes(parseQuery(query).get("file")));
        } else if (path.startsWith("/h/")) {
            return new Response(200, "text/html; charset=utf-8",
                    ("<html><head><title>" + path.substring(3) + "</title></head><body>" + path + "</body></html>")
                            .getBytes(StandardCharsets.UTF_8));
        }
        return new Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private Response api(String path, String query, Map<String, String> headers, byte[] body) {
        String contentType = headers.get("content-type");
        Map<String, String> form = new LinkedHashMap<>();
        byte[][] file = new byte[1][];
        String[] fileName = new String[1];
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            Multipart.parse(body, contentType, form, file, fileName);
        } else {
            form.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
        }
        String code = path.equals("/uploadIm") ? "uploadIm" : parseQuery(query).get("code");
        String userId = sessions.get(form.getOrDefault("token", ""));
        if (userId == null) {
            String header = headers.get("token");
            userId = header == null ? null : sessions.get(header);
        }
        JsonObject reply = new JsonObject();
        try {
            Endpoint endpoint = endpoints.get(code);
            if (endpoint == null) {
                throw new Refusal(404, "unknown endpoint " + code);
            }
            if (userId == null && !isPublic(code)) {
                throw new Refusal(10001, "未登录或者登录已失效，请重新登录");
            }
            JsonElement result = endpoint.handle(new Call(form, userId, file[0], fileName[0]));
            reply.addProperty("code", 0);
            reply.addProperty("message", "ok");
            reply.addProperty("detailMessage", "");
            reply.add("data", result == null ? JsonNull.INSTANCE : result);
        } catch (Refusal refusal) {
            reply.addProperty("code", refusal.code);
            reply.addProperty("message", refusal.getMessage());
            reply.addProperty("detailMessage", refusal.getMessage());
            reply.add("data", JsonNull.INSTANCE);
        }
        return new Response(200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static boolean isPublic(String code) {
        for (String open : PUBLIC) {
            if (open.equals(code)) {
                return true;
            }
        }
        return false;
    }

    static Map<String, String> parseQuery(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** The multipart form of an upload: its text fields and its one file. */
    static final class Multipart {
        static void parse(byte[] body, String contentType, Map<String, String> form, byte[][] file, String[] fileName) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                java.util.regex.Matcher filename = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                if (filename.find()) {
                    fileName[0] = filename.group(1);
                    file[0] = content.getBytes(StandardCharsets.ISO_8859_1);
                } else {
                    form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** Generated pictures for the picture paths that nobody uploaded: a small square, its colour taken from the path. */
    static final class Pictures {
        static byte[] png(String path) {
            int rgb = path.hashCode() & 0xFFFFFF;
            int w = 16;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < w; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write((rgb >> 16) & 0xFF);
                    raw.write((rgb >> 8) & 0xFF);
                    raw.write(rgb & 0xFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
                chunk(png, "IHDR", header.array());
                java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
                try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(zipped)) {
                    z.write(raw.toByteArray());
                }
                chunk(png, "IDAT", zipped.toByteArray());
                chunk(png, "IEND", new byte[0]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return png.toByteArray();
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(type.getBytes(StandardCharsets.US_ASCII));
            crc.update(body);
            out.write(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
            out.write(type.getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
        }
    }
}
