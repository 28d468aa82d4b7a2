// Stand-in for the app's server (not part of the app): one request, with its parameters read from the
// query string, a form body, multipart text fields or a JSON object body (parameter names case-insensitive).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {

    /** An uploaded file of a multipart request. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final String method;
    private final String path;
    private final String body;
    private final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final List<Part> files = new ArrayList<>();

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        URI u = ex.getRequestURI();
        // a request line "GET //api/..." parses as authority "api": put it back into the path
        path = u.getScheme() == null && u.getAuthority() != null ? "//" + u.getAuthority() + u.getPath() : u.getPath();
        byte[] raw = readAll(ex.getRequestBody());
        body = new String(raw, StandardCharsets.UTF_8);
        form(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.contains("multipart/form-data")) {
            multipart(raw, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.contains("x-www-form-urlencoded")) {
            form(body);
        } else if (body.trim().startsWith("{")) {
            json(body);
        }
    }

    public String method() { return method; }

    /** The path as sent, e.g. "//api/QLVB/GetStatus". */
    public String path() { return path; }

    /** The body as UTF-8 text (a JSON body is read from here). */
    public String body() { return body; }

    /** The named parameter (name case-insensitive), or null. */
    public String p(String name) { return params.get(name); }

    /** The named parameter, or def when absent. */
    public String p(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    /** All parameters. */
    public Map<String, String> params() { return params; }

    /** The uploaded files of a multipart request, in order. */
    public List<Part> files() { return files; }

    private void form(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** The top-level members of a JSON object body: primitives as text, objects and arrays as JSON. */
    private void json(String s) {
        try {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(s).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException notJson) {
            // not a JSON object: body() still holds it
        }
    }

    private void multipart(byte[] b, String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(contentType);
        if (!m.find()) return;
        byte[] delim = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, Arrays.copyOfRange(delim, 2, delim.length), 0) - 2; // the first has no CRLF before it
        while (pos >= -2) {
            int start = pos + delim.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break; // closing delimiter
            int headEnd = indexOf(b, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(b, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, next);
            String name = attr(head, ";\\s*name=\"([^\"]*)\"");
            String filename = attr(head, ";\\s*filename=\"([^\"]*)\"");
            if (filename == null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                files.add(new Part(name, filename, attr(head, "(?i)content-type:\\s*([^\\r\\n]+)"), data));
            }
            pos = next;
        }
    }

    private static String attr(String head, String regex) {
        Matcher m = Pattern.compile(regex).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (b[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
