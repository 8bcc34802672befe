package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for back end H, the instant-cashback service ({@code cart.api.example/api/PARTNER/instantdiscount/...})
 * and its web pages ({@code cart.api.shop.example/api/partner/instantdiscount/...}): claiming an offer of a
 * local business, binding a saved or new card to the claim, the merchant's payment request raised when
 * the claim is used at the till, paying it in the web flow, and the claims grouped by state.
 */
public final class InstantCashbackBackend implements Backend {
    /** Claim states as the app reads them: it polls a claim while it is 2 or 4. */
    static final int RESERVED = 1;
    static final int ACTIVE = 2;
    static final int EXPIRED = 3;
    static final int PAYMENT_REQUESTED = 4;
    static final int USED = 5;

    private static final String WEB = "https://cart.api.shop.example/api/partner/instantdiscount/";

    @Override
    public MockResponse handle(Req req, State state) {
        if (!req.match("/api/*/instantdiscount/**")) {
            return null;
        }
        if (req.match("/api/*/instantdiscount/*/form") || req.match("/api/*/instantdiscount/*/submit")
                || req.match("/api/*/instantdiscount/*/notify")) {
            return web(req, state);
        }
        String uid = Shop.userFromHeaders(req, state);
        if (uid == null) {
            return Resp.unauthorized();
        }
        seed(state);
        JsonObject user = state.user(uid);
        if (req.is("POST") && req.match("/api/*/instantdiscount/*/claim")) {
            return claim(req, state, user);
        }
        if (req.is("GET") && req.match("/api/*/instantdiscount/*/usercheck")) {
            JsonObject o = new JsonObject();
            o.addProperty("UserContactEmail", State.str(user, "Email"));
            o.addProperty("UserContactPhoneNumber", State.str(user, "Telefono"));
            return Resp.ok(o);
        }
        if (req.is("PUT") && req.match("/api/*/instantdiscount/*/claim/*")) {
            JsonObject c = ownClaim(state, uid, req.seg(5));
            if (c == null) {
                return Resp.notFound("Prenotazione non trovata");
            }
            JsonObject card = Shop.card(user, State.strAny(req.jsonObject(), "CreditCardSession"));
            if (card == null) {
                return Resp.notFound("Carta non trovata");
            }
            String problem = activate(state, c, card);
            return problem == null ? Resp.done("Carta associata") : Resp.conflict(problem);
        }
        if (req.is("GET") && req.match("/api/*/instantdiscount/savecard/url")) {
            JsonObject c = ownClaim(state, uid, req.q("claimid"));
            if (c == null) {
                return Resp.notFound("Prenotazione non trovata");
            }
            return Resp.ok(webFlow(state, "savecard", uid, State.str(c, "ClaimId"), null));
        }
        if (req.is("GET") && req.match("/api/*/instantdiscount/pay/url")) {
            JsonObject p = ownPayment(state, uid, req.q("paymentrequestid"));
            if (p == null) {
                return Resp.notFound("Richiesta di pagamento non trovata");
            }
            return Resp.ok(webFlow(state, "pay", uid, State.str(p, "ClaimId"), State.str(p, "PaymentRequestId")));
        }
        if (req.is("GET") && req.match("/api/*/instantdiscount/user-claims")) {
            return Resp.ok(sections(state, uid));
        }
        if (req.is("GET") && req.match("/api/*/instantdiscount/claim-detail/*")) {
            JsonObject c = ownClaim(state, uid, req.seg(4));
            return c == null ? Resp.notFound("Prenotazione non trovata") : Resp.ok(detail(state, c));
        }
        if (req.is("GET") && req.match("/api/*/instantdiscount/user-payment-request")) {
            JsonArray out = new JsonArray();
            for (JsonObject p : state.table("icPayments").values()) {
                if (uid.equals(State.str(p, "userId")) && !State.bool(p, "Paid")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("PaymentRequestId", State.integer(p, "PaymentRequestId"));
                    o.addProperty("ClaimId", State.integer(p, "ClaimId"));
                    o.addProperty("MerchantId", State.integer(p, "MerchantId"));
                    o.addProperty("MerchantName", State.str(p, "MerchantName"));
                    out.add(o);
                }
            }
            return Resp.ok(out);
        }
        if (req.is("GET") && req.match("/api/*/instantdiscount/user-payment-requests/*/detail")) {
            JsonObject p = ownPayment(state, uid, req.seg(4));
            if (p == null) {
                return Resp.notFound("Richiesta di pagamento non trovata");
            }
            JsonObject o = new JsonObject();
            o.addProperty("PaymentRequestId", State.integer(p, "PaymentRequestId"));
            o.addProperty("userId", Integer.parseInt(uid.replaceAll("[^0-9]", "0")));
            o.addProperty("ClaimId", State.integer(p, "ClaimId"));
            o.addProperty("MerchantId", State.integer(p, "MerchantId"));
            o.addProperty("MerchantName", State.str(p, "MerchantName"));
            o.addProperty("SubTotal", State.num(p, "SubTotal"));
            o.addProperty("Discount", State.num(p, "Discount"));
            o.addProperty("PercentualDiscount", State.integer(p, "PercentualDiscount"));
            o.addProperty("Total", State.num(p, "Total"));
            JsonObject c = state.table("claims").get(State.str(p, "ClaimId"));
            JsonObject card = c != null && c.has("Card") ? c.getAsJsonObject("Card") : null;
            o.addProperty("PayerMaskedPan", card == null ? "" : State.str(card, "MaskedPan"));
            o.addProperty("PayerCardBrand", card == null ? "N/A" : State.str(card, "Brand"));
            if (State.bool(p, "Paid")) {
                o.addProperty("ErrorMessage", "Questo pagamento è già stato effettuato");
            } else {
                o.add("ErrorMessage", JsonNull.INSTANCE);
            }
            return Resp.ok(o);
        }
        if (req.is("GET") && req.match("/api/*/instantdiscount/transaction/*")) {
            JsonObject t = state.table("icTransactions").get(req.seg(4));
            if (t == null || !uid.equals(State.str(t, "userId"))) {
                return Resp.notFound("Transazione non trovata");
            }
            JsonObject c = state.table("claims").get(State.str(t, "ClaimId"));
            JsonObject o = new JsonObject();
            o.addProperty("IsTransactionPaid", State.bool(t, "Paid"));
            o.addProperty("ClaimId", State.integer(t, "ClaimId"));
            o.add("Status", c == null ? JsonNull.INSTANCE : status(state, c));
            String err = State.str(t, "Error");
            if (!State.bool(t, "Paid") && err.isEmpty()) {
                err = "Operazione non completata";
            }
            if (err.isEmpty()) {
                o.add("ErrorMessage", JsonNull.INSTANCE);
            } else {
                o.addProperty("ErrorMessage", err);
            }
            return Resp.ok(o);
        }
        return null;
    }

    // ---- offers and claims ----

    /** Claims and payment requests of the seed's "instantCashback" section, loaded on first use. */
    private static void seed(State state) {
        if (!state.table("icSeeded").isEmpty()) {
            return;
        }
        state.table("icSeeded").put("done", new JsonObject());
        JsonObject seed = state.section("instantCashback");
        for (JsonElement e : State.array(seed, "claims")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            state.table("claims").put(State.str(c, "ClaimId"), c);
        }
        for (JsonElement e : State.array(seed, "paymentRequests")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            state.table("icPayments").put(State.str(p, "PaymentRequestId"), p);
        }
    }

    private static JsonObject[] offer(State state, int offerId) {
        for (JsonElement e : CityBackend.businesses(state)) {
            JsonObject b = e.getAsJsonObject();
            JsonElement i = b.get("InstantDiscount");
            if (i != null && i.isJsonObject() && State.integer(i.getAsJsonObject(), "Id") == offerId) {
                return new JsonObject[] {b, i.getAsJsonObject()};
            }
        }
        return null;
    }

    private MockResponse claim(Req req, State state, JsonObject user) {
        int offerId = parse(req.seg(3));
        JsonObject[] bo = offer(state, offerId);
        if (bo == null) {
            return Resp.notFound("Offerta non trovata");
        }
        String uid = State.str(user, "userId");
        JsonObject out = new JsonObject();
        String now = Resp.now();
        String error = null;
        if (State.str(bo[1], "UsableFrom").compareTo(now) > 0 || State.str(bo[1], "UsableUpTo").compareTo(now) < 0) {
            error = "Offerta non disponibile in questo momento";
        } else if (State.integer(bo[1], "AvailableQuantity") <= 0) {
            error = "Offerta esaurita";
        } else {
            for (JsonObject c : state.table("claims").values()) {
                int st = State.integer(c, "StatusKey");
                if (uid.equals(State.str(c, "userId")) && State.integer(c, "InstantDiscountId") == offerId
                        && (st == RESERVED || st == ACTIVE || st == PAYMENT_REQUESTED)) {
                    error = "Hai già prenotato questo cashback";
                }
            }
        }
        if (error != null) {
            out.addProperty("ClaimId", 0);
            out.add("AvailableCards", new JsonArray());
            out.addProperty("ErrorMessage", error);
            return Resp.ok(out);
        }
        int id = state.nextId("claim");
        JsonObject c = new JsonObject();
        c.addProperty("ClaimId", id);
        c.addProperty("InstantDiscountId", offerId);
        c.addProperty("MerchantId", State.integer(bo[0], "Id"));
        c.addProperty("userId", uid);
        c.addProperty("StatusKey", RESERVED);
        c.addProperty("CreationTimestamp", now);
        c.addProperty("ContactEmail", req.f("UserContactEmail") == null ? State.str(user, "Email") : req.f("UserContactEmail"));
        c.addProperty("ContactPhone", State.str(user, "Telefono"));
        if (req.f("UserContactPhoneNumber") != null) {
            c.addProperty("ContactPhone", req.f("UserContactPhoneNumber"));
        }
        state.table("claims").put(String.valueOf(id), c);
        bo[1].addProperty("AvailableQuantity", State.integer(bo[1], "AvailableQuantity") - 1);
        JsonArray cards = new JsonArray();
        for (JsonElement e : State.list(user, "cards")) {
            cards.add(Shop.cardView(e.getAsJsonObject()));
        }
        out.addProperty("ClaimId", id);
        out.add("AvailableCards", cards);
        out.add("ErrorMessage", JsonNull.INSTANCE);
        return Resp.ok(out);
    }

    /**
     * Binds the card and activates the claim; the merchant then rings up a purchase with it, which is
     * the payment request the user is asked to pay (amount from the offer's "DemoPurchase").
     */
    private static String activate(State state, JsonObject claim, JsonObject card) {
        if (State.integer(claim, "StatusKey") != RESERVED) {
            return "La prenotazione ha già una carta associata";
        }
        claim.add("Card", Shop.cardView(card));
        claim.addProperty("StatusKey", ACTIVE);
        JsonObject[] bo = offer(state, State.integer(claim, "InstantDiscountId"));
        double subtotal = bo == null ? 0 : State.num(bo[1], "DemoPurchase");
        if (bo != null && subtotal > 0) {
            int percent = State.integer(bo[1], "Discount");
            double discount = State.round2(subtotal * percent / 100.0);
            int id = state.nextId("icPayment");
            JsonObject p = new JsonObject();
            p.addProperty("PaymentRequestId", id);
            p.addProperty("ClaimId", State.integer(claim, "ClaimId"));
            p.addProperty("userId", State.str(claim, "userId"));
            p.addProperty("MerchantId", State.integer(bo[0], "Id"));
            p.addProperty("MerchantName", State.str(bo[0], "Title"));
            p.addProperty("SubTotal", subtotal);
            p.addProperty("PercentualDiscount", percent);
            p.addProperty("Discount", discount);
            p.addProperty("Total", State.round2(subtotal - discount));
            p.addProperty("Paid", false);
            state.table("icPayments").put(String.valueOf(id), p);
        }
        return null;
    }

    private static JsonObject ownClaim(State state, String uid, String id) {
        JsonObject c = id == null ? null : state.table("claims").get(id.trim());
        return c != null && uid.equals(State.str(c, "userId")) ? c : null;
    }

    private static JsonObject ownPayment(State state, String uid, String id) {
        JsonObject p = id == null ? null : state.table("icPayments").get(id.trim());
        return p != null && uid.equals(State.str(p, "userId")) ? p : null;
    }

    private static int statusKey(State state, JsonObject c) {
        int st = State.integer(c, "StatusKey");
        if (st == ACTIVE) {
            for (JsonObject p : state.table("icPayments").values()) {
                if (State.integer(p, "ClaimId") == State.integer(c, "ClaimId") && !State.bool(p, "Paid")) {
                    return PAYMENT_REQUESTED;
                }
            }
        }
        JsonObject[] bo = offer(state, State.integer(c, "InstantDiscountId"));
        if ((st == RESERVED || st == ACTIVE) && bo != null && State.str(bo[1], "UsableUpTo").compareTo(Resp.now()) < 0) {
            return EXPIRED;
        }
        return st;
    }

    private static String statusText(int key) {
        switch (key) {
            case RESERVED:
                return "In attesa della carta";
            case ACTIVE:
                return "Attivo: mostra il QR code in cassa";
            case PAYMENT_REQUESTED:
                return "Pagamento richiesto dal negozio";
            case USED:
                return "Utilizzato";
            default:
                return "Scaduto";
        }
    }

    private static JsonObject status(State state, JsonObject c) {
        int key = statusKey(state, c);
        JsonObject s = new JsonObject();
        s.addProperty("Key", key);
        s.addProperty("Value", statusText(key));
        return s;
    }

    private static JsonObject cashback(State state, JsonObject c) {
        JsonObject[] bo = offer(state, State.integer(c, "InstantDiscountId"));
        JsonObject o = new JsonObject();
        o.addProperty("InstantDiscountId", State.integer(c, "InstantDiscountId"));
        o.addProperty("ClaimId", State.integer(c, "ClaimId"));
        o.add("Status", status(state, c));
        o.addProperty("PercentageDiscount", bo == null ? 0 : State.integer(bo[1], "Discount"));
        o.addProperty("MerchantId", State.integer(c, "MerchantId"));
        o.addProperty("MerchantName", bo == null ? "" : State.str(bo[0], "Title"));
        if (bo != null) {
            o.addProperty("MerchantUrl", State.str(bo[0], "ImageUrl"));
        }
        o.addProperty("CreationTimestamp", State.str(c, "CreationTimestamp"));
        return o;
    }

    private static JsonArray sections(State state, String uid) {
        Map<Integer, JsonArray> byStatus = new TreeMap<>((a, b) -> Integer.compare(b, a));
        List<JsonObject> claims = new ArrayList<>(state.table("claims").values());
        claims.sort((a, b) -> State.str(b, "CreationTimestamp").compareTo(State.str(a, "CreationTimestamp")));
        for (JsonObject c : claims) {
            if (uid.equals(State.str(c, "userId"))) {
                byStatus.computeIfAbsent(statusKey(state, c), k -> new JsonArray()).add(cashback(state, c));
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonArray> e : byStatus.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("SectionTitle", sectionTitle(e.getKey()));
            s.addProperty("ClaimStatusEnumerator", e.getKey());
            s.add("Claims", e.getValue());
            out.add(s);
        }
        return out;
    }

    private static String sectionTitle(int key) {
        switch (key) {
            case RESERVED:
                return "Da completare";
            case ACTIVE:
                return "Attivi";
            case PAYMENT_REQUESTED:
                return "Da pagare";
            case USED:
                return "Utilizzati";
            default:
                return "Scaduti";
        }
    }

    private static JsonObject detail(State state, JsonObject c) {
        JsonObject o = cashback(state, c);
        JsonObject[] bo = offer(state, State.integer(c, "InstantDiscountId"));
        int key = statusKey(state, c);
        if (key == ACTIVE || key == PAYMENT_REQUESTED) {
            o.addProperty("QrCodeUrl", state.setting("imageBase", "https://img.stub.example/") + "qr/claim-" + State.integer(c, "ClaimId") + ".png");
        }
        int payment = 0;
        for (JsonObject p : state.table("icPayments").values()) {
            if (State.integer(p, "ClaimId") == State.integer(c, "ClaimId") && !State.bool(p, "Paid")) {
                payment = State.integer(p, "PaymentRequestId");
            }
        }
        o.addProperty("PaymentRequestId", payment);
        o.addProperty("UsableFrom", bo == null ? Resp.now() : State.str(bo[1], "UsableFrom"));
        o.addProperty("UsableUpTo", bo == null ? Resp.now() : State.str(bo[1], "UsableUpTo"));
        JsonObject m = new JsonObject();
        m.addProperty("Name", bo == null ? "" : State.str(bo[0], "Title"));
        m.addProperty("Address", bo == null ? "" : State.str(bo[0], "Address"));
        m.addProperty("Id", State.integer(c, "MerchantId"));
        if (bo != null) {
            m.addProperty("ImageUrl", State.str(bo[0], "ImageUrl"));
        }
        o.add("MerchantInfo", m);
        return o;
    }

    // ---- the web flows: save a new card on a claim, pay a payment request ----

    private static JsonObject webFlow(State state, String kind, String uid, String claimId, String paymentId) {
        String shopId = String.valueOf(state.nextId("icShop")) + (System.nanoTime() % 1000);
        JsonObject t = new JsonObject();
        t.addProperty("Kind", kind);
        t.addProperty("userId", uid);
        t.addProperty("ClaimId", claimId);
        if (paymentId != null) {
            t.addProperty("PaymentRequestId", paymentId);
        }
        t.addProperty("Paid", false);
        state.table("icTransactions").put(shopId, t);
        JsonObject o = new JsonObject();
        o.addProperty("Url", WEB + kind + "/form?shopid=" + shopId);
        o.addProperty("RedirectUrl", WEB + kind + "/notify?shopid=" + shopId);
        return o;
    }

    private MockResponse web(Req req, State state) {
        String kind = State.lower(req.seg(3));
        String shopId = req.q("shopid") != null ? req.q("shopid") : req.f("shopid");
        JsonObject t = shopId == null ? null : state.table("icTransactions").get(shopId);
        if (t == null || !kind.equals(State.str(t, "Kind"))) {
            return Resp.html("<html><body><h2>Operazione non trovata</h2></body></html>").setResponseCode(404);
        }
        String step = State.lower(req.seg(4));
        seed(state);
        if (step.equals("notify")) {
            return Resp.html("<html><body><h2>" + (State.bool(t, "Paid") ? "Operazione completata" : "Operazione non completata")
                    + "</h2></body></html>");
        }
        JsonObject user = state.user(State.str(t, "userId"));
        JsonObject claim = state.table("claims").get(State.str(t, "ClaimId"));
        if (step.equals("form")) {
            return Resp.html(kind.equals("pay") ? payForm(state, shopId, t) : cardForm(shopId));
        }
        // submit
        String error = null;
        if (State.bool(t, "Paid")) {
            error = "Operazione già completata";
        } else if (kind.equals("savecard")) {
            error = saveCard(state, req, user, claim);
        } else {
            JsonObject p = state.table("icPayments").get(State.str(t, "PaymentRequestId"));
            if (p == null || State.bool(p, "Paid")) {
                error = "Richiesta di pagamento non più valida";
            } else {
                p.addProperty("Paid", true);
                p.addProperty("PaidAt", Resp.now());
                if (claim != null) {
                    claim.addProperty("StatusKey", USED);
                }
            }
        }
        if (error != null) {
            t.addProperty("Error", error);
            return Resp.status(302, "Found").setHeader("Location",
                    "https://cart.api.shop.example/error?shopid=" + shopId).setBody("");
        }
        t.addProperty("Paid", true);
        return Resp.status(302, "Found").setHeader("Location", WEB + kind + "/notify?shopid=" + shopId).setBody("");
    }

    private static String saveCard(State state, Req req, JsonObject user, JsonObject claim) {
        if (claim == null || user == null) {
            return "Prenotazione non trovata";
        }
        String number = req.f("number") == null ? "" : req.f("number").replaceAll("[^0-9]", "");
        if (number.length() < 13 || !CartBackend.luhn(number)) {
            return "Numero di carta non valido";
        }
        int month = parse(req.f("month"));
        int year = parse(req.f("year"));
        if (year >= 0 && year < 100) {
            year += 2000;
        }
        Calendar now = Calendar.getInstance();
        if (month < 1 || month > 12 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
            return "Carta scaduta";
        }
        String holder = req.f("holder") == null ? "" : req.f("holder").trim();
        if (holder.isEmpty()) {
            return "Intestatario mancante";
        }
        int id = state.nextId("card");
        JsonObject card = new JsonObject();
        card.addProperty("CreditCardSession", "CCS-" + id);
        card.addProperty("Key", "K-" + id);
        card.addProperty("Brand", CartBackend.brand(number));
        card.addProperty("MaskedPan", "************" + number.substring(number.length() - 4));
        card.addProperty("CardType", "CREDIT");
        card.addProperty("CardHolder", holder.toUpperCase(Locale.ITALY));
        card.addProperty("Month", month);
        card.addProperty("Year", year);
        State.list(user, "cards").add(card);
        return activate(state, claim, card);
    }

    private static String cardForm(String shopId) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Nuova carta</title></head><body>"
                + "<h2>Associa una carta al cashback</h2>"
                + "<form method=\"post\" action=\"" + WEB + "savecard/submit\">"
                + "<input type=\"hidden\" name=\"shopid\" value=\"" + shopId + "\">"
                + "<label>Numero carta <input name=\"number\" inputmode=\"numeric\"></label><br>"
                + "<label>Intestatario <input name=\"holder\"></label><br>"
                + "<label>Mese <input name=\"month\" size=\"2\"></label> <label>Anno <input name=\"year\" size=\"4\"></label><br>"
                + "<button type=\"submit\">Salva carta</button></form></body></html>";
    }

    private static String payForm(State state, String shopId, JsonObject t) {
        JsonObject p = state.table("icPayments").get(State.str(t, "PaymentRequestId"));
        String summary = p == null ? "" : String.format(Locale.ITALY, "%s: %.2f &euro; (sconto %d%%, da pagare %.2f &euro;)",
                State.str(p, "MerchantName"), State.num(p, "SubTotal"), State.integer(p, "PercentualDiscount"), State.num(p, "Total"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Pagamento</title></head><body>"
                + "<h2>Conferma il pagamento</h2><p>" + summary + "</p>"
                + "<form method=\"post\" action=\"" + WEB + "pay/submit\">"
                + "<input type=\"hidden\" name=\"shopid\" value=\"" + shopId + "\">"
                + "<button type=\"submit\">Paga</button></form></body></html>";
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
