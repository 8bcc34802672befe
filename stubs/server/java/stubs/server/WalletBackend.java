/*
 * Routes each mock HTTP request by path and method, answering null when neither the portal outcome
 * pages nor the /api/p and /api/s/mobile paths match. Mobile calls first resolve the Authorization
 * header to an account through WalletState, then dispatch to handlers that read request fields
 * leniently under several possible key names. Any WalletError thrown along the way becomes a
 * refusal envelope carrying its own HTTP status and result code, and an unmatched mobile path
 * gives a parameters error. Card top-ups still processing return an HTML page whose two links
 * reach portalOutcome, which finishes the top-up as confirmed or cancelled.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Stands in for the wallet app API: OAuth token from the shop
 * session ({@code POST /api/p/auth/oauth/token}) and the bearer-protected {@code /api/s/mobile/...}
 * calls (account, phone OTP, payments and money requests, wallet movements, top-ups, phone top-ups,
 * notifications, favourites, feed, block list, profile name and picture, receipts, logout). The
 * app's client for it names no fixed host, so these paths are served on any host. It also serves
 * the two outcome pages of the top-up 3-D Secure step on the checkout-portal host
 * ({@code /cart/thankyou}, {@code /cart/errorcart}).
 *
 * <p>Answers come from {@link WalletState}; success is HTTP 200 with {@code resultCode 1}, refusals
 * carry the wallet result code in the body (with a fitting HTTP status: 401 for a missing, unknown
 * or expired bearer, so the app drops it and asks for a new bearer again).
 */
public final class WalletBackend implements Backend {

    static final String PORTAL_HOST = "www.checkout-portal.example";

    @Override
    public MockResponse handle(Req req, State state) throws Exception {
        if (req.host.equals(PORTAL_HOST) && (req.match("/cart/thankyou") || req.match("/cart/errorcart"))) {
            return portalOutcome(req, WalletState.of(state));
        }
        if (!req.match("/api/p/**") && !req.match("/api/s/mobile/**")) {
            return null;
        }
        WalletState w = WalletState.of(state);
        try {
            if (req.match("/api/p/auth/oauth/token")) {
                return req.is("POST") ? oauth(req, w) : methodNotAllowed();
            }
            if (req.match("/api/p/accounts/*/image") && req.is("GET")) {
                return image(w, req.seg(3));
            }
            if (req.match("/api/p/**")) {
                return null;
            }
            WalletState.Account me = w.accountForBearer(req.header("Authorization"));
            MockResponse r = mobile(req, w, me);
            return r != null ? r : fail(WalletState.error(WalletState.PARAMETERS_ERROR, "Servizio non trovato",
                    "Operazione non disponibile."));
        } catch (WalletState.WalletError e) {
            return fail(e);
        }
    }

    // ---- OAuth bearer ----

    private MockResponse oauth(Req req, WalletState w) {
        String grant = req.f("grant_type");
        if (!"password".equals(grant)) {
            return oauthError(400, "unsupported_grant_type", "Tipo di accesso non supportato");
        }
        if (isEmpty(req.f("client_id")) || isEmpty(req.f("client_secret"))) {
            return oauthError(401, "invalid_client", "Applicazione non riconosciuta");
        }
        String token = w.issueBearer(req.f("base_session_id"), req.f("base_token"), req.f("device_id"));
        if (token == null) {
            return oauthError(401, "invalid_grant", "Sessione del negozio non valida");
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("accessToken", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", WalletState.TOKEN_LIFETIME_MS / 1000);
        o.addProperty("scope", "mobile");
        return Resp.ok(o);
    }

    private static MockResponse oauthError(int code, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        o.addProperty("resultCode", code == 401 ? WalletState.AUTH_ERROR : WalletState.PARAMETERS_ERROR);
        return Resp.json(code, description, o);
    }

    // ---- /api/s/mobile/... ----

    private MockResponse mobile(Req req, WalletState w, WalletState.Account me) throws Exception {
        JsonObject body = req.jsonObject();
        // accounts
        if (req.match("/api/s/mobile/v2/accounts") && req.is("GET")) {
            JsonObject r = new JsonObject();
            r.add("account", account(w, me, me));
            r.addProperty("followed", false);
            r.addProperty("followerAmount", countFollowers(w, me));
            r.addProperty("followingAmount", w.favorites(me).size());
            r.addProperty("cardRequestSaved", me.cardRequestSaved);
            return ok(r);
        }
        if (req.match("/api/s/mobile/accounts/otp/send") && req.is("POST")) {
            w.sendOtp(me, required(body, "mobile", "mobile", "phone", "mobileNumber", "number"));
            return ok(JsonNull.INSTANCE);
        }
        if (req.match("/api/s/mobile/accounts/otp/verify") && req.is("POST")) {
            w.verifyOtp(me, required(body, "mobile", "mobile", "phone", "mobileNumber", "number"),
                    required(body, "code", "code", "otp", "otpCode", "verificationCode"));
            return ok(JsonNull.INSTANCE);
        }
        if ((req.match("/api/s/mobile/accounts/block") || req.match("/api/s/mobile/accounts/unblock")) && req.is("POST")) {
            w.block(me, longValue(required(body, "accountId", "accountId", "id", "account")), req.seg(4).equals("block"));
            return ok(JsonNull.INSTANCE);
        }
        if (req.match("/api/s/mobile/accounts/notifications/*/*") && req.is("GET")) {
            JsonArray all = new JsonArray();
            for (WalletState.Notification n : w.notificationsOf(me)) {
                all.add(notification(w, me, n));
            }
            return okList(all, req.seg(5), req.seg(6));
        }
        if (req.match("/api/s/mobile/accounts/favorites/*/*") && req.is("GET")) {
            JsonArray all = new JsonArray();
            for (WalletState.Account a : w.favorites(me)) {
                all.add(account(w, me, a));
            }
            return okList(all, req.seg(5), req.seg(6));
        }
        if (req.match("/api/s/mobile/accounts/device-token") && req.is("POST")) {
            me.deviceToken = str(body, "deviceToken", "token");
            return ok(JsonNull.INSTANCE);
        }
        if (req.match("/api/s/mobile/accounts/name") && req.is("POST")) {
            String name = required(body, "name", "name");
            if (name.trim().isEmpty()) {
                throw WalletState.error(WalletState.PARAMETERS_ERROR, "Nome mancante", "Inserisci nome e cognome.");
            }
            me.name = name.trim();
            return ok(JsonNull.INSTANCE);
        }
        if (req.match("/api/s/mobile/accounts/image") && req.is("POST")) {
            return uploadImage(req, me);
        }
        if (req.match("/api/s/mobile/accounts/*") && req.is("GET")) {
            WalletState.Account a = w.require(longValue(req.seg(4)));
            return ok(account(w, me, a));
        }
        // payments
        if (req.match("/api/s/mobile/wallets/payments") && req.is("POST")) {
            return makePayment(w, me, body);
        }
        if ((req.match("/api/s/mobile/wallets/payments/accept") || req.match("/api/s/mobile/wallets/payments/reject"))
                && req.is("POST")) {
            long id = longValue(required(body, "paymentId", "paymentId", "id"));
            if (req.seg(5).equals("accept")) {
                w.accept(me, id);
            } else {
                w.reject(me, id);
            }
            return ok(JsonNull.INSTANCE);
        }
        if (req.match("/api/s/mobile/wallets/payments/*/*") && req.is("GET")) {
            JsonArray all = new JsonArray();
            for (WalletState.Payment p : w.paymentsOf(me)) {
                all.add(payment(w, me, p));
            }
            return okList(all, req.seg(5), req.seg(6));
        }
        if (req.match("/api/s/mobile/wallets/payments/*") && req.is("GET")) {
            return ok(payment(w, me, w.payment(me, longValue(req.seg(5)))));
        }
        if (req.match("/api/s/mobile/wallets/payments/*") && req.is("DELETE")) {
            w.cancel(me, longValue(req.seg(5)));
            return ok(JsonNull.INSTANCE);
        }
        if (req.match("/api/s/mobile/wallets/transactions") && req.is("POST")) {
            return movements(w, me, body);
        }
        // feed
        if (req.match("/api/s/mobile/feed/*/*") && req.is("GET")) {
            JsonArray all = new JsonArray();
            for (WalletState.Payment p : w.feed(me)) {
                all.add(feedItem(w, me, p));
            }
            return okList(all, req.seg(4), req.seg(5));
        }
        if (req.match("/api/s/mobile/feed/*/likes") && (req.is("PUT") || req.is("DELETE"))) {
            w.like(me, longValue(req.seg(4)), req.is("PUT"));
            return ok(JsonNull.INSTANCE);
        }
        // top-ups
        if (req.match("/api/s/mobile/v2/wallets/topups") && req.is("POST")) {
            return topup(req, w, me, body);
        }
        if (req.match("/api/s/mobile/transactions/*/3ds-failed") && req.is("POST")) {
            w.finishTopup(me, longValue(req.seg(4)), false);
            return ok(JsonNull.INSTANCE);
        }
        if (req.match("/api/s/mobile/wallets/request-card") && req.is("POST")) {
            me.cardRequestSaved = true;
            return ok(JsonNull.INSTANCE);
        }
        // phone top-ups
        if (req.match("/api/s/mobile/wallets/brands") && req.is("GET")) {
            JsonArray all = new JsonArray();
            for (JsonObject op : w.operators()) {
                JsonObject o = new JsonObject();
                o.addProperty("brandCode", (long) State.num(op, "brandCode"));
                o.addProperty("brandName", State.str(op, "brandName"));
                o.addProperty("id", (long) State.num(op, "brandCode"));
                o.addProperty("name", State.str(op, "brandName"));
                all.add(o);
            }
            return okList(all, null, null);
        }
        if (req.match("/api/s/mobile/wallets/reload-amounts") && req.is("POST")) {
            JsonArray all = new JsonArray();
            for (JsonElement e : w.reloadAmounts(longValue(required(body, "brandCode", "brandCode")))) {
                JsonObject a = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("code", (long) State.num(a, "code"));
                o.addProperty("name", State.str(a, "name"));
                o.addProperty("amount", State.num(a, "amount"));
                o.addProperty("reloadAmountCode", (long) State.num(a, "code"));
                o.addProperty("reloadAmountName", State.str(a, "name"));
                all.add(o);
            }
            return okList(all, null, null);
        }
        if (req.match("/api/s/mobile/v2/wallets/services/phone-topup") && req.is("POST")) {
            WalletState.PhoneTopup pt = w.phoneTopup(me, required(body, "mobileNumber", "mobileNumber", "mobile"),
                    longValue(required(body, "brandCode", "brandCode")),
                    longValue(required(body, "reloadAmountCode", "reloadAmountCode")),
                    str(body, "cardToken"), "true".equalsIgnoreCase(str(body, "saveTemplate")));
            JsonObject r = new JsonObject();
            r.addProperty("resultCode", WalletState.OK);
            r.add("page", JsonNull.INSTANCE);
            r.addProperty("transactionId", pt.id);
            return ok(r);
        }
        if (req.match("/api/s/mobile/wallets/services/phone-topup/templates/*/*") && req.is("GET")) {
            JsonArray all = new JsonArray();
            for (WalletState.Template t : w.templatesOf(me)) {
                all.add(template(t));
            }
            return okList(all, req.seg(7), req.seg(8));
        }
        if (req.match("/api/s/mobile/wallets/services/phone-topup/templates/*") && req.is("DELETE")) {
            w.deleteTemplate(me, longValue(req.seg(7)));
            return ok(JsonNull.INSTANCE);
        }
        // receipts, logout
        if (req.match("/api/s/mobile/download/*/receipt/*/*") && req.is("GET")) {
            return receipt(w, me, req.seg(6), req.seg(7));
        }
        if (req.match("/api/s/mobile/v2/logout") && req.is("POST")) {
            w.revokeBearer(req.header("Authorization"));
            return ok(JsonNull.INSTANCE);
        }
        return null;
    }

    private MockResponse makePayment(WalletState w, WalletState.Account me, JsonObject body) {
        JsonElement list = body.get("recipients");
        if (list == null || !list.isJsonArray()) {
            throw WalletState.error(WalletState.PARAMETERS_ERROR, "Destinatario mancante", "Scegli almeno un destinatario.");
        }
        List<WalletState.Recipient> recipients = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            recipients.add(new WalletState.Recipient(longValue(required(r, "accountId", "accountId", "id")),
                    WalletState.cents(doubleValue(required(r, "amount", "amount")))));
        }
        int type = (int) longValue(required(body, "type", "type"));
        String visibility = str(body, "feedVisibility");
        boolean publicFeed = "1".equals(visibility) || "PUBLIC".equalsIgnoreCase(visibility);
        w.pay(me, type, recipients, str(body, "message"), publicFeed);
        return ok(JsonNull.INSTANCE);
    }

    private MockResponse movements(WalletState w, WalletState.Account me, JsonObject body) {
        String from = str(body, "dateFrom", "fromDate", "startDate", "from", "date_from", "dateStart");
        String to = str(body, "dateTo", "toDate", "endDate", "to", "date_to", "dateEnd");
        if (from == null || to == null) {
            // unknown key names: the two plain days in the body, in their order
            List<String> days = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().matches("\\d{4}-\\d{2}-\\d{2}")) {
                    days.add(e.getValue().getAsString());
                }
            }
            if (from == null && days.size() > 0) {
                from = days.get(0);
            }
            if (to == null && days.size() > 1) {
                to = days.get(1);
            }
        }
        String search = str(body, "search", "searchText", "text", "query", "keyword", "filter", "searchString");
        if (search == null) {
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                String k = e.getKey().toLowerCase(Locale.ROOT);
                if ((k.contains("search") || k.contains("text") || k.contains("query")) && e.getValue().isJsonPrimitive()) {
                    search = e.getValue().getAsString();
                }
            }
        }
        JsonArray all = new JsonArray();
        for (WalletState.Movement m : w.movementsOf(me, from, to, search)) {
            all.add(movement(w, me, m));
        }
        String offset = str(body, "offset");
        String limit = str(body, "limit");
        return okList(all, offset, limit);
    }

    private MockResponse topup(Req req, WalletState w, WalletState.Account me, JsonObject body) {
        String typeText = str(body, "type");
        int type = "1".equals(typeText) || "COUPON".equalsIgnoreCase(typeText) ? WalletState.TOPUP_COUPON : WalletState.TOPUP_CARD;
        double amount = type == WalletState.TOPUP_COUPON && str(body, "amount") == null ? 0
                : doubleValue(required(body, "amount", "amount"));
        WalletState.Topup t = w.topup(me, WalletState.cents(amount), type, str(body, "cardToken"), str(body, "couponCode"));
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", WalletState.OK);
        r.addProperty("transactionId", t.id);
        if (t.status == WalletState.ST_PROCESSING) {
            r.addProperty("page", securePage(t));
        } else {
            r.add("page", JsonNull.INSTANCE);
        }
        return ok(r);
    }

    /** The 3-D Secure step of a card top-up: the bank's page, reduced to confirm or cancel. */
    private static String securePage(WalletState.Topup t) {
        String base = "https://" + PORTAL_HOST + "/cart/";
        String amount = String.format(Locale.ITALY, "%.2f", WalletState.amount(t.cents));
        return "<!DOCTYPE html><html lang=\"it\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Verifica 3-D Secure</title></head>"
                + "<body style=\"font-family:sans-serif;padding:16px\">"
                + "<h2>Verifica del pagamento</h2>"
                + "<p>Ricarica di " + amount + " punti. Conferma il pagamento con la tua banca.</p>"
                + "<p><a id=\"confirm\" href=\"" + base + "thankyou?transactionId=" + t.id + "\">Conferma</a></p>"
                + "<p><a id=\"cancel\" href=\"" + base + "errorcart?transactionId=" + t.id + "\">Annulla</a></p>"
                + "</body></html>";
    }

    private MockResponse portalOutcome(Req req, WalletState w) {
        boolean success = req.match("/cart/thankyou");
        String id = req.qAny("transactionId", "topupId", "id");
        String text;
        try {
            if (id == null) {
                throw WalletState.error(WalletState.ORDER_NOT_FOUND, "Ricarica non trovata", "Ricarica non indicata.");
            }
            w.finishTopup(null, longValue(id), success);
            text = success ? "Pagamento completato. Puoi tornare all'app." : "Pagamento annullato.";
        } catch (WalletState.WalletError e) {
            text = e.getMessage();
        }
        return Resp.html("<!DOCTYPE html><html lang=\"it\"><head><meta charset=\"utf-8\"><title>Esito</title></head><body><p>"
                + text + "</p></body></html>");
    }

    private MockResponse uploadImage(Req req, WalletState.Account me) {
        Req.Part file = null;
        for (Req.Part p : req.parts) {
            if (p.filename != null || (p.contentType != null && p.contentType.startsWith("image"))) {
                file = p;
                break;
            }
        }
        if (file == null || file.data.length == 0) {
            throw WalletState.error(WalletState.PARAMETERS_ERROR, "Immagine mancante", "Scegli un'immagine da caricare.");
        }
        me.imageBytes = file.data;
        String type = file.contentType;
        me.imageType = type == null || !type.startsWith("image/") || type.equals("image/*") ? sniff(file.data) : type;
        String host = req.host.isEmpty() ? "wallet.api.walletprovider.example" : req.host;
        me.image = "https://" + host + "/api/p/accounts/" + me.id + "/image?v=" + Integer.toHexString(java.util.Arrays.hashCode(file.data));
        return ok(JsonNull.INSTANCE);
    }

    private static String sniff(byte[] data) {
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "image/png";
        }
        return "image/jpeg";
    }

    private MockResponse image(WalletState w, String id) {
        WalletState.Account a;
        try {
            a = w.account(Long.parseLong(id));
        } catch (NumberFormatException e) {
            a = null;
        }
        if (a == null || a.imageBytes == null) {
            return Resp.notFound("Immagine non trovata");
        }
        return Resp.status(200, "OK").setHeader("Content-Type", a.imageType).setBody(new Buffer().write(a.imageBytes));
    }

    private MockResponse receipt(WalletState w, WalletState.Account me, String type, String id) {
        WalletState.Movement m = w.movement(me, longValue(id));
        String wanted = WalletState.TX_TYPE_NAMES[m.type];
        if (!type.equalsIgnoreCase(wanted) && !type.equals(String.valueOf(m.type))) {
            throw WalletState.error(WalletState.ORDER_NOT_FOUND, "Ricevuta non trovata", "Il tipo di movimento non corrisponde.");
        }
        List<String> lines = new ArrayList<>();
        lines.add("Ricevuta movimento n. " + m.id);
        lines.add("Data: " + m.addDate.substring(0, 10) + " " + m.addDate.substring(11, 16) + " UTC");
        lines.add("Operazione: " + w.description(m));
        lines.add("Importo: " + String.format(Locale.ITALY, "%.2f", WalletState.amount(m.cents()))
                + (m.type == WalletState.TX_P2P || m.type == WalletState.TX_TOPUP ? " punti" : " EUR"));
        lines.add("Esito: " + statusText(m.status()));
        lines.add("Intestatario: " + (me.name == null ? "" : me.name));
        String pdf = Base64.getEncoder().encodeToString(pdf(lines));
        return ok(new com.google.gson.JsonPrimitive(pdf));
    }

    private static String statusText(int status) {
        switch (status) {
            case WalletState.ST_COMPLETED:
                return "completata";
            case WalletState.ST_REJECTED:
                return "rifiutata";
            case WalletState.ST_FAILED:
                return "non riuscita";
            default:
                return "in corso";
        }
    }

    /** A one-page PDF with the given lines (Helvetica, WinAnsi). */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 56 780 Td 16 TL\n");
        for (String l : lines) {
            String esc = l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            content.append('(').append(esc).append(") Tj T*\n");
        }
        content.append("ET\n");
        byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            null
        };
        Buffer out = new Buffer();
        out.writeString("%PDF-1.4\n", StandardCharsets.ISO_8859_1);
        long[] offsets = new long[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.size();
            out.writeString((i + 1) + " 0 obj\n", StandardCharsets.ISO_8859_1);
            if (objects[i] != null) {
                out.writeString(objects[i] + "\n", StandardCharsets.ISO_8859_1);
            } else {
                out.writeString("<< /Length " + stream.length + " >>\nstream\n", StandardCharsets.ISO_8859_1);
                out.write(stream);
                out.writeString("endstream\n", StandardCharsets.ISO_8859_1);
            }
            out.writeString("endobj\n", StandardCharsets.ISO_8859_1);
        }
        long xref = out.size();
        out.writeString("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n", StandardCharsets.ISO_8859_1);
        for (long off : offsets) {
            out.writeString(String.format(Locale.ROOT, "%010d 00000 n \n", off), StandardCharsets.ISO_8859_1);
        }
        out.writeString("trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n",
                StandardCharsets.ISO_8859_1);
        return out.readByteArray();
    }

    // ---- JSON of the wallet models ----

    static JsonObject account(WalletState w, WalletState.Account viewer, WalletState.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("name", a.name);
        o.addProperty("image", a.image);
        o.addProperty("mobile", a.mobile);
        o.addProperty("blocked", viewer != null && viewer.blocked.contains(a.id));
        return o;
    }

    private static int countFollowers(WalletState w, WalletState.Account me) {
        int n = 0;
        for (WalletState.Account a : w.accounts.values()) {
            if (a.id != me.id && a.contacts.contains(me.id)) {
                n++;
            }
        }
        return n;
    }

    static JsonObject leg(WalletState w, WalletState.Account viewer, WalletState.Leg l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.add("account", account(w, viewer, w.accounts.get(l.from)));
        o.add("receiver", account(w, viewer, w.accounts.get(l.to)));
        o.addProperty("amount", WalletState.amount(l.cents));
        o.addProperty("status", l.status);
        o.addProperty("updateDate", l.updateDate);
        return o;
    }

    static JsonObject payment(WalletState w, WalletState.Account viewer, WalletState.Payment p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("type", p.type);
        o.addProperty("category", p.category);
        o.addProperty("message", p.message);
        o.addProperty("feedVisibility", p.publicFeed ? "1" : "0");
        o.addProperty("addDate", p.addDate);
        JsonArray legs = new JsonArray();
        for (WalletState.Leg l : p.legs) {
            legs.add(leg(w, viewer, l));
        }
        o.add("transactions", legs);
        return o;
    }

    static JsonObject feedItem(WalletState w, WalletState.Account viewer, WalletState.Payment p) {
        JsonObject o = new JsonObject();
        long total = 0;
        for (WalletState.Leg l : p.legs) {
            total += l.cents;
        }
        WalletState.Leg first = p.legs.get(0);
        o.addProperty("id", p.id);
        o.add("account", account(w, viewer, w.accounts.get(first.from)));
        o.add("receiver", account(w, viewer, w.accounts.get(first.to)));
        o.addProperty("paymentAmount", WalletState.amount(total));
        o.addProperty("addDate", p.addDate);
        o.addProperty("message", p.message);
        o.addProperty("likeAmount", p.likes.size());
        o.addProperty("commentAmount", 0);
        o.addProperty("liked", p.likes.contains(viewer.id));
        return o;
    }

    static JsonObject movement(WalletState w, WalletState.Account viewer, WalletState.Movement m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("amount", WalletState.amount(m.cents()));
        o.addProperty("type", String.valueOf(m.type));
        o.addProperty("status", String.valueOf(m.status()));
        o.addProperty("description", w.description(m));
        o.addProperty("addDate", m.addDate);
        if (m.leg != null) {
            o.add("account", account(w, viewer, w.accounts.get(m.leg.from)));
            o.add("receiver", account(w, viewer, w.accounts.get(m.leg.to)));
            o.add("payment", payment(w, viewer, m.payment));
        } else {
            o.add("account", account(w, viewer, viewer));
            o.add("receiver", JsonNull.INSTANCE);
            o.add("payment", JsonNull.INSTANCE);
        }
        if (m.topup != null) {
            JsonObject t = new JsonObject();
            t.addProperty("id", m.topup.id);
            t.addProperty("type", m.topup.type);
            t.addProperty("amount", WalletState.amount(m.topup.cents));
            t.addProperty("status", m.topup.status);
            t.addProperty("cardToken", m.topup.cardToken);
            t.addProperty("couponCode", m.topup.couponCode);
            t.addProperty("addDate", m.topup.addDate);
            o.add("topup", t);
        } else {
            o.add("topup", JsonNull.INSTANCE);
        }
        if (m.phoneTopup != null) {
            JsonObject t = new JsonObject();
            t.addProperty("id", m.phoneTopup.id);
            t.addProperty("mobile", m.phoneTopup.mobile);
            t.addProperty("brandCode", m.phoneTopup.brandCode);
            t.addProperty("reloadAmountCode", m.phoneTopup.reloadAmountCode);
            t.addProperty("amount", WalletState.amount(m.phoneTopup.cents));
            t.addProperty("reloadAmountName", m.phoneTopup.reloadAmountName);
            t.addProperty("brandName", m.phoneTopup.brandName);
            o.add("phoneTopup", t);
        } else {
            o.add("phoneTopup", JsonNull.INSTANCE);
        }
        return o;
    }

    static JsonObject notification(WalletState w, WalletState.Account viewer, WalletState.Notification n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.add("sourceAccount", account(w, viewer, w.accounts.get(n.source)));
        o.addProperty("type", n.type);
        o.addProperty("addDate", n.addDate);
        o.addProperty("amount", WalletState.amount(n.cents));
        o.addProperty("paymentId", n.paymentId);
        return o;
    }

    static JsonObject template(WalletState.Template t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("mobile", t.mobile);
        o.addProperty("mobileNumber", t.mobile);
        o.addProperty("brandCode", t.brandCode);
        o.addProperty("brandName", t.brandName);
        o.addProperty("reloadAmountCode", t.reloadAmountCode);
        o.addProperty("reloadAmountName", t.reloadAmountName);
        o.addProperty("amount", WalletState.amount(t.cents));
        return o;
    }

    // ---- envelope ----

    /** Success: {@code resultCode 1} and the payload under "result" (the app's PayResult / PayBaseResult). */
    static MockResponse ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", WalletState.OK);
        o.addProperty("resultMessage", "OK");
        o.add("result", result);
        return Resp.ok(o);
    }

    /** A page of a list (offset/limit from the path or body; none = all), with the full count. */
    static MockResponse okList(JsonArray all, String offsetText, String limitText) {
        int offset = offsetText == null ? 0 : (int) Math.max(0, longValue(offsetText));
        int limit = limitText == null ? Integer.MAX_VALUE : (int) Math.max(0, longValue(limitText));
        JsonArray page = new JsonArray();
        for (int i = offset; i < all.size() && page.size() < limit; i++) {
            page.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", WalletState.OK);
        o.addProperty("resultMessage", "OK");
        o.add("result", page);
        o.addProperty("total", all.size());
        return Resp.ok(o);
    }

    /**
     * A refusal: the wallet result code and the user texts ({@code clientTexts}) in the body, the
     * title as reason phrase.
     */
    static MockResponse fail(WalletState.WalletError e) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", e.code);
        o.addProperty("resultMessage", e.getMessage());
        JsonObject texts = new JsonObject();
        texts.addProperty("clientTitle", e.title);
        texts.addProperty("clientText", e.getMessage());
        o.add("clientTexts", texts);
        o.add("result", JsonNull.INSTANCE);
        return Resp.json(e.http, e.title, o);
    }

    private static MockResponse methodNotAllowed() {
        return Resp.text(405, "Metodo non consentito", "Metodo non consentito");
    }

    // ---- lenient body reading ----

    static String str(JsonObject o, String... keys) {
        return State.strAny(o, keys);
    }

    static String required(JsonObject o, String what, String... keys) {
        String v = State.strAny(o, keys);
        if (v == null || v.trim().isEmpty()) {
            throw WalletState.error(WalletState.PARAMETERS_ERROR, "Dati mancanti", "Manca il campo " + what + ".");
        }
        return v;
    }

    static long longValue(String s) {
        try {
            return new java.math.BigDecimal(s.trim()).longValue();
        } catch (RuntimeException e) {
            throw WalletState.error(WalletState.PARAMETERS_ERROR, "Dati non validi", "Valore non valido: " + s);
        }
    }

    static double doubleValue(String s) {
        try {
            return Double.parseDouble(s.trim().replace(',', '.'));
        } catch (RuntimeException e) {
            throw WalletState.error(WalletState.PARAMETERS_ERROR, "Dati non validi", "Importo non valido: " + s);
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
