package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import okhttp3.Headers;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One request as the remote back ends would see it (stands in for their HTTP request parsing):
 * method, host (from the Host header: the stub is reached through CONNECT tunnels), path and its
 * segments, query (repeated keys kept), headers, and the body as JSON, form, multipart parts and text.
 */
public final class Req {
    /** One part of a multipart body. */
    public static final class Part {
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

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public final String method;
    public final String host;
    /** Path without the query, percent-decoded per segment in {@link #segments}. */
    public final String path;
    public final List<String> segments;
    public final Map<String, List<String>> query;
    public final Headers headers;
    public final byte[] bodyBytes;
    public final String text;
    /** The body parsed as JSON (any content type), or null when it is not JSON. */
    public final JsonElement json;
    public final Map<String, List<String>> form;
    public final List<Part> parts;

    public Req(RecordedRequest r) {
        this.method = r.getMethod().toUpperCase(Locale.ROOT);
        String h = r.getHeader("Host");
        if (h != null && h.indexOf(':') > 0) {
            h = h.substring(0, h.indexOf(':'));
        }
        this.host = h == null ? "" : h.toLowerCase(Locale.ROOT);
        String target = r.getPath() == null ? "/" : r.getPath();
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int slash = target.indexOf('/', target.indexOf("//") + 2);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int qm = target.indexOf('?');
        this.path = qm < 0 ? target : target.substring(0, qm);
        this.query = parsePairs(qm < 0 ? "" : target.substring(qm + 1));
        List<String> segs = new ArrayList<>();
        String[] raw = path.split("/", -1);
        for (int i = 1; i < raw.length; i++) {
            segs.add(decode(raw[i]));
        }
        // "/a/b/" keeps a trailing empty segment: drop it, routes accept both forms
        if (!segs.isEmpty() && segs.get(segs.size() - 1).isEmpty()) {
            segs.remove(segs.size() - 1);
        }
        this.segments = Collections.unmodifiableList(segs);
        this.headers = r.getHeaders();
        this.bodyBytes = r.getBody().clone().readByteArray();
        this.text = new String(bodyBytes, StandardCharsets.UTF_8);
        String ct = headers.get("Content-Type");
        String ctl = ct == null ? "" : ct.toLowerCase(Locale.ROOT);
        if (ctl.startsWith("multipart/")) {
            this.parts = parseMultipart(bodyBytes, boundary(ct));
            this.form = new LinkedHashMap<>();
            for (Part p : parts) {
                if (p.filename == null) {
                    form.computeIfAbsent(p.name, k -> new ArrayList<>()).add(p.text());
                }
            }
            this.json = null;
        } else {
            this.parts = Collections.emptyList();
            this.json = parseJson(text);
            if (json == null && ctl.startsWith("application/x-www-form-urlencoded")) {
                this.form = parsePairs(text.trim());
            } else if (json == null && text.contains("=") && !text.trim().startsWith("<")) {
                this.form = parsePairs(text.trim());
            } else {
                this.form = new LinkedHashMap<>();
            }
        }
    }

    private static JsonElement parseJson(String s) {
        String t = s.trim();
        if (t.isEmpty() || !(t.startsWith("{") || t.startsWith("[") || t.startsWith("\""))) {
            return null;
        }
        try {
            return JsonParser.parseString(t);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static Map<String, List<String>> parsePairs(String s) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decodeForm(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decodeForm(pair.substring(eq + 1));
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    private static String boundary(String contentType) {
        for (String p : contentType.split(";")) {
            String t = p.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = t.substring(9);
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        return null;
    }

    private static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> out = new ArrayList<>();
        if (boundary == null) {
            return out;
        }
        // ISO-8859-1 maps bytes 1:1 to chars, so indexes found in the string are byte offsets
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (s.startsWith("--", start)) {
                break;
            }
            int headersStart = s.indexOf("\r\n", start) + 2;
            int headersEnd = s.indexOf("\r\n\r\n", headersStart);
            int next = s.indexOf("\r\n" + delim, headersEnd);
            if (headersStart < 2 || headersEnd < 0 || next < 0) {
                break;
            }
            String name = null;
            String filename = null;
            String type = null;
            for (String line : s.substring(headersStart, headersEnd).split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    filename = param(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            byte[] data = new byte[next - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, data, 0, data.length);
            out.add(new Part(name, filename, type, data));
            pos = next + 2;
        }
        return out;
    }

    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            String t = p.trim();
            int eq = t.indexOf('=');
            if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = t.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    // ---- accessors ----

    public String header(String name) {
        return headers.get(name);
    }

    public String q(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** First query value under any of the given names (case-insensitive). */
    public String qAny(String... names) {
        for (String n : names) {
            for (Map.Entry<String, List<String>> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(n) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
        }
        return null;
    }

    public int qInt(String name, int def) {
        try {
            String v = q(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String f(String name) {
        List<String> v = form.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public List<String> fAll(String name) {
        List<String> v = form.get(name);
        return v == null ? Collections.<String>emptyList() : v;
    }

    public JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    public String seg(int i) {
        return i < segments.size() ? segments.get(i) : null;
    }

    public int size() {
        return segments.size();
    }

    public boolean is(String m) {
        return method.equals(m);
    }

    /**
     * Matches the path segments against a pattern: "*" matches any one segment, "**" the rest
     * (zero or more), "*city" any segment ending in "city"; other pattern segments match literally,
     * ignoring case.
     */
    public boolean match(String pattern) {
        String[] p = pattern.startsWith("/") ? pattern.substring(1).split("/") : pattern.split("/");
        int i = 0;
        for (; i < p.length; i++) {
            if (p[i].equals("**")) {
                return true;
            }
            if (i >= segments.size()) {
                return false;
            }
            String s = segments.get(i);
            if (p[i].equals("*")) {
                continue;
            }
            if (p[i].startsWith("*")) {
                if (!s.toLowerCase(Locale.ROOT).endsWith(p[i].substring(1).toLowerCase(Locale.ROOT))) {
                    return false;
                }
                continue;
            }
            if (!p[i].equalsIgnoreCase(s)) {
                return false;
            }
        }
        return i == segments.size();
    }

    public boolean hostStarts(String prefix) {
        return host.startsWith(prefix);
    }

    @Override
    public String toString() {
        return method + " " + host + path;
    }
}
