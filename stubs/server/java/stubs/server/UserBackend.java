package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for back end K, the user service ({@code user.api.shopbackend.example/api/<tenant>/...}):
 * login (e-mail or social token) and registration issuing sessions, password recovery and change,
 * device registration, the profile, the address book, orders, the user's coupons and saved cards.
 */
public final class UserBackend implements Backend {
    private static final String EMAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

    @Override
    public MockResponse handle(Req req, State state) {
        if (req.host.contains("walletprovider") || !"api".equalsIgnoreCase(req.seg(0)) || req.size() < 3) {
            return null;
        }
        String tenant = State.lower(req.seg(1));
        if (tenant.equals("v1") || tenant.equals("v2") || tenant.equals("client")) {
            return null;
        }
        if (req.is("POST") && req.match("/api/*/login")) {
            return login(req, state);
        }
        if (req.is("PUT") && req.match("/api/*/login")) {
            return recover(req, state);
        }
        if (req.is("PUT") && req.match("/api/*/login/*")) {
            return changePassword(req, state);
        }
        if (req.is("POST") && req.match("/api/*/register")) {
            return register(req, state, false);
        }
        if (req.is("POST") && req.match("/api/*/user")) {
            return register(req, state, true);
        }
        if (!req.match("/api/*/user/*/**")) {
            return null;
        }
        String uid = Shop.userFromPath(req, state, 3);
        if (uid == null) {
            return Resp.unauthorized();
        }
        JsonObject user = state.user(uid);
        if (req.match("/api/*/user/*")) {
            if (req.is("GET")) {
                return Resp.ok(details(user));
            }
            if (req.is("PUT")) {
                return updateUser(req, user);
            }
        }
        if (req.is("POST") && req.match("/api/*/user/*/deviceinfo")) {
            return deviceInfo(req, state, user);
        }
        if (req.match("/api/*/user/*/address/**")) {
            return addresses(req, state, user);
        }
        if (req.is("GET") && req.match("/api/*/user/*/order")) {
            return Resp.ok(orders(state, user));
        }
        if (req.is("GET") && req.match("/api/*/user/*/orders")) {
            JsonArray all = orders(state, user);
            int offset = Math.max(0, req.qInt("offset", 0));
            int limit = Math.max(1, req.qInt("limit", 6));
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
                page.add(all.get(i));
            }
            JsonObject o = new JsonObject();
            o.addProperty("TotalOrders", all.size());
            o.add("OrderResources", page);
            return Resp.ok(o);
        }
        if (req.is("GET") && req.match("/api/*/user/*/order/*")) {
            for (JsonElement e : orders(state, user)) {
                if (String.valueOf(State.integer(e.getAsJsonObject(), "IdOrdine")).equals(req.seg(5))) {
                    return Resp.ok(e);
                }
            }
            return Resp.notFound("Ordine non trovato");
        }
        if (req.is("GET") && req.match("/api/*/user/*/coupons")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : State.list(user, "coupons")) {
                JsonObject def = Shop.couponDef(state, State.str(e.getAsJsonObject(), "Coupon"));
                if (def != null && !"Pocket".equalsIgnoreCase(State.str(def, "PromotionType"))) {
                    out.add(CartBackend.couponView(state, def, e.getAsJsonObject()));
                }
            }
            return Resp.ok(out);
        }
        if (req.is("GET") && req.match("/api/*/user/*/creditcards")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : State.list(user, "cards")) {
                out.add(Shop.cardView(e.getAsJsonObject()));
            }
            return Resp.ok(out);
        }
        if (req.is("DELETE") && req.match("/api/*/user/*/creditcard/*")) {
            JsonObject card = Shop.card(user, req.seg(5));
            if (card == null) {
                return Resp.notFound("Carta inesistente");
            }
            State.list(user, "cards").remove(card);
            return Resp.done("Carta eliminata");
        }
        return null;
    }

    // ---- K1, K2/K3, K4, K6 ----

    private MockResponse login(Req req, State state) {
        String social = req.f("SocialToken");
        JsonObject user = null;
        if (social != null && !social.isEmpty()) {
            for (JsonObject u : state.users()) {
                for (JsonElement t : State.array(u, "SocialTokens")) {
                    if (social.equals(t.getAsString())) {
                        user = u;
                    }
                }
            }
            if (user == null) {
                return Resp.status(403, "Account social non collegato a nessun utente");
            }
        } else {
            user = state.userByEmail(req.f("Email"));
            if (user == null || !State.str(user, "Password").equals(req.f("Password"))) {
                return Resp.status(403, "Email o password non corretti");
            }
        }
        return Resp.ok(userKey(state.newSession(State.str(user, "userId"))));
    }

    private static JsonObject userKey(State.Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("SessionId", s.sessionId);
        o.addProperty("UserToken", s.userToken);
        return o;
    }

    private static String passwordProblem(String p) {
        if (p == null || p.length() < 8) {
            return "La password deve avere almeno 8 caratteri";
        }
        if (!p.matches(".*[0-9].*") || !p.matches(".*[A-Za-z].*")) {
            return "La password deve contenere lettere e numeri";
        }
        return null;
    }

    private MockResponse register(Req req, State state, boolean withCard) {
        String email = req.f("Email") == null ? "" : req.f("Email").trim();
        String password = req.f("Passwd");
        List<String[]> errors = new ArrayList<>();
        if (!email.matches(EMAIL)) {
            errors.add(new String[] {"400", "Indirizzo email non valido"});
        } else if (state.userByEmail(email) != null) {
            errors.add(new String[] {"409", "Utente già registrato con questa email"});
        }
        String pw = passwordProblem(password);
        if (pw != null) {
            errors.add(new String[] {"400", pw});
        }
        if (isBlank(req.f("Nome")) || isBlank(req.f("Cognome"))) {
            errors.add(new String[] {"400", "Nome e cognome sono obbligatori"});
        }
        if (!"true".equalsIgnoreCase(req.f("Privacy")) || !"true".equalsIgnoreCase(req.f("Termini"))) {
            errors.add(new String[] {"400", "È necessario accettare privacy e termini"});
        }
        if (withCard && isBlank(req.f("BIN"))) {
            errors.add(new String[] {"400", "Codice carta mancante"});
        }
        if (!errors.isEmpty()) {
            if (withCard) {
                return Resp.status(Integer.parseInt(errors.get(0)[0]), errors.get(0)[1]);
            }
            JsonObject o = new JsonObject();
            o.addProperty("HasErrors", true);
            JsonArray list = new JsonArray();
            for (String[] e : errors) {
                JsonObject err = new JsonObject();
                err.addProperty("Code", Integer.parseInt(e[0]));
                err.addProperty("Result", e[1]);
                list.add(err);
            }
            o.add("Errors", list);
            return Resp.ok(o);
        }
        JsonObject u = new JsonObject();
        u.addProperty("Email", email);
        u.addProperty("Password", password);
        u.addProperty("Nome", req.f("Nome").trim());
        u.addProperty("Cognome", req.f("Cognome").trim());
        u.addProperty("PartitaIva", nz(req.f("PartitaIva")));
        u.addProperty("Telefono", nz(req.f("Telefono")));
        u.addProperty("cellulare", nz(req.f("Telefono")));
        boolean male = "true".equalsIgnoreCase(req.f("Uomo"));
        u.addProperty("Uomo", male);
        u.addProperty("Sesso", male ? "male" : "female");
        u.addProperty("Newsletter", "true".equalsIgnoreCase(req.f("Newsletter")));
        u.addProperty("NewsletterSms", false);
        u.addProperty("Marketing2", "true".equalsIgnoreCase(req.f("Marketing2")));
        if (withCard) {
            u.addProperty("BIN", req.f("BIN"));
        }
        state.addUser(u);
        State.Session s = state.newSession(State.str(u, "userId"));
        JsonObject o = userKey(s);
        if (!withCard) {
            o.addProperty("HasErrors", false);
            o.add("Errors", new JsonArray());
        }
        return Resp.ok(o);
    }

    private MockResponse recover(Req req, State state) {
        String email = State.strAny(req.jsonObject(), "Email");
        if (email == null || !email.trim().matches(EMAIL)) {
            return Resp.badRequest("Indirizzo email non valido");
        }
        JsonObject r = new JsonObject();
        r.addProperty("Email", email.trim());
        r.addProperty("Known", state.userByEmail(email) != null);
        r.addProperty("At", Resp.now());
        state.table("passwordResets").put(email.trim().toLowerCase(Locale.ROOT), r);
        return Resp.done("Se l'indirizzo è registrato riceverai un'email per reimpostare la password");
    }

    private MockResponse changePassword(Req req, State state) {
        String uid = Shop.userFromPath(req, state, 3);
        if (uid == null) {
            return Resp.unauthorized();
        }
        JsonObject user = state.user(uid);
        JsonObject body = req.jsonObject();
        String email = State.strAny(body, "Email");
        String password = State.strAny(body, "Password", "Passwd", "NewPassword");
        if (email != null && !email.trim().equalsIgnoreCase(State.str(user, "Email"))) {
            return Resp.status(403, "L'email non corrisponde all'account");
        }
        String pw = passwordProblem(password);
        if (pw != null) {
            return Resp.badRequest(pw);
        }
        user.addProperty("Password", password);
        state.endSession(req.seg(3));
        return Resp.ok(userKey(state.newSession(uid)));
    }

    // ---- K5, K7, K8 ----

    private MockResponse deviceInfo(Req req, State state, JsonObject user) {
        JsonObject d = req.jsonObject();
        String id = State.strAny(d, "DeviceId");
        if (id == null || id.isEmpty()) {
            return Resp.badRequest("DeviceId mancante");
        }
        JsonArray devices = State.list(user, "devices");
        JsonObject found = null;
        for (JsonElement e : devices) {
            if (id.equals(State.str(e.getAsJsonObject(), "DeviceId"))) {
                found = e.getAsJsonObject();
            }
        }
        if (found == null) {
            found = new JsonObject();
            devices.add(found);
        }
        for (java.util.Map.Entry<String, JsonElement> e : d.entrySet()) {
            found.add(e.getKey(), e.getValue());
        }
        found.addProperty("LastSeen", Resp.now());
        if (State.bool(d, "IsLoggedOut")) {
            state.endSession(req.seg(3));
        }
        return Resp.done("Dispositivo registrato");
    }

    static JsonObject details(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"userId", "Nome", "Cognome", "Sesso", "Email", "PartitaIva", "DataNascita",
                "cellulare", "Telefono"}) {
            JsonElement v = user.get(k);
            if (v != null && !v.isJsonNull()) {
                o.add(k, v);
            }
        }
        o.addProperty("Uomo", State.bool(user, "Uomo"));
        o.addProperty("Newsletter", State.bool(user, "Newsletter"));
        o.addProperty("NewsletterSms", State.bool(user, "NewsletterSms"));
        return o;
    }

    private MockResponse updateUser(Req req, JsonObject user) {
        JsonObject body = req.jsonObject();
        if (body.has("Nome") && isBlank(State.str(body, "Nome")) || body.has("Cognome") && isBlank(State.str(body, "Cognome"))) {
            return Resp.badRequest("Nome e cognome sono obbligatori");
        }
        for (String k : new String[] {"Nome", "Cognome", "DataNascita", "Telefono", "cellulare", "PartitaIva",
                "Newsletter", "NewsletterSms"}) {
            JsonElement v = body.get(k);
            if (v != null && !v.isJsonNull()) {
                user.add(k, v);
            }
        }
        // One number per user: the app sends "Telefono" and reads "cellulare" first.
        if (body.has("Telefono") && !body.get("Telefono").isJsonNull() && !body.has("cellulare")) {
            user.add("cellulare", body.get("Telefono"));
        }
        if (body.has("Uomo") && !body.get("Uomo").isJsonNull()) {
            boolean male = State.bool(body, "Uomo");
            user.addProperty("Uomo", male);
            user.addProperty("Sesso", male ? "male" : "female");
        }
        return Resp.done("Profilo aggiornato");
    }

    // ---- K9-K13 ----

    private MockResponse addresses(Req req, State state, JsonObject user) {
        JsonArray book = State.list(user, "addresses");
        if (req.match("/api/*/user/*/address")) {
            if (req.is("GET")) {
                return Resp.ok(sorted(book));
            }
            JsonObject body = req.jsonObject();
            String problem = Shop.addressProblem(body);
            if (problem != null) {
                return Resp.badRequest(problem);
            }
            if (req.is("POST")) {
                JsonObject a = addressFrom(body);
                a.addProperty("ID", state.nextId("address"));
                a.addProperty("Ordinamento", book.size());
                book.add(a);
                return Resp.created(a);
            }
            if (req.is("PUT")) {
                JsonObject a = address(book, State.integer(body, "ID"));
                if (a == null) {
                    return Resp.notFound("Indirizzo non trovato");
                }
                JsonObject updated = addressFrom(body);
                for (java.util.Map.Entry<String, JsonElement> e : updated.entrySet()) {
                    a.add(e.getKey(), e.getValue());
                }
                return Resp.ok(a);
            }
        }
        if (req.is("DELETE") && req.match("/api/*/user/*/address/*")) {
            JsonObject a = address(book, parse(req.seg(5)));
            if (a == null) {
                return Resp.notFound("Indirizzo non trovato");
            }
            book.remove(a);
            renumber(book, null, 0);
            return Resp.done("Indirizzo eliminato");
        }
        if (req.is("PUT") && req.match("/api/*/user/*/address/*/*")) {
            JsonObject a = address(book, parse(req.seg(5)));
            if (a == null) {
                return Resp.notFound("Indirizzo non trovato");
            }
            renumber(book, a, Math.max(0, parse(req.seg(6))));
            return Resp.ok(a);
        }
        return null;
    }

    private static JsonObject addressFrom(JsonObject body) {
        JsonObject a = new JsonObject();
        for (String k : new String[] {"Nome", "Cognome", "Indirizzo", "Civico", "Cap", "Citta", "Telefono", "Presso"}) {
            a.addProperty(k, State.str(body, k).trim());
        }
        String prov = State.strAny(body, "SiglaProv", "SiglaProvincia");
        a.addProperty("SiglaProv", prov == null ? "" : prov.trim().toUpperCase(Locale.ROOT));
        String country = State.str(body, "SiglaPaese");
        a.addProperty("SiglaPaese", country.isEmpty() ? "IT" : country);
        return a;
    }

    private static JsonObject address(JsonArray book, int id) {
        for (JsonElement e : book) {
            if (State.integer(e.getAsJsonObject(), "ID") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Puts the moved address at the position, the others after it in their old order. */
    private static void renumber(JsonArray book, JsonObject moved, int position) {
        JsonArray order = sorted(book);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : order) {
            JsonObject a = address(book, State.integer(e.getAsJsonObject(), "ID"));
            if (a != moved) {
                list.add(a);
            }
        }
        if (moved != null) {
            list.add(Math.min(position, list.size()), moved);
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("Ordinamento", i);
        }
    }

    private static JsonArray sorted(JsonArray book) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : book) {
            list.add(e.getAsJsonObject());
        }
        list.sort((a, b) -> Integer.compare(State.integer(a, "Ordinamento"), State.integer(b, "Ordinamento")));
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            out.add(a.deepCopy());
        }
        return out;
    }

    // ---- K14-K16 ----

    /** The user's orders, newest first, as the app reads them. */
    static JsonArray orders(State state, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : State.list(user, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("NumOrdine")) {
                o.addProperty("NumOrdine", Shop.orderNumber(state, State.integer(o, "IdOrdine")));
            }
            if (State.bool(o, "Progress")) {
                progress(state, o);
            }
            if (!o.has("ProductCount")) {
                int n = 0;
                for (JsonElement l : State.array(o, "DettagliResources")) {
                    n += State.integer(l.getAsJsonObject(), "Qta");
                }
                o.addProperty("ProductCount", n);
            }
            list.add(o);
        }
        list.sort((a, b) -> State.str(b, "DataOrdine").compareTo(State.str(a, "DataOrdine")));
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            JsonObject copy = o.deepCopy();
            copy.remove("Progress");
            out.add(copy);
        }
        return out;
    }

    /**
     * Orders placed here move on with time: shipped after "orderShippedAfterHours", delivered after
     * "orderDeliveredAfterHours" (settings), after which they can be returned.
     */
    private static void progress(State state, JsonObject order) {
        java.util.Date placed = Resp.parseDate(State.str(order, "DataOrdine"));
        if (placed == null) {
            return;
        }
        double hours = (System.currentTimeMillis() - placed.getTime()) / 3_600_000.0;
        double shipped = Double.parseDouble(state.setting("orderShippedAfterHours", "24"));
        double delivered = Double.parseDouble(state.setting("orderDeliveredAfterHours", "72"));
        String status = hours >= delivered ? "Consegnato" : hours >= shipped ? "Spedito" : "In lavorazione";
        order.addProperty("StatoOrdine", status);
        for (JsonElement l : State.array(order, "DettagliResources")) {
            JsonElement d = l.getAsJsonObject().get("EstimatedDelivery");
            if (d != null && d.isJsonObject() && !status.equals("In lavorazione") && l.getAsJsonObject().get("Tracking") != null
                    && l.getAsJsonObject().get("Tracking").isJsonObject()) {
                d.getAsJsonObject().addProperty("ShortMessage", status.equals("Consegnato") ? "Consegnato" : "In consegna");
            }
        }
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }
}
