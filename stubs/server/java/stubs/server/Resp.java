package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import okhttp3.mockwebserver.MockResponse;

/**
 * Response helpers of the stub server (stands in for the HTTP layer of the remote back ends):
 * JSON bodies, status lines with reason phrases the app may show, and the date format the app parses.
 */
public final class Resp {
    /** Dates on the wire: no zone, no millis; parses with every date pattern the app's Gson instances use. */
    public static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Resp() {
    }

    public static MockResponse status(int code, String reason) {
        return new MockResponse().setStatus("HTTP/1.1 " + code + " " + reason);
    }

    public static MockResponse json(int code, String reason, JsonElement body) {
        return status(code, reason)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body == null ? "null" : GSON.toJson(body));
    }

    public static MockResponse ok(JsonElement body) {
        return json(200, "OK", body);
    }

    public static MockResponse created(JsonElement body) {
        return json(201, "Created", body);
    }

    /** 200 with a single JSON scalar (for Call&lt;String&gt;, Call&lt;Integer&gt;, Call&lt;Float&gt;). */
    public static MockResponse scalar(Object value) {
        JsonPrimitive p;
        if (value instanceof Number) {
            p = new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            p = new JsonPrimitive((Boolean) value);
        } else {
            p = new JsonPrimitive(String.valueOf(value));
        }
        return ok(p);
    }

    /** 200 with a small JSON object, for Call&lt;Void&gt; / Call&lt;ResponseBody&gt; answers. */
    public static MockResponse done(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", message);
        return ok(o);
    }

    public static MockResponse noContent() {
        return status(204, "No Content");
    }

    public static MockResponse text(int code, String reason, String body) {
        return status(code, reason).setHeader("Content-Type", "text/plain; charset=utf-8").setBody(body);
    }

    public static MockResponse html(String body) {
        return status(200, "OK").setHeader("Content-Type", "text/html; charset=utf-8").setBody(body);
    }

    /** Unknown or expired SessionId/UserToken pair: the app shows "session expired" and logs out. */
    public static MockResponse unauthorized() {
        return text(401, "Sessione scaduta", "Sessione non valida o scaduta");
    }

    public static MockResponse badRequest(String reason) {
        return text(400, reason, reason);
    }

    public static MockResponse notFound(String reason) {
        return text(404, reason, reason);
    }

    public static MockResponse conflict(String reason) {
        return text(409, reason, reason);
    }

    public static MockResponse serverError(String reason, String body) {
        return text(500, reason, body);
    }

    public static MockResponse serverErrorJson(String reason, JsonElement body) {
        return json(500, reason, body);
    }

    public static String date(Date d) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN, Locale.ROOT);
        f.setTimeZone(TimeZone.getDefault());
        return f.format(d);
    }

    public static String now() {
        return date(new Date());
    }

    public static String daysFromNow(int days) {
        return date(new Date(System.currentTimeMillis() + days * 86_400_000L));
    }

    public static Date parseDate(String s) {
        if (s == null || s.length() < 19) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN, Locale.ROOT);
            return f.parse(s.substring(0, 19));
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
