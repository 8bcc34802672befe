package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for back end N, the help desk ({@code helpdesk.api.example/api/client/...}): FAQ, ticket
 * reasons, the user's tickets with their reply thread and unread flag, new tickets and replies, and
 * picture uploads. An operator answers every new ticket or user reply the next time the tickets are read.
 */
public final class HelpDeskBackend implements Backend {
    @Override
    public MockResponse handle(Req req, State state) {
        if (!req.match("/api/client/**")) {
            return null;
        }
        JsonObject cfg = state.section("helpdesk");
        if (req.is("GET") && req.match("/api/client/public/faq")) {
            return Resp.ok(State.array(cfg, "faq"));
        }
        if (req.is("GET") && req.match("/api/client/user/causals")) {
            return Resp.ok(State.array(cfg, "causals"));
        }
        if (req.is("POST") && req.match("/api/client/helpdesk/addimage")) {
            String uid = Shop.userFromHeaders(req, state);
            return uid == null ? Resp.unauthorized() : ReturnsBackend.upload(req, state, uid);
        }
        if (!req.match("/api/client/user/*/**")) {
            return null;
        }
        String uid = Shop.userFromPath(req, state, 3);
        if (uid == null) {
            return Resp.unauthorized();
        }
        JsonObject user = state.user(uid);
        JsonArray tickets = State.list(user, "tickets");
        for (JsonElement t : tickets) {
            JsonObject ticket = t.getAsJsonObject();
            if (State.integer(ticket, "Idordine") > 0 && State.str(ticket, "NumOrdine").isEmpty()) {
                ticket.addProperty("NumOrdine", Shop.orderNumber(state, State.integer(ticket, "Idordine")));
            }
            operatorTurn(state, ticket);
        }
        if (req.is("GET") && req.match("/api/client/user/*/ticket")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement t : tickets) {
                list.add(t.getAsJsonObject());
            }
            list.sort((a, b) -> State.str(b, "DataRichiesta").compareTo(State.str(a, "DataRichiesta")));
            JsonArray out = new JsonArray();
            for (JsonObject t : list) {
                JsonObject o = new JsonObject();
                for (String k : new String[] {"Idticket", "DataRichiesta", "NumPratica", "Stato", "Tipo", "HasUnread", "NumOrdine"}) {
                    JsonElement v = t.get(k);
                    o.add(k, v == null ? JsonNull.INSTANCE : v);
                }
                out.add(o);
            }
            return Resp.ok(out);
        }
        if (req.is("GET") && req.match("/api/client/user/*/unread")) {
            int n = 0;
            for (JsonElement t : tickets) {
                n += State.bool(t.getAsJsonObject(), "HasUnread") ? 1 : 0;
            }
            return Resp.scalar(n);
        }
        if (req.is("GET") && req.match("/api/client/user/*/ticket/*")) {
            JsonObject t = ticket(tickets, req.seg(5));
            if (t == null) {
                return Resp.notFound("Pratica non trovata");
            }
            JsonObject out = t.deepCopy();
            out.remove("AwaitingOperator");
            out.addProperty("HasUnread", false);
            t.addProperty("HasUnread", false);
            return Resp.ok(out);
        }
        if (req.is("PUT") && req.match("/api/client/user/*/ticket")) {
            return open(req, state, user);
        }
        if (req.is("POST") && req.match("/api/client/user/*/ticket/*")) {
            JsonObject t = ticket(tickets, req.seg(5));
            if (t == null) {
                return Resp.notFound("Pratica non trovata");
            }
            if (State.bool(t, "Chiuso")) {
                return Resp.conflict("La pratica è chiusa");
            }
            JsonObject body = req.jsonObject();
            String text = State.strAny(body, "TestoReplica", "Text", "Testo");
            if (text == null || text.trim().isEmpty()) {
                return Resp.badRequest("Il testo della risposta è obbligatorio");
            }
            List<String> att = new ArrayList<>();
            for (JsonElement a : State.array(body, "Attachments")) {
                att.add(a.getAsString());
            }
            State.list(t, "Repliche").add(ReturnsBackend.reply("", text.trim(), att));
            t.addProperty("AwaitingOperator", true);
            return Resp.done("Risposta inviata");
        }
        return null;
    }

    private static JsonObject ticket(JsonArray tickets, String id) {
        for (JsonElement t : tickets) {
            if (String.valueOf(State.integer(t.getAsJsonObject(), "Idticket")).equals(id)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** The operator answers a ticket waiting for them: a reply, state "in progress", unread for the user. */
    private static void operatorTurn(State state, JsonObject t) {
        if (!State.bool(t, "AwaitingOperator") || State.bool(t, "Chiuso")) {
            return;
        }
        String operator = State.str(state.section("helpdesk"), "operatorName");
        int userReplies = 0;
        for (JsonElement r : State.array(t, "Repliche")) {
            userReplies += State.str(r.getAsJsonObject(), "Operatore").isEmpty() ? 1 : 0;
        }
        String text;
        if (userReplies == 0) {
            JsonObject cat = t.has("Categoria") && t.get("Categoria").isJsonObject() ? t.getAsJsonObject("Categoria") : new JsonObject();
            text = String.format(Locale.ITALY, "Gentile %s, abbiamo preso in carico la pratica %s (%s)%s. Ti risponderemo al più presto.",
                    State.str(t, "Nome"), State.str(t, "NumPratica"), State.str(cat, "Motivo"),
                    State.str(t, "NumOrdine").isEmpty() ? "" : " relativa all'ordine " + State.str(t, "NumOrdine"));
        } else {
            text = String.format(Locale.ITALY, "Grazie %s, abbiamo ricevuto il tuo messaggio sulla pratica %s e lo abbiamo inoltrato al reparto competente.",
                    State.str(t, "Nome"), State.str(t, "NumPratica"));
        }
        State.list(t, "Repliche").add(ReturnsBackend.reply(operator, text, java.util.Collections.<String>emptyList()));
        JsonObject st = new JsonObject();
        st.addProperty("Idstato", "2");
        st.addProperty("Descrizione", "In lavorazione");
        t.add("Stato", st);
        t.addProperty("HasUnread", true);
        t.addProperty("AwaitingOperator", false);
    }

    private static JsonObject category(State state, int id) {
        for (JsonElement c : State.array(state.section("helpdesk"), "causals")) {
            for (JsonElement k : State.array(c.getAsJsonObject(), "Category")) {
                if (State.integer(k.getAsJsonObject(), "IDCategoria") == id) {
                    return k.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private MockResponse open(Req req, State state, JsonObject user) {
        JsonObject body = req.jsonObject();
        JsonObject catReq = body.has("Categoria") && body.get("Categoria").isJsonObject() ? body.getAsJsonObject("Categoria") : null;
        String catId = catReq == null ? null : State.strAny(catReq, "IDCategoria", "Idcategoria");
        JsonObject cat = category(state, catId == null ? -1 : (int) Double.parseDouble(catId));
        if (cat == null) {
            return Resp.badRequest("Categoria non valida");
        }
        String message = State.str(body, "Motivazione").trim();
        if (message.isEmpty()) {
            return Resp.badRequest("Descrivi la tua richiesta");
        }
        JsonArray attachments = State.array(body, "Attachments");
        if (State.bool(cat, "FotoObbligatoria") && attachments.size() == 0) {
            return Resp.badRequest("Per questa categoria è necessario allegare una foto");
        }
        JsonObject order = null;
        if (body.has("IDOrdine") && !body.get("IDOrdine").isJsonNull()) {
            for (JsonElement o : UserBackend.orders(state, user)) {
                if (State.integer(o.getAsJsonObject(), "IdOrdine") == State.integer(body, "IDOrdine")) {
                    order = o.getAsJsonObject();
                }
            }
            if (order == null) {
                return Resp.badRequest("Ordine non trovato");
            }
        }
        if (State.bool(cat, "OrderRequired") && order == null) {
            return Resp.badRequest("Per questa categoria è necessario indicare l'ordine");
        }
        int id = state.nextId("ticket");
        JsonObject t = new JsonObject();
        t.addProperty("Idticket", id);
        t.addProperty("DataRichiesta", Resp.now());
        t.addProperty("NumPratica", String.format(Locale.ROOT, "HD-%06d", id));
        JsonObject st = new JsonObject();
        st.addProperty("Idstato", "1");
        st.addProperty("Descrizione", "Aperta");
        t.add("Stato", st);
        t.addProperty("Tipo", "tick");
        t.addProperty("HasUnread", false);
        if (order != null) {
            t.addProperty("NumOrdine", State.str(order, "NumOrdine"));
            t.addProperty("Idordine", State.integer(order, "IdOrdine"));
        } else {
            t.add("NumOrdine", JsonNull.INSTANCE);
            t.addProperty("Idordine", 0);
        }
        JsonObject c = new JsonObject();
        c.addProperty("IDCategoria", State.integer(cat, "IDCategoria"));
        c.addProperty("Motivo", State.str(cat, "Motivo"));
        c.addProperty("Idcausale", State.integer(cat, "IDCausale"));
        c.addProperty("Causale", State.str(cat, "Causale"));
        t.add("Categoria", c);
        for (String k : new String[] {"Email", "Nome", "Cognome", "Telefono"}) {
            String v = State.str(body, k).trim();
            t.addProperty(k, v.isEmpty() ? State.str(user, k) : v);
        }
        t.addProperty("Motivazione", message);
        t.addProperty("Chiuso", false);
        t.add("Attachments", attachments.deepCopy());
        t.add("Repliche", new JsonArray());
        t.addProperty("AwaitingOperator", true);
        State.list(user, "tickets").add(t);
        return Resp.done("Pratica " + State.str(t, "NumPratica") + " aperta");
    }
}
