package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the wallet provider's pocket-and-cards API (host
 * {@code pay.api.walletprovider.example}): {@code GET /api/v1/pocket} (the coins and their expiry
 * lots, the same pocket the shop's cart spends), {@code GET/POST/DELETE /api/v1/Card} (the payment
 * cards the wallet tops up with). These calls carry the shop session (query or body
 * {@code sessionId}/{@code userToken}), not the wallet bearer; an invalid pair gets 401.
 */
public final class WalletCardsBackend implements Backend {

    @Override
    public MockResponse handle(Req req, State state) throws Exception {
        boolean pocket = req.match("/api/v1/pocket");
        boolean card = req.match("/api/v1/Card");
        if (!pocket && !card) {
            return null;
        }
        WalletState w = WalletState.of(state);
        JsonObject body = req.jsonObject();
        String sessionId = req.qAny("sessionId");
        String userToken = req.qAny("userToken");
        if (sessionId == null) {
            sessionId = State.strAny(body, "sessionId", "session_id", "baseSessionId", "SessionId");
        }
        if (userToken == null) {
            userToken = State.strAny(body, "userToken", "user_token", "baseToken", "UserToken", "token");
        }
        String userId = state.userIdForShopSession(sessionId, userToken);
        if (userId == null) {
            return error(401, "Sessione scaduta", WalletState.AUTH_ERROR, "Sessione non valida o scaduta");
        }
        WalletState.Account me = w.accountForShopUser(userId);
        try {
            if (pocket && req.is("GET")) {
                return pocket(w, me, userId);
            }
            if (card && req.is("GET")) {
                JsonArray cards = new JsonArray();
                for (WalletState.Card c : me.cards) {
                    cards.add(card(c));
                }
                JsonObject o = new JsonObject();
                o.add("cards", cards);
                o.add("errors", JsonNull.INSTANCE);
                return Resp.ok(o);
            }
            if (card && req.is("POST")) {
                WalletState.Card c = w.addCard(me,
                        State.strAny(body, "cardNumber", "number", "pan", "cardPan"),
                        State.strAny(body, "cardHolderName", "ownerName", "owner", "holder", "cardHolder", "holderName", "name"),
                        number(State.strAny(body, "month", "expiryMonth", "expirationMonth", "expMonth", "expireMonth")),
                        number(State.strAny(body, "year", "expiryYear", "expirationYear", "expYear", "expireYear")));
                JsonObject o = new JsonObject();
                o.addProperty("cardToken", c.token);
                return Resp.ok(o);
            }
            if (card && req.is("DELETE")) {
                String token = State.strAny(body, "cardToken", "token", "card", "cardId");
                if (token == null) {
                    token = req.qAny("cardToken");
                }
                w.removeCard(me, token == null ? "" : token);
                return Resp.ok(new JsonObject());
            }
            return Resp.text(405, "Metodo non consentito", "Metodo non consentito");
        } catch (WalletState.WalletError e) {
            return error(e.http == 401 ? 400 : e.http, e.title, e.code, e.getMessage());
        }
    }

    private static MockResponse pocket(WalletState w, WalletState.Account me, String userId) {
        JsonArray details = new JsonArray();
        long total = 0;
        for (WalletState.Lot l : w.coins(me)) {
            JsonObject d = new JsonObject();
            d.addProperty("amount", WalletState.amount(l.cents));
            d.addProperty("expiration", l.expiration);
            details.add(d);
            total += l.cents;
        }
        JsonObject o = new JsonObject();
        o.addProperty("pocketId", me.id);
        o.addProperty("amount", WalletState.amount(total));
        o.addProperty("disabled", false);
        o.add("details", details);
        return Resp.ok(o);
    }

    static JsonObject card(WalletState.Card c) {
        JsonObject o = new JsonObject();
        o.addProperty("cardToken", c.token);
        o.addProperty("cardNumber", c.masked);
        o.addProperty("brand", c.brand);
        o.addProperty("cardType", c.cardType);
        o.addProperty("cardHolderName", c.holder);
        o.addProperty("expiryMonth", c.month);
        o.addProperty("expiryYear", c.year);
        return o;
    }

    private static int number(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static MockResponse error(int http, String title, int code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("errors", text);
        o.addProperty("resultCode", code);
        return Resp.json(http, title, o);
    }
}
