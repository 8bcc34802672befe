package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.Locale;

/**
 * Shared rules of the shop back ends (stands in for their business logic): who the caller is, the
 * catalogue and its stock, the cart and its totals, and turning a paid cart into an order.
 */
final class Shop {
    static final String DELIVERY = "Consegna in 3-5 giorni lavorativi";

    private Shop() {
    }

    // ---- who is calling ----

    static String userFromPath(Req req, State state, int sessionSegment) {
        return state.userIdForShopSession(req.seg(sessionSegment), req.header("UserToken"));
    }

    /** Headers SessionId + UserToken, also accepted swapped (the cart back end takes them only as named). */
    static String userFromHeaders(Req req, State state) {
        String sid = req.header("SessionId");
        String tok = req.header("UserToken");
        String uid = state.userIdForShopSession(sid, tok);
        return uid != null ? uid : state.userIdForShopSession(tok, sid);
    }

    static String userFromQuery(Req req, State state) {
        return state.userIdForShopSession(req.qAny("SessionId", "appSessionId"), req.qAny("UserToken"));
    }

    static String userFromForm(Req req, State state) {
        return state.userIdForShopSession(req.f("SessionId"), req.f("UserToken"));
    }

    /** The JSON body's "UserKey": {"SessionId", "UserToken"}. */
    static String userFromUserKey(Req req, State state) {
        JsonObject body = req.jsonObject();
        JsonElement k = body.get("UserKey");
        if (k == null || !k.isJsonObject()) {
            return null;
        }
        JsonObject key = k.getAsJsonObject();
        return state.userIdForShopSession(State.strAny(key, "SessionId"), State.strAny(key, "UserToken"));
    }

    // ---- catalogue ----

    static JsonObject catalog(State state) {
        return state.section("catalog");
    }

    static JsonArray products(State state) {
        return State.array(catalog(state), "products");
    }

    static JsonObject product(State state, int id) {
        for (JsonElement e : products(state)) {
            if (State.integer(e.getAsJsonObject(), "Id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject business(State state, int id) {
        for (JsonElement e : State.array(state.section("city"), "localBusinesses")) {
            if (State.integer(e.getAsJsonObject(), "Id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int stock(JsonObject product) {
        int s = 0;
        for (JsonElement v : State.array(product, "Variants")) {
            s += State.integer(v.getAsJsonObject(), "Qty");
        }
        return s;
    }

    /** 0 available, 1 limited, 2 last item, 3 unavailable. */
    static int availability(int qty) {
        return qty <= 0 ? 3 : qty == 1 ? 2 : qty <= 3 ? 1 : 0;
    }

    static String image(JsonObject product) {
        JsonArray imgs = State.array(product, "Images");
        return imgs.size() > 0 ? imgs.get(0).getAsString() : null;
    }

    /** What a SKU stands for: a product variant or a city deal. */
    static final class Sku {
        JsonObject product;
        JsonObject variant;
        JsonObject business;
        JsonObject deal;

        boolean isCity() {
            return deal != null;
        }

        int stock() {
            return isCity() ? State.integer(deal, "Stock") : State.integer(variant, "Qty");
        }

        double price() {
            return isCity() ? State.num(deal, "DiscountedPrice") : State.num(product, "Price");
        }

        double originalPrice() {
            return isCity() ? State.num(deal, "PriceValue") : State.num(product, "OriginalPrice");
        }

        double cashback() {
            return isCity() ? State.num(deal, "Cashback") : State.num(product, "Cashback");
        }

        void takeStock(int qty) {
            if (isCity()) {
                deal.addProperty("Stock", Math.max(0, State.integer(deal, "Stock") - qty));
                deal.addProperty("Purchased", State.integer(deal, "Purchased") + qty);
            } else {
                variant.addProperty("Qty", Math.max(0, State.integer(variant, "Qty") - qty));
            }
        }
    }

    static Sku sku(State state, String sku) {
        if (sku == null) {
            return null;
        }
        for (JsonElement e : products(state)) {
            for (JsonElement v : State.array(e.getAsJsonObject(), "Variants")) {
                if (sku.equalsIgnoreCase(State.str(v.getAsJsonObject(), "Sku"))) {
                    Sku s = new Sku();
                    s.product = e.getAsJsonObject();
                    s.variant = v.getAsJsonObject();
                    return s;
                }
            }
        }
        for (JsonElement b : State.array(state.section("city"), "localBusinesses")) {
            for (JsonElement d : State.array(b.getAsJsonObject(), "Deals")) {
                if (sku.equalsIgnoreCase(State.str(d.getAsJsonObject(), "SKU"))) {
                    Sku s = new Sku();
                    s.business = b.getAsJsonObject();
                    s.deal = d.getAsJsonObject();
                    return s;
                }
            }
        }
        return null;
    }

    // ---- cart ----

    static JsonObject currentCart(State state, String userId, boolean create) {
        JsonObject cart = state.cart(state.currentCartId(userId));
        if (cart == null && create) {
            cart = new JsonObject();
            cart.addProperty("SessionID", "C" + state.nextId("cart") + State.token(6));
            cart.addProperty("Mac", State.token(32));
            cart.addProperty("userId", userId);
            cart.add("lines", new JsonArray());
            cart.addProperty("TipoPagamentoId", "0");
            cart.addProperty("PocketRequested", 0.0);
            state.putCart(userId, cart);
        }
        return cart;
    }

    /** The cart with that id if the CartToken matches, else null. */
    static JsonObject cartByToken(State state, String cartId, String mac) {
        JsonObject cart = state.cart(cartId);
        if (cart == null || mac == null || !mac.equals(State.str(cart, "Mac")) || State.bool(cart, "Closed")) {
            return null;
        }
        return cart;
    }

    static JsonObject line(JsonObject cart, String sku) {
        for (JsonElement e : State.list(cart, "lines")) {
            if (sku.equalsIgnoreCase(State.str(e.getAsJsonObject(), "SKU"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds one unit; returns null when done, else the reason it can't be. */
    static String addUnit(State state, JsonObject cart, String skuCode) {
        Sku sku = sku(state, skuCode);
        if (sku == null) {
            return "Prodotto non trovato";
        }
        JsonObject line = line(cart, skuCode);
        int qty = line == null ? 0 : State.integer(line, "QtaOrdinata");
        if (qty + 1 > sku.stock()) {
            return "Quantità non disponibile";
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("SKU", sku.isCity() ? State.str(sku.deal, "SKU") : State.str(sku.variant, "Sku"));
            line.addProperty("QtaOrdinata", 0);
            State.list(cart, "lines").add(line);
        }
        line.addProperty("QtaOrdinata", qty + 1);
        return null;
    }

    static JsonObject cartProduct(State state, JsonObject cart, JsonObject line) {
        Sku sku = sku(state, State.str(line, "SKU"));
        int qty = State.integer(line, "QtaOrdinata");
        JsonObject o = new JsonObject();
        o.addProperty("Mac", State.str(cart, "Mac"));
        o.addProperty("SKU", State.str(line, "SKU"));
        o.addProperty("QtaOrdinata", qty);
        String flag = state.setting("cityItemFlagKey", "IsCity");
        if (sku == null) {
            o.addProperty("IDProdotto", 0);
            o.addProperty("NomeProdotto", "Prodotto non più disponibile");
            o.addProperty("Brand", "");
            o.addProperty("Stock", 0);
            o.addProperty("PrezzoUnitario", 0);
            o.addProperty("TotaleProdotto", 0);
            o.addProperty("Sconto", 0);
            o.addProperty(flag, false);
            return o;
        }
        double price = sku.price();
        o.addProperty("PrezzoUnitario", price);
        o.addProperty("TotaleProdotto", State.round2(price * qty));
        o.addProperty("Sconto", State.round2(Math.max(0, sku.originalPrice() - price) * qty));
        o.addProperty("Stock", sku.stock());
        JsonObject delivery = new JsonObject();
        if (sku.isCity()) {
            o.addProperty("IDProdotto", State.integer(sku.business, "Id"));
            o.addProperty("NomeProdotto", State.str(sku.deal, "ShortTitle"));
            o.addProperty("Brand", state.setting("cityDealBrand", "City"));
            o.addProperty("Taglia", State.str(sku.business, "ShortTitle"));
            o.add("Colore", JsonNull.INSTANCE);
            o.addProperty("Immagine", State.str(sku.business, "ImageUrl"));
            o.addProperty(flag, true);
            delivery.addProperty("ShortMessage", "Voucher inviato via e-mail dopo l'acquisto");
        } else {
            o.addProperty("IDProdotto", State.integer(sku.product, "Id"));
            o.addProperty("NomeProdotto", State.str(sku.product, "Name"));
            o.addProperty("Brand", State.str(sku.product, "Brand"));
            o.addProperty("Taglia", State.str(sku.variant, "Size"));
            JsonElement color = sku.product.get("Color");
            o.add("Colore", color == null ? JsonNull.INSTANCE : color);
            o.addProperty("Immagine", image(sku.product));
            o.addProperty(flag, false);
            delivery.addProperty("ShortMessage", DELIVERY);
        }
        o.add("EstimatedDelivery", delivery);
        return o;
    }

    static JsonObject couponDef(State state, String code) {
        if (code == null) {
            return null;
        }
        for (JsonElement e : State.array(state.section("coupons"), "catalog")) {
            if (code.trim().equalsIgnoreCase(State.str(e.getAsJsonObject(), "Coupon"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's own entry for a coupon code ({"Coupon","Used"}), or null. */
    static JsonObject userCoupon(JsonObject user, String code) {
        for (JsonElement e : State.list(user, "coupons")) {
            if (code != null && code.trim().equalsIgnoreCase(State.str(e.getAsJsonObject(), "Coupon"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Null when the coupon can be used on a cart with these goods, else why not. */
    static String couponProblem(State state, JsonObject user, String code, double goods) {
        JsonObject def = couponDef(state, code);
        if (def == null) {
            return "Codice sconto non valido";
        }
        JsonObject own = userCoupon(user, code);
        if (own == null) {
            return "Il codice non è tra i tuoi codici sconto";
        }
        if (State.bool(own, "Used")) {
            return "Codice sconto già utilizzato";
        }
        if (State.str(def, "ExpireDate").compareTo(Resp.now()) < 0) {
            return "Codice sconto scaduto";
        }
        if ("Pocket".equalsIgnoreCase(State.str(def, "PromotionType"))) {
            return "Questo codice ricarica il pocket e non si applica al carrello";
        }
        if (goods < State.num(def, "MinAmount")) {
            return String.format(Locale.ITALY, "Spesa minima di %.2f € non raggiunta", State.num(def, "MinAmount"));
        }
        return null;
    }

    static double couponAmount(JsonObject def, double goods) {
        double v = State.num(def, "Value");
        double amount = State.bool(def, "IsPercentuale") ? goods * v / 100.0 : v;
        return State.round2(Math.min(goods, amount));
    }

    static double shippingCost(State state, double goodsAfterDiscount, double weight, boolean physical) {
        if (!physical) {
            return 0;
        }
        JsonObject cat = catalog(state);
        if (cat.has("freeShippingFrom") && goodsAfterDiscount >= State.num(cat, "freeShippingFrom")) {
            return 0;
        }
        double cost = 0;
        for (JsonElement e : State.array(cat, "shippingCosts")) {
            JsonObject band = e.getAsJsonObject();
            cost = State.num(band, "Costo");
            if (weight >= State.num(band, "DaPeso") && weight < State.num(band, "APeso")) {
                break;
            }
        }
        return cost;
    }

    /** The cart as the app reads it, totals computed from the lines, the coupon, shipping and pocket. */
    static JsonObject renderCart(State state, JsonObject cart) {
        String uid = State.str(cart, "userId");
        JsonObject user = state.user(uid);
        JsonObject out = new JsonObject();
        out.addProperty("SessionID", State.str(cart, "SessionID"));
        out.addProperty("Mac", State.str(cart, "Mac"));
        JsonArray items = new JsonArray();
        double goods = 0;
        double cashback = 0;
        double weight = 0;
        boolean physical = false;
        boolean sellable = true;
        boolean age = false;
        String notSellable = null;
        for (JsonElement e : State.list(cart, "lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject cp = cartProduct(state, cart, line);
            items.add(cp);
            int qty = State.integer(line, "QtaOrdinata");
            Sku sku = sku(state, State.str(line, "SKU"));
            goods += State.num(cp, "TotaleProdotto");
            if (sku == null || qty > sku.stock()) {
                sellable = false;
                notSellable = "Alcuni prodotti non sono più disponibili nella quantità richiesta";
                continue;
            }
            cashback += sku.cashback() * qty;
            if (!sku.isCity()) {
                physical = true;
                weight += State.num(sku.product, "Weight") * qty;
                age |= State.bool(sku.product, "AgeRestricted");
            }
        }
        goods = State.round2(goods);
        if (items.size() == 0) {
            sellable = false;
            notSellable = "Il carrello è vuoto";
        }
        out.add("Item", items);
        double discount = 0;
        String code = cart.has("CouponCode") && !cart.get("CouponCode").isJsonNull() ? State.str(cart, "CouponCode") : null;
        if (code != null && user != null) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("Coupon", code);
            if (couponProblem(state, user, code, goods) == null) {
                discount = couponAmount(couponDef(state, code), goods);
            }
            coupon.addProperty("Importo", discount);
            out.add("Coupon", coupon);
        } else {
            out.add("Coupon", JsonNull.INSTANCE);
        }
        double shipping = shippingCost(state, goods - discount, weight, physical);
        double all = State.round2(goods - discount + shipping);
        double pocket = Math.min(State.num(cart, "PocketRequested"), Math.min(all, state.pocketBalance(uid)));
        out.addProperty("Totale", goods);
        out.addProperty("Sconto", State.round2(discount));
        out.addProperty("Spedizione", State.round2(shipping));
        out.addProperty("AllTotale", all);
        out.addProperty("PocketCredit", State.round2(Math.max(0, pocket)));
        out.addProperty("Cashback", State.round2(cashback));
        out.addProperty("IsSellable", sellable);
        if (notSellable != null) {
            out.addProperty("MotivationNotSellable", notSellable);
        }
        out.addProperty("NeedAgeValidation", age);
        out.addProperty("IsCardBcc", false);
        out.addProperty("TipoPagamentoId", State.str(cart, "TipoPagamentoId"));
        copy(cart, out, "PaymentDataCC");
        copy(cart, out, "PaymentDataSatispay");
        copy(cart, out, "Destinatario");
        copy(cart, out, "Mittente");
        JsonArray promotions = new JsonArray();
        JsonObject cat = catalog(state);
        if (physical && shipping == 0 && cat.has("freeShippingFrom")) {
            JsonObject p = new JsonObject();
            p.addProperty("Tipo", "Spedizione");
            p.addProperty("Descrizione", String.format(Locale.ITALY, "Spedizione gratuita sopra i %.2f €", State.num(cat, "freeShippingFrom")));
            promotions.add(p);
        }
        if (discount > 0) {
            JsonObject p = new JsonObject();
            p.addProperty("Tipo", "Coupon");
            p.addProperty("Descrizione", State.str(couponDef(state, code), "PromotionName"));
            promotions.add(p);
        }
        out.add("Promotions", promotions);
        return out;
    }

    private static void copy(JsonObject from, JsonObject to, String key) {
        JsonElement e = from.get(key);
        to.add(key, e == null ? JsonNull.INSTANCE : e.deepCopy());
    }

    static int units(JsonObject cart) {
        int n = 0;
        for (JsonElement e : State.list(cart, "lines")) {
            n += State.integer(e.getAsJsonObject(), "QtaOrdinata");
        }
        return n;
    }

    static String orderNumber(State state, int orderId) {
        return state.setting("orderNumberPrefix", "ORD-1") + orderId;
    }

    /**
     * Turns the cart into an order: lines with stock taken, pocket credit and coupon consumed,
     * cashback credited to the pocket, the cart closed (the next one is new). Returns the order.
     */
    static JsonObject placeOrder(State state, JsonObject cart, String paymentNote) {
        String uid = State.str(cart, "userId");
        JsonObject user = state.user(uid);
        JsonObject view = renderCart(state, cart);
        int id = state.nextId("order");
        JsonObject order = new JsonObject();
        order.addProperty("IdOrdine", id);
        order.addProperty("NumOrdine", orderNumber(state, id));
        order.addProperty("DataOrdine", Resp.now());
        order.addProperty("StatoOrdine", "In lavorazione");
        order.addProperty("Progress", true);
        JsonArray lines = new JsonArray();
        String flag = state.setting("cityItemFlagKey", "IsCity");
        String cityKey = state.setting("cityOrderKey", "CityOrder");
        int count = 0;
        for (JsonElement e : State.array(view, "Item")) {
            JsonObject cp = e.getAsJsonObject();
            Sku sku = sku(state, State.str(cp, "SKU"));
            int qty = State.integer(cp, "QtaOrdinata");
            JsonObject l = new JsonObject();
            l.addProperty("IdArticolo", state.nextId("orderLine"));
            l.addProperty("IdProdotto", State.integer(cp, "IDProdotto"));
            l.addProperty("NomeProdotto", State.str(cp, "NomeProdotto"));
            l.addProperty("Sku", State.str(cp, "SKU"));
            l.addProperty("Qta", qty);
            l.addProperty("PrezzoVendita", State.num(cp, "PrezzoUnitario"));
            l.add("Immagine", cp.get("Immagine"));
            l.add("Colore", cp.get("Colore"));
            l.add("Taglia", cp.get("Taglia"));
            l.addProperty("BrandName", State.str(cp, "Brand"));
            JsonObject tracking = new JsonObject();
            tracking.addProperty("Url", "https://www.shop.example/tracking/" + id);
            l.add("Tracking", State.bool(cp, flag) ? JsonNull.INSTANCE : tracking);
            JsonObject delivery = new JsonObject();
            delivery.addProperty("ShortMessage", State.bool(cp, flag) ? "Voucher disponibile" : DELIVERY);
            l.add("EstimatedDelivery", delivery);
            if (sku != null && sku.isCity()) {
                JsonObject co = new JsonObject();
                String code = "V" + id + "-" + State.token(6).toUpperCase(Locale.ROOT);
                co.addProperty("Code", code);
                co.addProperty("QrCodeUrl", state.setting("imageBase", "https://img.stub.example/") + "qr/" + code + ".png");
                co.addProperty("Summary", qty + " x " + State.str(sku.deal, "ShortTitle") + " presso " + State.str(sku.business, "Title"));
                JsonObject d = new JsonObject();
                d.addProperty("ImageUrl", State.str(sku.business, "ImageUrl"));
                d.addProperty("CompleteDescription", State.str(sku.deal, "ShortDescription") + ". " + State.str(sku.business, "Address"));
                d.addProperty("ShortDescription", State.str(sku.deal, "ShortDescription"));
                d.addProperty("ValidThrough", State.str(sku.deal, "UsableUpTo"));
                d.addProperty("TermsAndConditions", State.str(sku.deal, "TermsAndConditions"));
                co.add("Deal", d);
                l.add(cityKey, co);
            }
            if (sku != null) {
                sku.takeStock(qty);
            }
            count += qty;
            lines.add(l);
        }
        order.add("DettagliResources", lines);
        order.addProperty("ProductCount", count);
        order.addProperty("Totale", State.num(view, "AllTotale"));
        order.addProperty("Spedizione", State.num(view, "Spedizione"));
        order.addProperty("Cashback", State.num(view, "Cashback"));
        double pocket = state.takePocketCredit(uid, State.num(view, "PocketCredit"));
        order.addProperty("PocketCredit", pocket);
        order.addProperty("Sconto", State.num(view, "Sconto"));
        order.addProperty("ShippingAddress", addressText(view.get("Destinatario")));
        order.addProperty("NoteOrdine", paymentNote);
        if (State.num(view, "Sconto") > 0 && user != null) {
            JsonObject own = userCoupon(user, State.str(cart, "CouponCode"));
            if (own != null) {
                own.addProperty("Used", true);
            }
        }
        if (State.num(view, "Cashback") > 0) {
            state.addPocketCredit(uid, State.num(view, "Cashback"), Resp.daysFromNow(365));
        }
        if (user != null) {
            State.list(user, "orders").add(order);
        }
        cart.addProperty("Closed", true);
        cart.addProperty("OrderNumber", State.str(order, "NumOrdine"));
        state.closeCart(uid);
        return order;
    }

    static String addressText(JsonElement a) {
        if (a == null || !a.isJsonObject()) {
            return "";
        }
        JsonObject o = a.getAsJsonObject();
        String prov = State.strAny(o, "SiglaProvincia", "SiglaProv");
        return String.format("%s %s, %s %s, %s %s (%s)", State.str(o, "Nome"), State.str(o, "Cognome"),
                State.str(o, "Indirizzo"), State.str(o, "Civico"), State.str(o, "Cap"), State.str(o, "Citta"),
                prov == null ? "" : prov).trim();
    }

    static JsonObject card(JsonObject user, String session) {
        for (JsonElement e : State.list(user, "cards")) {
            if (session != null && session.equals(State.str(e.getAsJsonObject(), "CreditCardSession"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A saved card as the app reads it (never the full number). */
    static JsonObject cardView(JsonObject card) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"CreditCardSession", "Key", "Brand", "MaskedPan", "CardType", "CardHolder"}) {
            o.addProperty(k, State.str(card, k));
        }
        return o;
    }

    /** Required non-empty fields of a shipping/billing address; null when complete. */
    static String addressProblem(JsonObject a) {
        String[] keys = {"Nome", "Cognome", "Telefono", "Indirizzo", "Cap", "Civico", "Citta"};
        for (String k : keys) {
            if (State.str(a, k).trim().isEmpty()) {
                return "Campo obbligatorio mancante: " + k;
            }
        }
        String prov = State.strAny(a, "SiglaProvincia", "SiglaProv");
        if (prov == null || prov.trim().isEmpty()) {
            return "Campo obbligatorio mancante: provincia";
        }
        return null;
    }
}
