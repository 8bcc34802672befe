/*
 * Answers the app's cart, payment, saved-card, pocket and shipping-cost calls from the shared
 * State, and serves the 3-D Secure pages on the webshop host. Payments are settled from the stored
 * data alone, with no card network, PayPal or Satispay contacted and nothing charged. A card is
 * declined when its masked number ends in 0002 or it carries Declined. A new card asks for 3-D
 * Secure when its number ends in 3220. The challenge accepts only the otpCode setting.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for back ends I and J, the cart service ({@code cart.api.example/api/<tenant>/...}): the
 * current cart and its lines, coupons on the cart, shipping and billing addresses, payment type,
 * pocket credit and coupon redemption, saved cards, the payment finalizers (with a 3-D Secure
 * challenge page on {@code www.webshop.example} for the cards that ask for it) and the shipping-cost
 * table ({@code cart.api.vendor.example}).
 */
public final class CartBackend implements Backend {
    @Override
    public MockResponse handle(Req req, State state) throws Exception {
        if (req.host.equals("www.webshop.example")) {
            return webshop(req, state);
        }
        if (req.host.contains("walletprovider") || !"api".equalsIgnoreCase(req.seg(0)) || req.size() < 3) {
            return null;
        }
        String tenant = State.lower(req.seg(1));
        if (tenant.equals("v1") || tenant.equals("v2") || tenant.equals("client")) {
            return null;
        }
        if (req.is("GET") && req.match("/api/*/shippingcosts")) {
            return shippingCosts(state);
        }
        if (req.match("/api/*/user/*/carts/**")) {
            return userCart(req, state);
        }
        if (req.is("PUT") && req.match("/api/*/user/*/creditcard")) {
            return addCard(req, state);
        }
        if (req.is("POST") && req.match("/api/*/carts")) {
            String uid = Shop.userFromForm(req, state);
            if (uid == null) {
                return Resp.unauthorized();
            }
            return Resp.ok(Shop.renderCart(state, Shop.currentCart(state, uid, true)));
        }
        if (req.match("/api/*/carts/*/**")) {
            return cart(req, state);
        }
        if (req.match("/api/*/pocket/**")) {
            return pocket(req, state);
        }
        return null;
    }

    // ---- I1, I5, I6: the user's current cart by session ----

    private MockResponse userCart(Req req, State state) {
        String uid = Shop.userFromPath(req, state, 3);
        if (uid == null) {
            return Resp.unauthorized();
        }
        if (req.is("POST") && req.match("/api/*/user/*/carts/current/item")) {
            JsonObject cart = Shop.currentCart(state, uid, true);
            String sku = req.f("Sku");
            String problem = Shop.addUnit(state, cart, sku);
            if (problem != null) {
                return Resp.conflict(problem);
            }
            return Resp.ok(Shop.cartProduct(state, cart, Shop.line(cart, sku)));
        }
        if (req.is("GET") && req.match("/api/*/user/*/carts/current")) {
            return Resp.ok(Shop.renderCart(state, Shop.currentCart(state, uid, true)));
        }
        if (req.is("GET") && req.match("/api/*/user/*/carts/current/item/count")) {
            JsonObject cart = Shop.currentCart(state, uid, false);
            return Resp.scalar(cart == null ? 0 : Shop.units(cart));
        }
        return null;
    }

    // ---- I2, I3, I7-I17: calls on a cart by id + CartToken ----

    private MockResponse cart(Req req, State state) {
        String cartId = req.seg(3);
        JsonObject any = state.cart(cartId);
        if (any == null) {
            return Resp.notFound("Carrello non trovato");
        }
        if (!State.str(any, "Mac").equals(req.header("CartToken"))) {
            return Resp.status(403, "Token del carrello non valido");
        }
        // Both headers as named: a call that swaps them is not the caller's session.
        if (req.header("SessionId") != null && req.header("UserToken") != null
                && state.userIdForShopSession(req.header("SessionId"), req.header("UserToken")) == null) {
            return Resp.unauthorized();
        }
        if (req.is("GET") && req.match("/api/*/carts/*/payments/error")) {
            JsonObject o = new JsonObject();
            o.addProperty("ErrorDesc", State.str(any, "ErrorDesc"));
            return Resp.ok(o);
        }
        if (State.bool(any, "Closed")) {
            return Resp.status(410, "Carrello già chiuso con l'ordine " + State.str(any, "OrderNumber"));
        }
        JsonObject cart = any;
        String uid = State.str(cart, "userId");
        JsonObject user = state.user(uid);
        if (user == null) {
            return Resp.unauthorized();
        }
        if (req.is("POST") && req.match("/api/*/carts/*/item")) {
            String sku = req.f("Sku");
            String problem = Shop.addUnit(state, cart, sku);
            if (problem != null) {
                return Resp.conflict(problem);
            }
            return Resp.ok(Shop.cartProduct(state, cart, Shop.line(cart, sku)));
        }
        if (req.is("DELETE") && req.match("/api/*/carts/*/item/*")) {
            JsonObject line = Shop.line(cart, req.seg(5));
            if (line == null) {
                return Resp.notFound("Prodotto non presente nel carrello");
            }
            int qty = State.integer(line, "QtaOrdinata");
            if ("true".equalsIgnoreCase(req.q("removeall")) || qty <= 1) {
                State.list(cart, "lines").remove(line);
            } else {
                line.addProperty("QtaOrdinata", qty - 1);
            }
            return Resp.scalar("OK");
        }
        if (req.is("POST") && req.match("/api/*/carts/*/coupon")) {
            return applyCoupon(req, state, cart, user);
        }
        if (req.is("DELETE") && req.match("/api/*/carts/*/coupon/*")) {
            if (!req.seg(5).equalsIgnoreCase(State.str(cart, "CouponCode"))) {
                return Resp.notFound("Codice sconto non applicato al carrello");
            }
            cart.add("CouponCode", JsonNull.INSTANCE);
            return Resp.done("Codice sconto rimosso");
        }
        if (req.is("POST") && req.match("/api/*/carts/*/PaymentType")) {
            return paymentType(req, cart, user);
        }
        if (req.match("/api/*/carts/*/billing")) {
            if (req.is("GET")) {
                JsonElement b = cart.get("Mittente");
                return Resp.ok(b == null || b.isJsonNull() ? new JsonObject() : b);
            }
            if (req.is("POST")) {
                JsonObject b = req.jsonObject();
                String problem = Shop.addressProblem(b);
                if (problem != null) {
                    return Resp.badRequest(problem);
                }
                cart.add("Mittente", b);
                return Resp.done("Dati di fatturazione salvati");
            }
        }
        if (req.is("POST") && req.match("/api/*/carts/*/shipping")) {
            JsonObject s = req.jsonObject();
            String problem = Shop.addressProblem(s);
            if (problem != null) {
                return Resp.badRequest(problem);
            }
            if (!s.has("SiglaProvincia") && s.has("SiglaProv")) {
                s.add("SiglaProvincia", s.get("SiglaProv"));
            }
            cart.add("Destinatario", s);
            return Resp.done("Indirizzo di spedizione salvato");
        }
        if (req.is("POST") && req.match("/api/*/carts/*/nopay-finalizer")) {
            JsonObject view = Shop.renderCart(state, cart);
            String problem = checkoutProblem(view);
            if (problem == null && State.num(view, "AllTotale") - State.num(view, "PocketCredit") > 0.005) {
                problem = "Importo da pagare non nullo: scegli un metodo di pagamento";
            }
            if (problem != null) {
                return Resp.badRequest(problem);
            }
            return orderPlaced(Shop.placeOrder(state, cart, "Pagato con credito pocket"));
        }
        if (req.is("POST") && req.match("/api/*/carts/*/finalizerv2")) {
            return processCard(req, state, cart, user);
        }
        if (req.is("POST") && req.match("/api/*/carts/*/finalizer")) {
            return processOther(req, state, cart);
        }
        if (req.is("PUT") && req.match("/api/*/carts/*/finalizer")) {
            return finalizePayment(req, state, cart, user);
        }
        return null;
    }

    private MockResponse applyCoupon(Req req, State state, JsonObject cart, JsonObject user) {
        String code = State.strAny(req.jsonObject(), "Coupon");
        JsonObject view = Shop.renderCart(state, cart);
        String problem = Shop.couponProblem(state, user, code, State.num(view, "Totale"));
        JsonObject def = Shop.couponDef(state, code);
        JsonObject out = def == null ? new JsonObject() : CartBackend.couponView(state, def, Shop.userCoupon(user, code));
        out.addProperty("Coupon", code == null ? "" : code.trim().toUpperCase(Locale.ROOT));
        out.addProperty("Is", problem == null);
        out.addProperty("Motivation", problem == null ? "Codice sconto applicato" : problem);
        if (problem == null) {
            cart.addProperty("CouponCode", State.str(def, "Coupon"));
        }
        return Resp.ok(out);
    }

    /** A coupon as the app reads it (K17 and I7). */
    static JsonObject couponView(State state, JsonObject def, JsonObject own) {
        JsonObject o = new JsonObject();
        o.addProperty("Coupon", State.str(def, "Coupon"));
        o.addProperty("PromotionName", State.str(def, "PromotionName"));
        o.addProperty("UsageInfo", State.str(def, "UsageInfo"));
        o.addProperty("Value", State.integer(def, "Value"));
        o.addProperty("IsPercentuale", State.bool(def, "IsPercentuale"));
        boolean expired = State.str(def, "ExpireDate").compareTo(Resp.now()) < 0;
        boolean used = own != null && State.bool(own, "Used");
        o.addProperty("IsExpired", expired);
        o.addProperty("IsValid", !used);
        o.addProperty("ExpireDate", State.str(def, "ExpireDate"));
        o.addProperty("PromotionType", State.str(def, "PromotionType"));
        o.addProperty("Is", false);
        o.addProperty("Motivation", used ? "Già utilizzato" : expired ? "Scaduto" : "");
        return o;
    }

    private MockResponse paymentType(Req req, JsonObject cart, JsonObject user) {
        JsonObject body = req.jsonObject();
        Integer type = null;
        String data = null;
        if (body.has("TipoPagamentoId")) {
            type = body.get("TipoPagamentoId").getAsInt();
        }
        if (body.has("PaymentData") && !body.get("PaymentData").isJsonNull()) {
            data = body.get("PaymentData").getAsString();
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            JsonElement v = e.getValue();
            if (type == null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                type = v.getAsInt();
            } else if (data == null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                data = v.getAsString();
            }
        }
        if (type == null || type < 1 || type > 3) {
            return Resp.badRequest("Metodo di pagamento non valido");
        }
        cart.add("PaymentDataCC", JsonNull.INSTANCE);
        cart.add("PaymentDataSatispay", JsonNull.INSTANCE);
        if (type == 1) {
            JsonObject card = Shop.card(user, data);
            if (card == null) {
                return Resp.notFound("Carta non trovata");
            }
            JsonObject cc = new JsonObject();
            cc.addProperty("MaskedPan", State.str(card, "MaskedPan"));
            cc.addProperty("Brand", State.str(card, "Brand"));
            cc.addProperty("CreditCardSession", State.str(card, "CreditCardSession"));
            cc.addProperty("CardHolder", State.str(card, "CardHolder"));
            cart.add("PaymentDataCC", cc);
        } else if (type == 3) {
            String phone = data == null ? "" : data.replaceAll("[^0-9+]", "");
            if (phone.replace("+39", "").length() < 6) {
                return Resp.badRequest("Numero di telefono Satispay non valido");
            }
            cart.addProperty("PaymentDataSatispay", phone);
        }
        cart.addProperty("TipoPagamentoId", String.valueOf(type));
        cart.add("ErrorDesc", JsonNull.INSTANCE);
        return Resp.done("Metodo di pagamento impostato");
    }

    /** Null when the cart can be paid, else why not. */
    private static String checkoutProblem(JsonObject view) {
        if (!State.bool(view, "IsSellable")) {
            String why = State.str(view, "MotivationNotSellable");
            return why.isEmpty() ? "Carrello non acquistabile" : why;
        }
        boolean physical = false;
        for (JsonElement e : State.array(view, "Item")) {
            physical |= !isCity(e.getAsJsonObject());
        }
        JsonElement dest = view.get("Destinatario");
        if (physical && (dest == null || dest.isJsonNull())) {
            return "Indirizzo di spedizione mancante";
        }
        return null;
    }

    private static boolean isCity(JsonObject cartProduct) {
        for (Map.Entry<String, JsonElement> e : cartProduct.entrySet()) {
            if (e.getKey().startsWith("Is") && e.getKey().endsWith("City") && e.getValue().isJsonPrimitive()) {
                return e.getValue().getAsBoolean();
            }
        }
        return false;
    }

    private static MockResponse orderPlaced(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("OrderNumber", State.str(order, "NumOrdine"));
        o.add("RedirectURL", JsonNull.INSTANCE);
        o.add("AcsPage", JsonNull.INSTANCE);
        return Resp.ok(o);
    }

    private static boolean declined(JsonObject card) {
        return State.str(card, "MaskedPan").endsWith("0002") || State.bool(card, "Declined");
    }

    /** I10: card payment; cards that ask for 3-D Secure get the challenge page, the others go on to I12. */
    private MockResponse processCard(Req req, State state, JsonObject cart, JsonObject user) {
        String uid = Shop.userFromUserKey(req, state);
        if (uid == null || !uid.equals(State.str(cart, "userId"))) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        String session = null;
        if (body.has("CreditCardWalletRequest") && body.get("CreditCardWalletRequest").isJsonObject()) {
            session = State.strAny(body.getAsJsonObject("CreditCardWalletRequest"), "CreditCardSessionId");
        }
        if (session == null && cart.has("PaymentDataCC") && cart.get("PaymentDataCC").isJsonObject()) {
            session = State.str(cart.getAsJsonObject("PaymentDataCC"), "CreditCardSession");
        }
        JsonObject card = Shop.card(user, session);
        if (card == null) {
            return Resp.notFound("Carta non trovata");
        }
        JsonObject view = Shop.renderCart(state, cart);
        String problem = checkoutProblem(view);
        if (problem != null) {
            return Resp.badRequest(problem);
        }
        cart.addProperty("AuthorizedCard", session);
        JsonObject out = new JsonObject();
        out.add("OrderNumber", JsonNull.INSTANCE);
        out.add("RedirectURL", JsonNull.INSTANCE);
        boolean enable3ds = !body.has("Enable3ds") || State.bool(body, "Enable3ds");
        if (enable3ds && State.bool(card, "Requires3ds")) {
            String txn = "T" + state.nextId("3ds") + State.token(10);
            JsonObject t = new JsonObject();
            t.addProperty("cartId", State.str(cart, "SessionID"));
            t.addProperty("card", session);
            state.table("3ds").put(txn, t);
            double due = State.num(view, "AllTotale") - State.num(view, "PocketCredit");
            out.addProperty("AcsPage", acsPage(txn, card, due));
        } else {
            out.add("AcsPage", JsonNull.INSTANCE);
        }
        return Resp.ok(out);
    }

    /** I11 (POST finalizer): Satispay (phone) or PayPal (nonce) authorisation; I12 then places the order. */
    private MockResponse processOther(Req req, State state, JsonObject cart) {
        String uid = Shop.userFromUserKey(req, state);
        if (uid == null || !uid.equals(State.str(cart, "userId"))) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        String problem = checkoutProblem(Shop.renderCart(state, cart));
        if (problem != null) {
            return Resp.badRequest(problem);
        }
        if (body.has("PhoneNumber")) {
            String phone = State.str(body, "PhoneNumber").replaceAll("[^0-9+]", "");
            if (!phone.startsWith("+39") || phone.length() < 9) {
                return Resp.badRequest("Numero di telefono Satispay non valido");
            }
            cart.addProperty("AuthorizedSatispay", phone);
        } else if (body.has("Nonce")) {
            if (State.str(body, "Nonce").isEmpty()) {
                return Resp.badRequest("Autorizzazione PayPal mancante");
            }
            cart.addProperty("AuthorizedPayPal", State.str(body, "Nonce"));
        } else {
            return Resp.badRequest("Metodo di pagamento non riconosciuto");
        }
        JsonObject out = new JsonObject();
        out.add("OrderNumber", JsonNull.INSTANCE);
        out.add("RedirectURL", JsonNull.INSTANCE);
        out.add("AcsPage", JsonNull.INSTANCE);
        return Resp.ok(out);
    }

    /** I12 (PUT finalizer): charges what was authorised and places the order. */
    private MockResponse finalizePayment(Req req, State state, JsonObject cart, JsonObject user) {
        String uid = Shop.userFromUserKey(req, state);
        if (uid == null || !uid.equals(State.str(cart, "userId"))) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        String type = State.str(cart, "TipoPagamentoId");
        String note;
        if (body.has("Nonce") || "2".equals(type)) {
            if (State.str(cart, "AuthorizedPayPal").isEmpty() || !State.str(cart, "AuthorizedPayPal").equals(State.str(body, "Nonce"))) {
                return Resp.badRequest("Autorizzazione PayPal mancante");
            }
            note = "Pagato con PayPal";
        } else if ("3".equals(type)) {
            if (State.str(cart, "AuthorizedSatispay").isEmpty()) {
                return Resp.badRequest("Pagamento Satispay non autorizzato");
            }
            note = "Pagato con Satispay (" + State.str(cart, "AuthorizedSatispay") + ")";
        } else if ("1".equals(type) || body.has("CreditCardInfoRequest")) {
            JsonObject card = Shop.card(user, State.str(cart, "AuthorizedCard"));
            if (card == null) {
                return Resp.badRequest("Pagamento con carta non autorizzato");
            }
            if (declined(card)) {
                cart.addProperty("ErrorDesc", "La banca ha rifiutato il pagamento con la carta " + State.str(card, "MaskedPan"));
                return Resp.status(402, "Pagamento rifiutato");
            }
            note = "Pagato con carta " + State.str(card, "Brand") + " " + State.str(card, "MaskedPan");
        } else {
            return Resp.badRequest("Metodo di pagamento non selezionato");
        }
        String problem = checkoutProblem(Shop.renderCart(state, cart));
        if (problem != null) {
            cart.addProperty("ErrorDesc", problem);
            return Resp.badRequest(problem);
        }
        return orderPlaced(Shop.placeOrder(state, cart, note));
    }

    // ---- I18: a new saved card ----

    private MockResponse addCard(Req req, State state) {
        String uid = Shop.userFromPath(req, state, 3);
        if (uid == null) {
            return Resp.unauthorized();
        }
        JsonObject body = req.jsonObject();
        String number = State.str(body, "CardNumber").replaceAll("[^0-9]", "");
        if (number.length() < 13 || number.length() > 19 || !luhn(number)) {
            return Resp.badRequest("Numero di carta non valido");
        }
        int year = State.integer(body, "Year");
        int month = State.integer(body, "Month");
        if (year < 100) {
            year += 2000;
        }
        Calendar now = Calendar.getInstance();
        if (month < 1 || month > 12 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
            return Resp.badRequest("Carta scaduta");
        }
        String holder = State.str(body, "CardHolder").trim();
        if (holder.isEmpty()) {
            return Resp.badRequest("Intestatario mancante");
        }
        JsonObject user = state.user(uid);
        String last4 = number.substring(number.length() - 4);
        for (JsonElement e : State.list(user, "cards")) {
            JsonObject c = e.getAsJsonObject();
            if (State.str(c, "MaskedPan").endsWith(last4) && State.integer(c, "Year") == year && State.integer(c, "Month") == month) {
                return Resp.conflict("Carta già salvata");
            }
        }
        int id = state.nextId("card");
        JsonObject card = new JsonObject();
        card.addProperty("CreditCardSession", "CCS-" + id);
        card.addProperty("Key", "K-" + id);
        card.addProperty("Brand", brand(number));
        card.addProperty("MaskedPan", "************" + last4);
        card.addProperty("CardType", "CREDIT");
        card.addProperty("CardHolder", holder.toUpperCase(Locale.ITALY));
        card.addProperty("Month", month);
        card.addProperty("Year", year);
        // Whether a card asks for 3-D Secure is fixed here, when the card is saved, from its last
        // four digits; no issuer is asked.
        card.addProperty("Requires3ds", number.endsWith("3220"));
        State.list(user, "cards").add(card);
        return Resp.done("Carta salvata");
    }

    static String brand(String number) {
        if (number.startsWith("4")) {
            return "VISA";
        }
        if (number.matches("^(5[1-5]|2[2-7]).*")) {
            return "MASTERCARD";
        }
        if (number.startsWith("34") || number.startsWith("37")) {
            return "AMEX";
        }
        return "N/A";
    }

    static boolean luhn(String digits) {
        int sum = 0;
        boolean dbl = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (dbl) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            dbl = !dbl;
        }
        return sum % 10 == 0;
    }

    // ---- I19-I22: pocket ----

    private MockResponse pocket(Req req, State state) {
        if (req.is("POST") && req.match("/api/*/pocket/coupon")) {
            String uid = Shop.userFromUserKey(req, state);
            if (uid == null) {
                return Resp.unauthorized();
            }
            return redeem(state, state.user(uid), State.strAny(req.jsonObject(), "Coupon"));
        }
        if (req.is("POST") && req.match("/api/*/pocket/assigntocart/*")) {
            String uid = Shop.userFromUserKey(req, state);
            if (uid == null) {
                return Resp.unauthorized();
            }
            JsonObject cart = Shop.cartByToken(state, req.seg(4), req.header("CartToken"));
            if (cart == null) {
                return Resp.notFound("Carrello non trovato");
            }
            if (!uid.equals(State.str(cart, "userId"))) {
                return Resp.unauthorized();
            }
            double amount = Math.max(0, State.num(req.jsonObject(), "Amount"));
            cart.addProperty("PocketRequested", Math.min(amount, state.pocketBalance(uid)));
            return Resp.done("Credito pocket aggiornato");
        }
        String uid = Shop.userFromQuery(req, state);
        if (req.is("GET") && req.match("/api/*/pocket/balance")) {
            return uid == null ? Resp.unauthorized() : Resp.scalar(state.pocketBalance(uid));
        }
        if (req.is("GET") && req.match("/api/*/pocket")) {
            if (uid == null) {
                return Resp.unauthorized();
            }
            JsonObject o = new JsonObject();
            o.addProperty("PocketId", Integer.parseInt(uid.replaceAll("[^0-9]", "0")));
            o.addProperty("Balance", state.pocketBalance(uid));
            o.addProperty("IsDisabled", false);
            o.addProperty("Store", state.setting("store", ""));
            o.addProperty("UserID", uid);
            o.add("ActiveSubpockets", state.pocketLots(uid).deepCopy());
            return Resp.ok(o);
        }
        return null;
    }

    private MockResponse redeem(State state, JsonObject user, String code) {
        JsonObject out = new JsonObject();
        JsonObject def = Shop.couponDef(state, code);
        int status;
        String text;
        if (def == null) {
            status = 404;
            text = "Codice non valido";
        } else if (State.str(def, "ExpireDate").compareTo(Resp.now()) < 0) {
            status = 410;
            text = "Codice scaduto";
        } else if (Shop.userCoupon(user, code) != null) {
            status = 409;
            text = "Codice già presente tra i tuoi codici";
        } else if ("Pocket".equalsIgnoreCase(State.str(def, "PromotionType"))) {
            double value = State.num(def, "Value");
            int days = State.integer(def, "PocketDays") > 0 ? State.integer(def, "PocketDays") : 365;
            state.addPocketCredit(State.str(user, "userId"), value, Resp.daysFromNow(days));
            JsonObject own = new JsonObject();
            own.addProperty("Coupon", State.str(def, "Coupon"));
            own.addProperty("Used", true);
            State.list(user, "coupons").add(own);
            status = 200;
            text = String.format(Locale.ITALY, "Hai ricevuto %.2f € nel tuo pocket", value);
        } else {
            JsonObject own = new JsonObject();
            own.addProperty("Coupon", State.str(def, "Coupon"));
            own.addProperty("Used", false);
            State.list(user, "coupons").add(own);
            status = 200;
            text = "Codice sconto aggiunto ai tuoi codici";
        }
        out.addProperty("HttpStatusCode", status);
        out.addProperty("ErrorDescription", text);
        return Resp.ok(out);
    }

    // ---- shipping costs ----

    private MockResponse shippingCosts(State state) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonElement e : State.array(Shop.catalog(state), "shippingCosts")) {
            JsonObject band = e.getAsJsonObject().deepCopy();
            band.addProperty("Store", state.setting("store", ""));
            list.add(band);
        }
        JsonObject o = new JsonObject();
        o.add("ShippingCosts", list);
        return Resp.ok(o);
    }

    // ---- the 3-D Secure challenge (www.webshop.example) ----
    // The forms submit with GET so that the app's WebView sees every step in shouldOverrideUrlLoading.

    private static String acsPage(String txn, JsonObject card, double amount) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Verifica 3-D Secure</title></head><body>"
                + "<h2>Verifica del pagamento</h2>"
                + "<p>Importo: " + String.format(Locale.ITALY, "%.2f", amount) + " &euro;<br>Carta: "
                + State.str(card, "Brand") + " " + State.str(card, "MaskedPan") + "</p>"
                + "<form method=\"get\" action=\"https://www.webshop.example/cart/3ds/" + txn + "/confirm\">"
                + "<label>Codice ricevuto via SMS <input name=\"otp\" inputmode=\"numeric\"></label>"
                + "<button type=\"submit\">Conferma</button></form>"
                + "<form method=\"get\" action=\"https://www.webshop.example/cart/3ds/" + txn + "/cancel\">"
                + "<button type=\"submit\">Annulla</button></form></body></html>";
    }

    private MockResponse webshop(Req req, State state) {
        if (req.match("/cart/3ds/*/confirm") || req.match("/cart/3ds/*/cancel")) {
            JsonObject t = state.table("3ds").remove(req.seg(2));
            if (t == null) {
                return redirect("https://www.webshop.example/cart/errorcart?reason=expired");
            }
            JsonObject cart = state.cart(State.str(t, "cartId"));
            if (cart == null || State.bool(cart, "Closed")) {
                return redirect("https://www.webshop.example/cart/errorcart?reason=cart");
            }
            JsonObject user = state.user(State.str(cart, "userId"));
            JsonObject card = Shop.card(user, State.str(t, "card"));
            String otp = req.f("otp") != null ? req.f("otp") : req.q("otp");
            if (req.seg(3).equals("cancel")) {
                cart.addProperty("ErrorDesc", "Pagamento annullato durante la verifica 3-D Secure");
                return redirect("https://www.webshop.example/cart/errorcart");
            }
            // The code is compared with a configured setting rather than checked with a card
            // issuer. The transaction was already removed from the 3ds table, so a wrong or
            // missing code ends the payment with no second try.
            if (otp == null || !otp.trim().equals(state.setting("otpCode", "123456"))) {
                cart.addProperty("ErrorDesc", "Codice di verifica 3-D Secure errato");
                return redirect("https://www.webshop.example/cart/errorcart");
            }
            if (card == null || declined(card)) {
                cart.addProperty("ErrorDesc", "La banca ha rifiutato il pagamento");
                return redirect("https://www.webshop.example/cart/errorcart");
            }
            JsonObject order = Shop.placeOrder(state, cart,
                    "Pagato con carta " + State.str(card, "Brand") + " " + State.str(card, "MaskedPan") + " (3-D Secure)");
            return redirect("https://www.webshop.example/cart/thankyou?ordernumber=" + State.str(order, "NumOrdine"));
        }
        if (req.is("GET") && req.match("/cart/thankyou")) {
            return Resp.html("<html><body><h2>Grazie!</h2><p>Ordine " + req.q("ordernumber") + " confermato.</p></body></html>");
        }
        if (req.is("GET") && req.match("/cart/errorcart")) {
            return Resp.html("<html><body><h2>Pagamento non riuscito</h2></body></html>");
        }
        return null;
    }

    private static MockResponse redirect(String url) {
        return Resp.status(302, "Found").setHeader("Location", url).setBody("");
    }
}
