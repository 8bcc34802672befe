package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The in-memory state of the remote back ends (stands in for their databases): loaded from
 * {@code stubs/seed.json} (system property {@code stubs.seed}, else that path under the working
 * directory), then changed by the calls. Users carry their own address book, saved cards, coupons,
 * wishlist, pocket lots, orders, tickets and returns; sessions pair a SessionId with a UserToken;
 * carts are kept by cart id. Every method that touches the state is synchronized on this object, and
 * the server runs each request under the same lock.
 */
public final class State {
    /** A shop session: the SessionId/UserToken pair the app carries. */
    public static final class Session {
        public final String sessionId;
        public final String userToken;
        public final String userId;
        public boolean loggedOut;

        Session(String sessionId, String userToken, String userId) {
            this.sessionId = sessionId;
            this.userToken = userToken;
            this.userId = userId;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** cart id -> cart (internal JSON form, see CartBackend). */
    private final Map<String, JsonObject> carts = new LinkedHashMap<>();
    /** user id -> id of the user's current cart. */
    private final Map<String, String> currentCart = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    /** Free-form maps the back ends keep beside the users (instant-cashback claims, uploads...). */
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();

    public State(JsonObject seed) {
        this.seed = seed;
        resolveDates(seed);
        for (JsonElement u : array(seed, "users")) {
            JsonObject user = u.getAsJsonObject();
            users.put(str(user, "userId"), user);
        }
        for (JsonElement s : array(seed, "sessions")) {
            JsonObject o = s.getAsJsonObject();
            Session session = new Session(str(o, "SessionId"), str(o, "UserToken"), str(o, "userId"));
            sessions.put(session.sessionId, session);
        }
        JsonObject c = seed.has("counters") ? seed.getAsJsonObject("counters") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            counters.put(e.getKey(), e.getValue().getAsInt());
        }
    }

    /** Seed dates written "@+Nd" / "@-Nd" become N days from now, in the wire format. */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                if (v.isJsonPrimitive() && isRelativeDate(v.getAsString())) {
                    m.setValue(new com.google.gson.JsonPrimitive(relativeDate(v.getAsString())));
                } else {
                    resolveDates(v);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement v = a.get(i);
                if (v.isJsonPrimitive() && isRelativeDate(v.getAsString())) {
                    a.set(i, new com.google.gson.JsonPrimitive(relativeDate(v.getAsString())));
                } else {
                    resolveDates(v);
                }
            }
        }
    }

    private static boolean isRelativeDate(String s) {
        return s.matches("@[+-]\\d+d");
    }

    private static String relativeDate(String s) {
        int days = Integer.parseInt(s.substring(1, s.length() - 1).replace("+", ""));
        return Resp.daysFromNow(days);
    }

    /** Loads the seed from the system property {@code stubs.seed} or {@code stubs/seed.json}. */
    public static State load() throws IOException {
        String p = System.getProperty("stubs.seed");
        Path path = p != null ? Paths.get(p) : Paths.get("stubs", "seed.json");
        return load(path);
    }

    public static State load(Path path) throws IOException {
        try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    // ---- seed sections ----

    /** A top-level part of the seed (live object: changes stay); an empty one when the seed has none. */
    public synchronized JsonObject section(String name) {
        JsonElement e = seed.get(name);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            seed.add(name, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    /** A value of the seed's "settings" section. */
    public synchronized String setting(String key, String def) {
        JsonObject s = section("settings");
        return s.has(key) && !s.get(key).isJsonNull() ? s.get(key).getAsString() : def;
    }

    // ---- users and sessions ----

    /** The user id of a valid (known, matching, not logged out) shop session, else null. */
    public synchronized String userIdForShopSession(String sessionId, String userToken) {
        if (sessionId == null || userToken == null) {
            return null;
        }
        Session s = sessions.get(sessionId);
        if (s == null || s.loggedOut || !s.userToken.equals(userToken) || !users.containsKey(s.userId)) {
            return null;
        }
        return s.userId;
    }

    /** The session with this id if it is valid, whatever token it is sent with; else null. */
    public synchronized Session session(String sessionId) {
        Session s = sessionId == null ? null : sessions.get(sessionId);
        return s == null || s.loggedOut ? null : s;
    }

    public synchronized Session newSession(String userId) {
        Session s = new Session("S" + token(24), token(32), userId);
        sessions.put(s.sessionId, s);
        return s;
    }

    public synchronized void endSession(String sessionId) {
        Session s = sessions.get(sessionId);
        if (s != null) {
            s.loggedOut = true;
        }
    }

    public synchronized JsonObject user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public synchronized JsonObject userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (JsonObject u : users.values()) {
            if (email.trim().equalsIgnoreCase(str(u, "Email"))) {
                return u;
            }
        }
        return null;
    }

    /** A user by a field value (e.g. "FacebookToken"), or null. */
    public synchronized JsonObject userBy(String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject u : users.values()) {
            if (value.equals(str(u, key))) {
                return u;
            }
        }
        return null;
    }

    public synchronized JsonObject addUser(JsonObject user) {
        String id = String.valueOf(nextId("user"));
        user.addProperty("userId", id);
        users.put(id, user);
        return user;
    }

    public synchronized List<JsonObject> users() {
        return new ArrayList<>(users.values());
    }

    // ---- carts ----

    public synchronized JsonObject cart(String cartId) {
        return cartId == null ? null : carts.get(cartId);
    }

    public synchronized String currentCartId(String userId) {
        return currentCart.get(userId);
    }

    public synchronized void putCart(String userId, JsonObject cart) {
        String id = str(cart, "SessionID");
        carts.put(id, cart);
        currentCart.put(userId, id);
    }

    /** After an order: the user's next cart is a new one. */
    public synchronized void closeCart(String userId) {
        currentCart.remove(userId);
    }

    // ---- pocket (credit with expiry lots), shared by the cart back end and the wallet ----

    /** The user's active pocket lots: objects with "PocketID", "Balance", "ExpirationDate". */
    public synchronized JsonArray pocketLots(String userId) {
        JsonObject u = user(userId);
        JsonArray out = new JsonArray();
        if (u == null) {
            return out;
        }
        String now = Resp.now();
        for (JsonElement e : list(u, "pocket")) {
            JsonObject lot = e.getAsJsonObject();
            if (num(lot, "Balance") > 0.0001 && str(lot, "ExpirationDate").compareTo(now) > 0) {
                out.add(lot);
            }
        }
        return out;
    }

    public synchronized double pocketBalance(String userId) {
        double sum = 0;
        for (JsonElement e : pocketLots(userId)) {
            sum += num(e.getAsJsonObject(), "Balance");
        }
        return round2(sum);
    }

    public synchronized void addPocketCredit(String userId, double amount, String expirationDate) {
        JsonObject u = user(userId);
        if (u == null || amount <= 0) {
            return;
        }
        JsonObject lot = new JsonObject();
        lot.addProperty("PocketID", nextId("pocketLot"));
        lot.addProperty("Balance", round2(amount));
        lot.addProperty("ExpirationDate", expirationDate);
        list(u, "pocket").add(lot);
    }

    /** Takes up to amount from the lots expiring first; returns what was taken. */
    public synchronized double takePocketCredit(String userId, double amount) {
        double left = amount;
        List<JsonObject> lots = new ArrayList<>();
        for (JsonElement e : pocketLots(userId)) {
            lots.add(e.getAsJsonObject());
        }
        lots.sort((a, b) -> str(a, "ExpirationDate").compareTo(str(b, "ExpirationDate")));
        for (JsonObject lot : lots) {
            if (left <= 0.0001) {
                break;
            }
            double b = num(lot, "Balance");
            double take = Math.min(b, left);
            lot.addProperty("Balance", round2(b - take));
            left -= take;
        }
        return round2(amount - Math.max(0, left));
    }

    // ---- ids, tables ----

    public synchronized int nextId(String kind) {
        int n = counters.getOrDefault(kind, 1000) + 1;
        counters.put(kind, n);
        return n;
    }

    /** A named free-form table (created empty on first use). */
    public synchronized Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public static String token(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return b.toString();
    }

    // ---- small JSON helpers used by every back end ----

    public static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The array under key, created (and attached) when missing. */
    public static JsonArray list(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The string under the first key present (keys compared ignoring case), or null. */
    public static String strAny(JsonObject o, String... keys) {
        if (o == null) {
            return null;
        }
        for (String k : keys) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(k) && e.getValue().isJsonPrimitive()) {
                    return e.getValue().getAsString();
                }
            }
        }
        return null;
    }

    public static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static int integer(JsonObject o, String key) {
        return (int) Math.round(num(o, key));
    }

    public static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return false;
        }
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString());
    }

    public static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    public static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    public static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }
}
