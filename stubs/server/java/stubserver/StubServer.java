// Stand-in for the app's server (not part of the app): a plain JDK HTTP server on 127.0.0.1:8077 that
// every server name of the app (api.example, train.example, ... see stubs/hosts) reaches. Each area of
// endpoints registers itself in the constructor; GET /files/<name> serves uploads and seed files.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    public static final int PORT = 8077;
    public static final String FILES_URL = "http://api.example:" + PORT + "/files/";

    private static StubServer instance;

    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private int fileCount;

    /** The loopback address to listen on (the hosts file points the app's server names at it). */
    public static final String HOST = System.getProperty("stubserver.host", "127.0.0.1");

    private StubServer() {
        UserApi.register(this);
        NoticeApi.register(this);
        CourseApi.register(this);
        TrainApi.register(this);
        LiveApi.register(this);
        ExamApi.register(this);
        ForumApi.register(this);
        FaultApi.register(this);
        ShopApi.register(this);
        PersonalApi.register(this);
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            StubServer s = new StubServer();
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
                http.createContext("/", s::serve);
                http.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                http.start();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server cannot listen on " + HOST + ":" + PORT, e);
            }
            instance = s;
        }
        return instance;
    }

    public static void main(String[] args) {
        start();
        System.out.println("Stand-in server on http://" + HOST + ":" + PORT + "/ (data: " + Data.dir().getAbsolutePath() + ")");
    }

    /**
     * Registers an endpoint and returns the one it replaces (or null); the path is matched case-insensitively, with
     * repeated and leading slashes ignored.
     */
    public Api on(String path, Api api) {
        return routes.put(norm(path), api);
    }

    /** Keeps an uploaded file and returns its address: http://api.example:8077/files/&lt;name&gt;. */
    public synchronized String saveFile(String originalName, byte[] data) {
        String safe = originalName == null ? "file" : originalName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (++fileCount) + "_" + safe;
        files.put(name, data);
        return FILES_URL + name;
    }

    static String norm(String path) {
        String p = path.toLowerCase(Locale.ROOT).replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static final AtomicInteger busy = new AtomicInteger();
    private static volatile long lastDone = System.nanoTime();

    /** Whether no request is being served and none was for the given time (tests wait for replies to settle). */
    public static boolean quietFor(long millis) {
        return busy.get() == 0 && System.nanoTime() - lastDone >= millis * 1000000L;
    }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            respond(ex);
        } finally {
            lastDone = System.nanoTime();
            busy.decrementAndGet();
        }
    }

    private void respond(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        try {
            Req req = new Req(ex);
            String path = norm(req.path());
            Object out;
            if (path.startsWith("files/")) {
                String name = req.path().substring(req.path().lastIndexOf('/') + 1);
                out = file(name);
                type = URLConnection.guessContentTypeFromName(name);
                if (type == null) type = "application/octet-stream";
                if (out == null) {
                    code = 404;
                    type = "text/plain; charset=utf-8";
                    out = "no such file: " + name;
                }
            } else {
                Api api = routes.get(path);
                if (api == null) {
                    code = 404;
                    out = Reply.fail("没有这个接口: " + req.path());
                } else {
                    synchronized (this) {
                        out = api.handle(req);
                        if (!(out instanceof String) && !(out instanceof byte[])) out = gson.toJson(out);
                    }
                    if (out instanceof byte[]) type = "application/octet-stream";
                }
            }
            bytes = out instanceof byte[] ? (byte[]) out
                    : (out instanceof String ? (String) out : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            bytes = gson.toJson(Reply.fail(e.toString())).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("stub-server: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** An uploaded file, else a seed file from stubs/server/data/files/, else null. */
    private byte[] file(String name) throws IOException {
        synchronized (this) {
            if (files.containsKey(name)) return files.get(name);
        }
        File f = new File(Data.dir(), "files/" + name);
        return name.isEmpty() || name.startsWith(".") || !f.isFile() ? null : Files.readAllBytes(f.toPath());
    }
}
