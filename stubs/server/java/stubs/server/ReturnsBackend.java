package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for back ends L and M on {@code app.api.shopbackend.example}: returns
 * ({@code /api/v1/TENANT/returns/...}: reasons, returnable orders and lines, photo upload, return
 * requests and their reply thread) and the CMS pages ({@code /api/TENANT/cms/<slug>}).
 */
public final class ReturnsBackend implements Backend {
    @Override
    public MockResponse handle(Req req, State state) {
        if (req.host.contains("walletprovider")) {
            return null;
        }
        if (req.is("GET") && req.match("/api/*/cms/*")) {
            return cms(req.seg(3), state);
        }
        if (!req.match("/api/v1/*/returns/**")) {
            return null;
        }
        if (req.is("GET") && req.match("/api/v1/*/returns/getcausals")) {
            return Resp.ok(State.array(state.section("returns"), "causals"));
        }
        String uid = Shop.userFromHeaders(req, state);
        if (uid == null) {
            return Resp.unauthorized();
        }
        JsonObject user = state.user(uid);
        for (JsonElement e : State.list(user, "returns")) {
            JsonObject r = e.getAsJsonObject();
            if (State.str(r, "NumOrdine").isEmpty()) {
                r.addProperty("NumOrdine", Shop.orderNumber(state, State.integer(r, "IDOrdine")));
            }
        }
        if (req.is("GET") && req.match("/api/v1/*/returns/enumreturns")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : State.list(user, "returns")) {
                out.add(summary(e.getAsJsonObject()));
            }
            return Resp.ok(out);
        }
        if (req.is("GET") && req.match("/api/v1/*/returns/enumorders")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : UserBackend.orders(state, user)) {
                JsonObject o = e.getAsJsonObject();
                if (returnableLines(state, user, o).size() > 0) {
                    JsonObject r = new JsonObject();
                    r.addProperty("IDOrdine", State.integer(o, "IdOrdine"));
                    r.addProperty("NumOrdine", State.str(o, "NumOrdine"));
                    r.addProperty("DataOrdine", State.str(o, "DataOrdine"));
                    out.add(r);
                }
            }
            return Resp.ok(out);
        }
        if (req.is("GET") && req.match("/api/v1/*/returns/getreturn/*")) {
            JsonObject r = ownReturn(user, req.seg(5));
            return r == null ? Resp.notFound("Reso non trovato") : Resp.ok(r);
        }
        if (req.is("GET") && req.match("/api/v1/*/returns/order/*")) {
            JsonObject o = order(state, user, req.seg(5));
            if (o == null) {
                return Resp.notFound("Ordine non trovato");
            }
            JsonObject d = new JsonObject();
            d.addProperty("IDOrdine", State.integer(o, "IdOrdine"));
            d.addProperty("NumOrdine", State.str(o, "NumOrdine"));
            d.addProperty("DataOrdine", State.str(o, "DataOrdine"));
            d.addProperty("Nome", State.str(user, "Nome"));
            d.addProperty("Cognome", State.str(user, "Cognome"));
            d.addProperty("Email", State.str(user, "Email"));
            d.addProperty("Telefono", State.str(user, "Telefono"));
            d.add("Articoli", returnableLines(state, user, o));
            return Resp.ok(d);
        }
        if (req.is("POST") && req.match("/api/v1/*/returns/addimage")) {
            return upload(req, state, uid);
        }
        if (req.is("POST") && req.match("/api/v1/*/returns/addreturn")) {
            return addReturn(req, state, user);
        }
        if (req.is("POST") && req.match("/api/v1/*/returns/addreply")) {
            JsonObject r = ownReturn(user, req.f("IDReso"));
            if (r == null) {
                return Resp.serverError("Reso non trovato", "Reso non trovato");
            }
            String text = req.f("TestoReplica") == null ? "" : req.f("TestoReplica").trim();
            if (text.isEmpty()) {
                return Resp.serverError("Testo mancante", "Il testo della risposta è obbligatorio");
            }
            if (!State.bool(r, "CanReply")) {
                return Resp.serverError("Risposta non consentita", "Non è più possibile rispondere a questo reso");
            }
            State.list(r, "Repliche").add(reply("", text, req.fAll("Attachments")));
            return Resp.done("Risposta inviata");
        }
        return null;
    }

    static JsonObject reply(String operator, String text, List<String> attachments) {
        JsonObject o = new JsonObject();
        o.addProperty("Operatore", operator);
        o.addProperty("TestoReplica", text);
        JsonArray a = new JsonArray();
        for (String s : attachments) {
            a.add(s);
        }
        o.add("Attachments", a);
        o.addProperty("DataReplica", Resp.now());
        return o;
    }

    /** Stores one uploaded picture (multipart part "image") and answers its URL in a list. */
    static MockResponse upload(Req req, State state, String uid) {
        Req.Part image = null;
        for (Req.Part p : req.parts) {
            if (p.filename != null || "image".equals(p.name)) {
                image = p;
            }
        }
        if (image == null || image.data.length == 0) {
            return Resp.badRequest("Immagine mancante");
        }
        String id = "U" + state.nextId("upload") + State.token(8);
        JsonObject u = new JsonObject();
        u.addProperty("userId", uid);
        u.addProperty("contentType", image.contentType == null ? "image/jpeg" : image.contentType);
        u.addProperty("data", java.util.Base64.getEncoder().encodeToString(image.data));
        u.addProperty("name", image.filename == null ? id : image.filename);
        state.table("uploads").put(id, u);
        JsonArray out = new JsonArray();
        out.add(state.setting("imageBase", "https://img.stub.example/") + "uploads/" + id);
        return Resp.ok(out);
    }

    private static JsonObject summary(JsonObject r) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"IDReso", "IDOrdine", "NumOrdine", "NumReso", "IDStato"}) {
            o.add(k, r.get(k));
        }
        return o;
    }

    private static JsonObject ownReturn(JsonObject user, String id) {
        for (JsonElement e : State.list(user, "returns")) {
            if (String.valueOf(State.integer(e.getAsJsonObject(), "IDReso")).equals(id == null ? "" : id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject order(State state, JsonObject user, String id) {
        for (JsonElement e : UserBackend.orders(state, user)) {
            if (String.valueOf(State.integer(e.getAsJsonObject(), "IdOrdine")).equals(id == null ? "" : id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Lines of a delivered order, within the return period, not already in a return. */
    private static JsonArray returnableLines(State state, JsonObject user, JsonObject order) {
        JsonArray out = new JsonArray();
        JsonObject cfg = state.section("returns");
        boolean stateOk = false;
        for (JsonElement s : State.array(cfg, "returnableStates")) {
            stateOk |= s.getAsString().equalsIgnoreCase(State.str(order, "StatoOrdine"));
        }
        int days = cfg.has("returnDays") ? State.integer(cfg, "returnDays") : 30;
        if (!stateOk || State.str(order, "DataOrdine").compareTo(Resp.daysFromNow(-days)) < 0) {
            return out;
        }
        Set<Integer> taken = new HashSet<>();
        for (JsonElement r : State.list(user, "returns")) {
            for (JsonElement a : State.array(r.getAsJsonObject(), "Articoli")) {
                taken.add(State.integer(a.getAsJsonObject(), "IDArticoliOrdine"));
            }
        }
        for (JsonElement e : State.array(order, "DettagliResources")) {
            JsonObject l = e.getAsJsonObject();
            if (taken.contains(State.integer(l, "IdArticolo")) || isCityLine(state, l)) {
                continue;
            }
            JsonObject p = new JsonObject();
            p.addProperty("IDArticoliOrdine", State.integer(l, "IdArticolo"));
            p.addProperty("NomeProdotto", State.str(l, "NomeProdotto"));
            p.addProperty("Qta", State.integer(l, "Qta"));
            p.addProperty("Prezzo", State.num(l, "PrezzoVendita"));
            JsonElement img = l.get("Immagine");
            p.add("Immagine", img == null ? JsonNull.INSTANCE : img);
            out.add(p);
        }
        return out;
    }

    private static boolean isCityLine(State state, JsonObject line) {
        return line.has(state.setting("cityOrderKey", "CityOrder"));
    }

    private static JsonObject category(State state, int id) {
        for (JsonElement c : State.array(state.section("returns"), "causals")) {
            for (JsonElement k : State.array(c.getAsJsonObject(), "Category")) {
                if (State.integer(k.getAsJsonObject(), "IDCategoria") == id) {
                    return k.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private MockResponse addReturn(Req req, State state, JsonObject user) {
        JsonObject order = order(state, user, req.f("IDOrdine"));
        if (order == null) {
            return fail("Ordine non trovato");
        }
        JsonObject cat = category(state, parse(req.f("IDCategoria")));
        if (cat == null) {
            return fail("Motivo del reso non valido");
        }
        List<String> attachments = req.fAll("Attachments");
        if (State.bool(cat, "FotoObbligatoria") && attachments.isEmpty()) {
            return fail("Per questo motivo è necessario allegare una foto");
        }
        String motivation = req.f("Motivazione") == null ? "" : req.f("Motivazione").trim();
        if (motivation.isEmpty()) {
            return fail("Descrivi il motivo del reso");
        }
        JsonArray returnable = returnableLines(state, user, order);
        JsonArray lines = new JsonArray();
        for (String a : req.fAll("IDArticoli")) {
            for (JsonElement l : returnable) {
                if (String.valueOf(State.integer(l.getAsJsonObject(), "IDArticoliOrdine")).equals(a.trim())) {
                    lines.add(l);
                }
            }
        }
        if (lines.size() == 0) {
            return fail("Seleziona almeno un articolo da rendere");
        }
        int id = state.nextId("return");
        JsonObject r = new JsonObject();
        r.addProperty("IDReso", id);
        r.addProperty("IDOrdine", State.integer(order, "IdOrdine"));
        r.addProperty("NumOrdine", State.str(order, "NumOrdine"));
        r.addProperty("NumReso", String.format(Locale.ROOT, "RS-%06d", id));
        r.addProperty("IDStato", 1);
        r.add("Categoria", cat.deepCopy());
        r.addProperty("DataRichiesta", Resp.now());
        r.add("DataRimborso", JsonNull.INSTANCE);
        for (String k : new String[] {"Email", "Nome", "Cognome", "Telefono"}) {
            String v = req.f(k);
            r.addProperty(k, v == null || v.trim().isEmpty() ? State.str(user, k) : v.trim());
        }
        r.addProperty("Motivazione", motivation);
        JsonArray att = new JsonArray();
        for (String a : attachments) {
            att.add(a);
        }
        r.add("Attachments", att);
        r.addProperty("CanReply", true);
        r.add("Articoli", lines);
        JsonArray replies = new JsonArray();
        double total = 0;
        for (JsonElement l : lines) {
            total += State.num(l.getAsJsonObject(), "Prezzo") * State.integer(l.getAsJsonObject(), "Qta");
        }
        replies.add(reply(State.str(state.section("helpdesk"), "operatorName"), String.format(Locale.ITALY,
                "Abbiamo ricevuto la richiesta di reso %s per %d articoli (%.2f €). Riceverai l'etichetta di spedizione via email.",
                State.str(r, "NumReso"), lines.size(), total), java.util.Collections.<String>emptyList()));
        r.add("Repliche", replies);
        JsonObject st = new JsonObject();
        st.addProperty("IDStato", 1);
        st.addProperty("Descrizione", "Richiesta ricevuta");
        r.add("Stato", st);
        State.list(user, "returns").add(r);
        return Resp.done("Richiesta di reso inviata");
    }

    private static MockResponse fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ExceptionMessage", message);
        return Resp.serverErrorJson(message, o);
    }

    private MockResponse cms(String slug, State state) {
        JsonObject pages = state.section("cms");
        JsonObject o = new JsonObject();
        if (pages.has(slug)) {
            JsonObject p = pages.getAsJsonObject(slug);
            o.addProperty("Title", State.str(p, "Title"));
            o.addProperty("Body", State.str(p, "Body"));
            return Resp.ok(o);
        }
        if (slug.startsWith("informativa-") && slug.length() > 12) {
            String who = slug.substring(12).toUpperCase(Locale.ROOT);
            o.addProperty("Title", "Informativa " + who);
            o.addProperty("Body", "<h1>Informativa " + who + "</h1><p>Informativa sul trattamento dei dati personali da parte di "
                    + who + ", partner del servizio.</p>");
            return Resp.ok(o);
        }
        return Resp.notFound("Pagina non trovata");
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
