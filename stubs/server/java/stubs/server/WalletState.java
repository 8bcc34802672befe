package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;

/**
 * The in-memory state of the wallet back ends (stands in for the wallet provider's databases: the
 * wallet app API, the pocket-and-cards API and the terms CMS): wallet accounts, OAuth
 * bearers issued against a shop session, OTPs for the wallet phone number, payments and money
 * requests between accounts, the wallet ledger, top-ups, payment cards, notifications, phone top-up
 * operators and templates. Built lazily from the seed's {@code "wallet"} section; afterwards only
 * the calls change it.
 *
 * <p>Coins: an account linked to a shop user keeps its coins in the shop's pocket
 * ({@link State#pocketLots}), the same store the cart's pocket calls use; accounts of people who are
 * not shop users keep their lots here.
 *
 * <p>Amounts are kept in cents. Every failure is a {@link WalletError} carrying the wallet result
 * code the app maps (see the app's PayResultCode).
 *
 * <p>Every public method holds the shop state's lock, as every request does, so a test's thread
 * reading the wallet takes the locks in the same order as the server.
 */
public final class WalletState {

    // ---- result codes (the app's PayResultCode values) ----
    public static final int OK = 1;
    public static final int AUTH_ERROR = -100;
    public static final int AUTH_INCORRECT_TOKEN = -101;
    public static final int OTP_REQUIRED = -102;
    public static final int OTP_MAX_TRY = -104;
    public static final int PARAMETERS_ERROR = -200;
    public static final int MOBILE_ALREADY_REGISTERED = -202;
    public static final int ACCOUNT_NOT_FOUND = -203;
    public static final int MOBILE_NUMBER_INCORRECT = -208;
    public static final int BALANCE_NOT_ENOUGH = -301;
    public static final int USER_BLOCKED = -302;
    public static final int OTP_INCORRECT = -404;
    public static final int ORDER_NOT_FOUND = -501;
    public static final int ADD_CARD_ERROR = -601;
    public static final int REMOVE_CARD_ERROR = -602;
    public static final int TOPUP_ERROR = -605;
    public static final int COUPON_NOT_FOUND = -606;
    public static final int COUPON_ALREADY_USED = -607;
    public static final int COUPON_FOR_OTHER = -608;

    // ---- wire values of the app's enums ----
    public static final int PAYMENT_SEND = 0;
    public static final int PAYMENT_REQUEST = 1;
    public static final int CATEGORY_SINGLE = 0;
    public static final int CATEGORY_SPLIT = 1;
    public static final int ST_PROCESSING = 0;
    public static final int ST_PENDING = 1;
    public static final int ST_COMPLETED = 2;
    public static final int ST_REJECTED = 3;
    public static final int ST_FAILED = 4;
    public static final int TX_P2P = 0;
    public static final int TX_TOPUP = 1;
    public static final int TX_PHONE_TOPUP = 2;
    public static final String[] TX_TYPE_NAMES = {"P2P", "TOPUP", "PHONE_TOPUP", "BULLETIN_PAYMENT", "CAR_TAX_PAYMENT"};
    public static final int TOPUP_CARD = 0;
    public static final int TOPUP_COUPON = 1;
    public static final int N_MONEY_REQUEST = 0;
    public static final int N_REQUEST_REJECT = 1;
    public static final int N_REQUEST_ACCEPT = 2;
    public static final int N_PAID_BY_USER = 3;
    public static final int N_FEED_LIKE = 5;
    public static final int N_TOPUP_COMPLETED = 8;
    public static final int N_PHONE_TOPUP_COMPLETED = 9;
    public static final int N_TOPUP_FAILED = 17;
    public static final int N_PAID_TO_USER = 21;

    static final long TOKEN_LIFETIME_MS = 3600_000L;
    static final long OTP_LIFETIME_MS = 600_000L;
    static final int OTP_MAX_ATTEMPTS = 5;
    static final long MAX_TOPUP_CENTS = 100_000L;

    /** A refusal with the wallet result code, the HTTP status and the texts the app may show. */
    public static final class WalletError extends RuntimeException {
        public final int code;
        public final int http;
        public final String title;

        WalletError(int code, int http, String title, String text) {
            super(text);
            this.code = code;
            this.http = http;
            this.title = title;
        }
    }

    static WalletError error(int code, String title, String text) {
        int http = 400;
        if (code == AUTH_ERROR || code == AUTH_INCORRECT_TOKEN) {
            http = 401;
        } else if (code == ACCOUNT_NOT_FOUND || code == ORDER_NOT_FOUND) {
            http = 404;
        } else if (code == MOBILE_ALREADY_REGISTERED) {
            http = 409;
        }
        return new WalletError(code, http, title, text);
    }

    public static final class Lot {
        long cents;
        final String expiration;

        Lot(long cents, String expiration) {
            this.cents = cents;
            this.expiration = expiration;
        }
    }

    public static final class Account {
        final long id;
        String name;
        String mobile;
        String image;
        byte[] imageBytes;
        String imageType;
        /** Shop user id this account belongs to, or null for people outside the shop. */
        String shopUserId;
        /** Its e-mail in the seed, linked to the shop user on first use. */
        String shopEmail;
        final List<Lot> lots = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final Set<Long> blocked = new HashSet<>();
        final List<Long> contacts = new ArrayList<>();
        String deviceToken;
        boolean cardRequestSaved;
        Account(long id) {
            this.id = id;
        }
    }

    public static final class Card {
        final String token;
        final String masked;
        final String last4;
        final String brand;
        final String cardType;
        final String holder;
        final int month;
        final int year;
        final boolean secure3d;

        Card(String token, String masked, String last4, String brand, String cardType, String holder, int month, int year,
                boolean secure3d) {
            this.token = token;
            this.masked = masked;
            this.last4 = last4;
            this.brand = brand;
            this.cardType = cardType;
            this.holder = holder;
            this.month = month;
            this.year = year;
            this.secure3d = secure3d;
        }
    }

    /** One leg of a payment: money from {@code from} to {@code to}. */
    public static final class Leg {
        final long id;
        final long from;
        final long to;
        final long cents;
        int status;
        String updateDate;

        Leg(long id, long from, long to, long cents, int status, String updateDate) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.cents = cents;
            this.status = status;
            this.updateDate = updateDate;
        }
    }

    public static final class Payment {
        final long id;
        final long creator;
        final int type;
        final int category;
        final String message;
        final boolean publicFeed;
        final String addDate;
        final List<Leg> legs = new ArrayList<>();
        final Set<Long> likes = new HashSet<>();

        Payment(long id, long creator, int type, int category, String message, boolean publicFeed, String addDate) {
            this.id = id;
            this.creator = creator;
            this.type = type;
            this.category = category;
            this.message = message;
            this.publicFeed = publicFeed;
            this.addDate = addDate;
        }
    }

    public static final class Topup {
        final long id;
        final long account;
        final long cents;
        final int type;
        final String cardToken;
        final String couponCode;
        int status;
        final String addDate;

        Topup(long id, long account, long cents, int type, String cardToken, String couponCode, int status, String addDate) {
            this.id = id;
            this.account = account;
            this.cents = cents;
            this.type = type;
            this.cardToken = cardToken;
            this.couponCode = couponCode;
            this.status = status;
            this.addDate = addDate;
        }
    }

    public static final class PhoneTopup {
        final long id;
        final long account;
        final String mobile;
        final long brandCode;
        final String brandName;
        final long reloadAmountCode;
        final String reloadAmountName;
        final long cents;
        final String cardToken;

        PhoneTopup(long id, long account, String mobile, long brandCode, String brandName, long reloadAmountCode,
                String reloadAmountName, long cents, String cardToken) {
            this.id = id;
            this.account = account;
            this.mobile = mobile;
            this.brandCode = brandCode;
            this.brandName = brandName;
            this.reloadAmountCode = reloadAmountCode;
            this.reloadAmountName = reloadAmountName;
            this.cents = cents;
            this.cardToken = cardToken;
        }
    }

    /** A wallet movement (the history screen): a payment leg, a top-up or a phone top-up. */
    public static final class Movement {
        final long id;
        final int type;
        final String addDate;
        final Payment payment;
        final Leg leg;
        final Topup topup;
        final PhoneTopup phoneTopup;
        int status;

        Movement(long id, int type, String addDate, Payment payment, Leg leg, Topup topup, PhoneTopup phoneTopup, int status) {
            this.id = id;
            this.type = type;
            this.addDate = addDate;
            this.payment = payment;
            this.leg = leg;
            this.topup = topup;
            this.phoneTopup = phoneTopup;
            this.status = status;
        }

        int status() {
            return leg != null ? leg.status : topup != null ? topup.status : status;
        }

        long cents() {
            return leg != null ? leg.cents : topup != null ? topup.cents : phoneTopup != null ? phoneTopup.cents : 0;
        }

        boolean concerns(long accountId) {
            if (leg != null) {
                return leg.from == accountId || leg.to == accountId;
            }
            if (topup != null) {
                return topup.account == accountId;
            }
            return phoneTopup != null && phoneTopup.account == accountId;
        }
    }

    public static final class Notification {
        final long id;
        final long to;
        final long source;
        final int type;
        final long cents;
        final Long paymentId;
        final String addDate;

        Notification(long id, long to, long source, int type, long cents, Long paymentId, String addDate) {
            this.id = id;
            this.to = to;
            this.source = source;
            this.type = type;
            this.cents = cents;
            this.paymentId = paymentId;
            this.addDate = addDate;
        }
    }

    public static final class Template {
        final long id;
        final long account;
        final String mobile;
        final long brandCode;
        final String brandName;
        final long reloadAmountCode;
        final String reloadAmountName;
        final long cents;

        Template(long id, long account, String mobile, long brandCode, String brandName, long reloadAmountCode,
                String reloadAmountName, long cents) {
            this.id = id;
            this.account = account;
            this.mobile = mobile;
            this.brandCode = brandCode;
            this.brandName = brandName;
            this.reloadAmountCode = reloadAmountCode;
            this.reloadAmountName = reloadAmountName;
            this.cents = cents;
        }
    }

    static final class Bearer {
        final long account;
        final String sessionId;
        final String userToken;
        final String deviceId;
        final long expiresAt;

        Bearer(long account, String sessionId, String userToken, String deviceId, long expiresAt) {
            this.account = account;
            this.sessionId = sessionId;
            this.userToken = userToken;
            this.deviceId = deviceId;
            this.expiresAt = expiresAt;
        }
    }

    static final class Otp {
        final long account;
        final String mobile;
        final String code;
        final long expiresAt;
        int attempts;

        Otp(long account, String mobile, String code, long expiresAt) {
            this.account = account;
            this.mobile = mobile;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private static final Map<State, WalletState> BY_STATE = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    final State state;
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Bearer> bearers = new HashMap<>();
    /** Latest OTP per normalised phone number. */
    final Map<String, Otp> otps = new HashMap<>();
    final Map<Long, Payment> payments = new LinkedHashMap<>();
    final List<Movement> movements = new ArrayList<>();
    final Map<Long, Topup> topups = new LinkedHashMap<>();
    final List<Notification> notifications = new ArrayList<>();
    final Map<Long, Template> templates = new LinkedHashMap<>();
    /** Phone operators: brandCode -> {brandCode, brandName, amounts:[{code,name,amount}]}. */
    final Map<Long, JsonObject> operators = new LinkedHashMap<>();
    /** Top-up coupons: code -> {code, amount, account (optional), usedBy}. */
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    /** Descriptions of the movements by type name ("P2P", "TOPUP", "PHONE_TOPUP"). */
    final Map<String, String> causals = new HashMap<>();
    String termsTitle = "Termini e condizioni";
    String termsBody = "";
    long nextAccountId = 200000;
    long nextId = 5000;

    private WalletState(State state) {
        this.state = state;
        load(state.section("wallet"));
    }

    /** The wallet state that goes with a shop state (built from its seed on first use). */
    public static WalletState of(State state) {
        // the shop state's lock first, as every request holds it: no lock-order inversion
        synchronized (state) {
            synchronized (BY_STATE) {
                WalletState w = BY_STATE.get(state);
                if (w == null) {
                    w = new WalletState(state);
                    BY_STATE.put(state, w);
                }
                return w;
            }
        }
    }

    // ---- seed ----

    private void load(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : obj(seed, "causals").entrySet()) {
            causals.put(e.getKey(), e.getValue().getAsString());
        }
        JsonObject terms = obj(seed, "terms");
        if (terms.has("title")) {
            termsTitle = State.str(terms, "title");
        }
        termsBody = State.str(terms, "body");
        for (JsonElement e : State.array(seed, "accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account((long) State.num(o, "id"));
            a.name = nullIfEmpty(State.str(o, "name"));
            a.mobile = nullIfEmpty(State.str(o, "mobile"));
            a.image = nullIfEmpty(State.str(o, "image"));
            a.shopEmail = nullIfEmpty(State.str(o, "shopUser"));
            for (JsonElement l : State.array(o, "coins")) {
                JsonObject lot = l.getAsJsonObject();
                a.lots.add(new Lot(cents(State.num(lot, "amount")), daysFromNowUtc(State.integer(lot, "expiresInDays"))));
            }
            for (JsonElement c : State.array(o, "contacts")) {
                a.contacts.add(c.getAsLong());
            }
            accounts.put(a.id, a);
            nextAccountId = Math.max(nextAccountId, a.id + 1);
            for (JsonElement c : State.array(o, "cards")) {
                JsonObject card = c.getAsJsonObject();
                Card added = addCardTo(a, State.str(card, "cardNumber"), State.str(card, "holder"),
                        State.integer(card, "month"), State.integer(card, "year"), State.bool(card, "secure3d"));
                if (card.has("cardType")) {
                    a.cards.set(a.cards.size() - 1, new Card(added.token, added.masked, added.last4, added.brand,
                            State.str(card, "cardType"), added.holder, added.month, added.year, added.secure3d));
                }
            }
        }
        // accounts of shop users take the shop pocket as their coins from the start
        for (Account a : accounts.values()) {
            JsonObject user = a.shopEmail == null ? null : state.userByEmail(a.shopEmail);
            if (user != null) {
                linkToShopUser(a, State.str(user, "userId"));
            }
        }
        for (JsonElement e : State.array(seed, "operators")) {
            JsonObject o = e.getAsJsonObject();
            operators.put((long) State.num(o, "brandCode"), o);
        }
        for (JsonElement e : State.array(seed, "coupons")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            coupons.put(State.str(o, "code").toUpperCase(Locale.ROOT), o);
        }
        for (JsonElement e : State.array(seed, "history")) {
            seedHistory(e.getAsJsonObject());
        }
    }

    /** Past movements of the seed: they are shown, they do not move coins (the seeded lots are the result). */
    private void seedHistory(JsonObject o) {
        String kind = State.str(o, "kind");
        String date = daysAgoUtc(State.num(o, "daysAgo"));
        long cents = cents(State.num(o, "amount"));
        if ("topup".equals(kind)) {
            Account a = accounts.get((long) State.num(o, "account"));
            if (a == null) {
                return;
            }
            String token = a.cards.isEmpty() ? null : a.cards.get(0).token;
            Topup t = new Topup(nextId++, a.id, cents, TOPUP_CARD, token, null, ST_COMPLETED, date);
            topups.put(t.id, t);
            movements.add(new Movement(nextId++, TX_TOPUP, date, null, null, t, null, ST_COMPLETED));
            return;
        }
        if ("phoneTopup".equals(kind)) {
            Account a = accounts.get((long) State.num(o, "account"));
            JsonObject op = operators.get((long) State.num(o, "brandCode"));
            for (JsonElement e : a == null || op == null ? new JsonArray() : State.array(op, "amounts")) {
                JsonObject amount = e.getAsJsonObject();
                if (State.num(amount, "code") == State.num(o, "amountCode")) {
                    PhoneTopup pt = new PhoneTopup(nextId++, a.id, normalisePhone(State.str(o, "mobile")),
                            (long) State.num(op, "brandCode"), State.str(op, "brandName"), (long) State.num(amount, "code"),
                            State.str(amount, "name"), cents(State.num(amount, "amount")), a.cards.isEmpty() ? null : a.cards.get(0).token);
                    movements.add(new Movement(nextId++, TX_PHONE_TOPUP, date, null, null, null, pt, ST_COMPLETED));
                }
            }
            return;
        }
        long from = (long) State.num(o, "from");
        long to = (long) State.num(o, "to");
        if (!accounts.containsKey(from) || !accounts.containsKey(to)) {
            return;
        }
        boolean request = "request".equals(kind);
        int status = request ? statusByName(State.str(o, "status"), ST_PENDING) : ST_COMPLETED;
        long creator = request ? to : from;
        Payment p = new Payment(nextId++, creator, request ? PAYMENT_REQUEST : PAYMENT_SEND, CATEGORY_SINGLE,
                State.str(o, "message"), State.bool(o, "public"), date);
        Leg leg = new Leg(nextId++, from, to, cents, status, date);
        p.legs.add(leg);
        payments.put(p.id, p);
        movements.add(new Movement(nextId++, TX_P2P, date, p, leg, null, null, status));
        long other = request ? from : to;
        notifications.add(new Notification(nextId++, other, creator, request ? N_MONEY_REQUEST : N_PAID_BY_USER, cents, p.id, date));
    }

    private static int statusByName(String s, int def) {
        if (s == null || s.isEmpty()) {
            return def;
        }
        switch (s.toUpperCase(Locale.ROOT)) {
            case "PENDING":
                return ST_PENDING;
            case "COMPLETED":
                return ST_COMPLETED;
            case "REJECTED":
                return ST_REJECTED;
            case "FAILED":
                return ST_FAILED;
            case "PROCESSING":
                return ST_PROCESSING;
            default:
                return def;
        }
    }

    // ---- accounts, linking to the shop ----

    /** The wallet account of a shop user, made on first use (named after the shop profile). */
    public Account accountForShopUser(String shopUserId) {
        synchronized (state) {
            for (Account a : accounts.values()) {
                if (shopUserId.equals(a.shopUserId)) {
                    return a;
                }
            }
            JsonObject user = state.user(shopUserId);
            String email = user == null ? null : State.str(user, "Email");
            for (Account a : accounts.values()) {
                if (a.shopUserId == null && a.shopEmail != null && (a.shopEmail.equalsIgnoreCase(shopUserId)
                        || (email != null && a.shopEmail.equalsIgnoreCase(email)))) {
                    linkToShopUser(a, shopUserId);
                    return a;
                }
            }
            Account a = new Account(nextAccountId++);
            if (user != null) {
                String name = (State.str(user, "Nome") + " " + State.str(user, "Cognome")).trim();
                a.name = name.isEmpty() ? null : name;
            }
            linkToShopUser(a, shopUserId);
            accounts.put(a.id, a);
            return a;
        }
    }

    /** From now on the account's coins are the shop pocket: seeded lots move there once. */
    private void linkToShopUser(Account a, String shopUserId) {
        a.shopUserId = shopUserId;
        if (state.user(shopUserId) != null) {
            for (Lot lot : a.lots) {
                if (lot.cents > 0) {
                    state.addPocketCredit(shopUserId, lot.cents / 100.0, toShopDate(lot.expiration));
                }
            }
            a.lots.clear();
        }
    }

    public Account account(long id) {
        synchronized (state) {
            return accounts.get(id);
        }
    }

    Account require(long id) {
        Account a = accounts.get(id);
        if (a == null) {
            throw error(ACCOUNT_NOT_FOUND, "Utente non trovato", "Non esiste un utente del portafoglio con questo codice.");
        }
        return a;
    }

    private boolean usesShopPocket(Account a) {
        return a.shopUserId != null && state.user(a.shopUserId) != null;
    }

    // ---- coins ----

    /** The account's coin lots that count: {cents, expiration (UTC)} sorted by expiration. */
    public List<Lot> coins(Account a) {
        synchronized (state) {
            List<Lot> out = new ArrayList<>();
            if (usesShopPocket(a)) {
                for (JsonElement e : state.pocketLots(a.shopUserId)) {
                    JsonObject lot = e.getAsJsonObject();
                    out.add(new Lot(cents(State.num(lot, "Balance")), fromShopDate(State.str(lot, "ExpirationDate"))));
                }
            } else {
                String now = nowUtcSeconds();
                for (Lot l : a.lots) {
                    if (l.cents > 0 && l.expiration.compareTo(now) > 0) {
                        out.add(l);
                    }
                }
            }
            out.sort((x, y) -> x.expiration.compareTo(y.expiration));
            return out;
        }
    }

    public long balanceCents(Account a) {
        synchronized (state) {
            long sum = 0;
            for (Lot l : coins(a)) {
                sum += l.cents;
            }
            return sum;
        }
    }

    private void takeCoins(Account a, long cents) {
        if (balanceCents(a) < cents) {
            throw error(BALANCE_NOT_ENOUGH, "Saldo insufficiente", "Non hai abbastanza punti per completare l'operazione.");
        }
        if (usesShopPocket(a)) {
            state.takePocketCredit(a.shopUserId, cents / 100.0);
            return;
        }
        long left = cents;
        for (Lot l : coins(a)) {
            long take = Math.min(l.cents, left);
            l.cents -= take;
            left -= take;
            if (left == 0) {
                break;
            }
        }
    }

    private void addCoins(Account a, long cents) {
        String expiration = daysFromNowUtc(365);
        if (usesShopPocket(a)) {
            state.addPocketCredit(a.shopUserId, cents / 100.0, toShopDate(expiration));
        } else {
            a.lots.add(new Lot(cents, expiration));
        }
    }

    // ---- OAuth bearers ----

    /** A bearer for the account of the shop user behind a valid shop session. */
    public String issueBearer(String sessionId, String userToken, String deviceId) {
        synchronized (state) {
            String userId = state.userIdForShopSession(sessionId, userToken);
            if (userId == null) {
                return null;
            }
            Account a = accountForShopUser(userId);
            String token = State.token(40);
            bearers.put(token, new Bearer(a.id, sessionId, userToken, deviceId, System.currentTimeMillis() + TOKEN_LIFETIME_MS));
            return token;
        }
    }

    /**
     * The account behind an {@code Authorization: Bearer ...} header. Unknown, expired or revoked
     * bearers, and bearers whose shop session has ended, are refused with -101.
     */
    public Account accountForBearer(String authorization) {
        synchronized (state) {
            String token = authorization == null ? "" : authorization.trim();
            if (token.regionMatches(true, 0, "Bearer ", 0, 7)) {
                token = token.substring(7).trim();
            }
            Bearer b = bearers.get(token);
            if (b == null || b.expiresAt < System.currentTimeMillis()
                    || state.userIdForShopSession(b.sessionId, b.userToken) == null) {
                if (b != null) {
                    bearers.remove(token);
                }
                throw error(AUTH_INCORRECT_TOKEN, "Sessione scaduta", "Accedi di nuovo al portafoglio.");
            }
            return require(b.account);
        }
    }

    public void revokeBearer(String authorization) {
        synchronized (state) {
            String token = authorization == null ? "" : authorization.trim();
            if (token.regionMatches(true, 0, "Bearer ", 0, 7)) {
                token = token.substring(7).trim();
            }
            bearers.remove(token);
        }
    }

    /** Test hook: makes every bearer of the account stale, as after a long pause. */
    public void expireBearers() {
        synchronized (state) {
            bearers.clear();
        }
    }

    // ---- OTP (wallet phone number) ----

    static String normalisePhone(String mobile) {
        String digits = mobile == null ? "" : mobile.replaceAll("[^0-9+]", "");
        if (digits.startsWith("+39")) {
            digits = digits.substring(3);
        } else if (digits.startsWith("0039")) {
            digits = digits.substring(4);
        }
        return digits.replace("+", "");
    }

    /** A fresh six-digit code for the number (kept here; no SMS leaves the machine). */
    public void sendOtp(Account a, String mobile) {
        synchronized (state) {
            String phone = normalisePhone(mobile);
            if (!phone.matches("3[0-9]{8,9}")) {
                throw error(MOBILE_NUMBER_INCORRECT, "Numero non valido", "Inserisci un numero di cellulare italiano valido.");
            }
            for (Account other : accounts.values()) {
                if (other.id != a.id && other.mobile != null && normalisePhone(other.mobile).equals(phone)) {
                    throw error(MOBILE_ALREADY_REGISTERED, "Numero già registrato",
                            "Questo numero è già associato a un altro portafoglio.");
                }
            }
            String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
            otps.put(phone, new Otp(a.id, mobile.trim(), code, System.currentTimeMillis() + OTP_LIFETIME_MS));
        }
    }

    /** The right code, for the same account and number, makes the number the wallet's one. */
    public void verifyOtp(Account a, String mobile, String code) {
        synchronized (state) {
            String phone = normalisePhone(mobile);
            Otp otp = otps.get(phone);
            if (otp == null || otp.account != a.id || otp.expiresAt < System.currentTimeMillis()) {
                throw error(OTP_REQUIRED, "Codice scaduto", "Richiedi un nuovo codice di verifica.");
            }
            if (otp.attempts >= OTP_MAX_ATTEMPTS) {
                throw error(OTP_MAX_TRY, "Troppi tentativi", "Richiedi un nuovo codice di verifica.");
            }
            if (code == null || !otp.code.equals(code.trim())) {
                otp.attempts++;
                throw error(OTP_INCORRECT, "Codice errato", "Il codice inserito non è corretto.");
            }
            otps.remove(phone);
            a.mobile = otp.mobile;
        }
    }

    /** The code last sent to a number (tests read it instead of an SMS), or null. */
    public String lastOtpFor(String phone) {
        synchronized (state) {
            Otp otp = otps.get(normalisePhone(phone));
            return otp == null ? null : otp.code;
        }
    }

    // ---- cards ----

    static String brandOf(String pan) {
        if (pan.startsWith("34") || pan.startsWith("37")) {
            return "AMEX";
        }
        if (pan.startsWith("4")) {
            return "VISA";
        }
        int two = Integer.parseInt(pan.substring(0, 2));
        int four = Integer.parseInt(pan.substring(0, 4));
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return "MASTERCARD";
        }
        if (two == 36 || two == 38 || (four >= 3000 && four <= 3059)) {
            return "DINERS";
        }
        if (two == 50 || (two >= 56 && two <= 69)) {
            return "MAESTRO";
        }
        return "CARD";
    }

    /** Q3: checks the number (Luhn), the holder and the expiry; stores only the masked number. */
    public Card addCard(Account a, String number, String holder, int month, int year) {
        synchronized (state) {
            return addCardTo(a, number, holder, month, year, false);
        }
    }

    private Card addCardTo(Account a, String number, String holder, int month, int year, boolean secure3d) {
        String pan = number == null ? "" : number.replaceAll("[\\s-]", "");
        if (!pan.matches("[0-9]{13,19}") || !CartBackend.luhn(pan)) {
            throw error(ADD_CARD_ERROR, "Carta non valida", "Il numero della carta non è valido.");
        }
        if (holder == null || holder.trim().isEmpty()) {
            throw error(ADD_CARD_ERROR, "Titolare mancante", "Inserisci il nome del titolare della carta.");
        }
        if (year < 100) {
            year += 2000;
        }
        if (month < 1 || month > 12) {
            throw error(ADD_CARD_ERROR, "Scadenza non valida", "Il mese di scadenza non è valido.");
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        int ym = now.get(java.util.Calendar.YEAR) * 12 + now.get(java.util.Calendar.MONTH) + 1;
        if (year * 12 + month < ym) {
            throw error(ADD_CARD_ERROR, "Carta scaduta", "La carta risulta scaduta.");
        }
        String last4 = pan.substring(pan.length() - 4);
        String brand = brandOf(pan);
        for (Card c : a.cards) {
            if (c.last4.equals(last4) && c.brand.equals(brand) && c.month == month && c.year == year) {
                throw error(ADD_CARD_ERROR, "Carta già presente", "Questa carta è già salvata nel portafoglio.");
            }
        }
        String masked = "**** **** **** " + last4;
        Card card = new Card("CT" + State.token(20), masked, last4, brand, null, holder.trim().toUpperCase(Locale.ROOT),
                month, year, secure3d);
        a.cards.add(card);
        return card;
    }

    public void removeCard(Account a, String cardToken) {
        synchronized (state) {
            for (int i = 0; i < a.cards.size(); i++) {
                if (a.cards.get(i).token.equals(cardToken)) {
                    a.cards.remove(i);
                    return;
                }
            }
            throw error(REMOVE_CARD_ERROR, "Carta non trovata", "La carta non è presente nel portafoglio.");
        }
    }

    Card card(Account a, String cardToken) {
        for (Card c : a.cards) {
            if (c.token.equals(cardToken)) {
                return c;
            }
        }
        return null;
    }

    // ---- payments ----

    /** One recipient of a payment or request: account id and amount in cents. */
    public static final class Recipient {
        final long accountId;
        final long cents;

        public Recipient(long accountId, long cents) {
            this.accountId = accountId;
            this.cents = cents;
        }
    }

    private void requireVerifiedMobile(Account a) {
        if (a.mobile == null || a.mobile.isEmpty()) {
            throw error(OTP_REQUIRED, "Numero da verificare", "Verifica il tuo numero di cellulare per usare il portafoglio.");
        }
    }

    /**
     * A send moves the coins at once (all or nothing); a request leaves one pending leg per
     * person asked, to be accepted or rejected by them, or cancelled by the asker.
     */
    public Payment pay(Account me, int type, List<Recipient> recipients, String message, boolean publicFeed) {
        synchronized (state) {
            if (type != PAYMENT_SEND && type != PAYMENT_REQUEST) {
                throw error(PARAMETERS_ERROR, "Operazione non valida", "Tipo di pagamento sconosciuto.");
            }
            if (recipients == null || recipients.isEmpty()) {
                throw error(PARAMETERS_ERROR, "Destinatario mancante", "Scegli almeno un destinatario.");
            }
            requireVerifiedMobile(me);
            long total = 0;
            Set<Long> seen = new HashSet<>();
            for (Recipient r : recipients) {
                Account other = require(r.accountId);
                if (other.id == me.id || !seen.add(other.id)) {
                    throw error(PARAMETERS_ERROR, "Destinatario non valido", "Non puoi inviare o chiedere punti a te stesso.");
                }
                if (r.cents <= 0) {
                    throw error(PARAMETERS_ERROR, "Importo non valido", "L'importo deve essere maggiore di zero.");
                }
                if (other.blocked.contains(me.id)) {
                    throw error(USER_BLOCKED, "Operazione non consentita", other.name + " non accetta operazioni da te.");
                }
                total += r.cents;
            }
            if (type == PAYMENT_SEND) {
                takeCoins(me, total);
            }
            String now = nowUtc();
            Payment p = new Payment(nextId++, me.id, type, recipients.size() > 1 ? CATEGORY_SPLIT : CATEGORY_SINGLE,
                    message == null ? "" : message, publicFeed, now);
            for (Recipient r : recipients) {
                Account other = accounts.get(r.accountId);
                Leg leg;
                if (type == PAYMENT_SEND) {
                    addCoins(other, r.cents);
                    leg = new Leg(nextId++, me.id, other.id, r.cents, ST_COMPLETED, now);
                    notifications.add(new Notification(nextId++, other.id, me.id, N_PAID_BY_USER, r.cents, p.id, now));
                } else {
                    leg = new Leg(nextId++, other.id, me.id, r.cents, ST_PENDING, now);
                    notifications.add(new Notification(nextId++, other.id, me.id, N_MONEY_REQUEST, r.cents, p.id, now));
                }
                p.legs.add(leg);
                movements.add(new Movement(nextId++, TX_P2P, now, p, leg, null, null, leg.status));
                remember(me, other.id);
                remember(other, me.id);
            }
            payments.put(p.id, p);
            return p;
        }
    }

    private static void remember(Account a, long other) {
        a.contacts.remove(Long.valueOf(other));
        a.contacts.add(0, other);
    }

    public Payment payment(Account me, long paymentId) {
        synchronized (state) {
            Payment p = payments.get(paymentId);
            if (p == null || !involves(p, me.id)) {
                throw error(ORDER_NOT_FOUND, "Pagamento non trovato", "Il pagamento richiesto non esiste.");
            }
            return p;
        }
    }

    static boolean involves(Payment p, long accountId) {
        if (p.creator == accountId) {
            return true;
        }
        for (Leg l : p.legs) {
            if (l.from == accountId || l.to == accountId) {
                return true;
            }
        }
        return false;
    }

    private Leg pendingLegOf(Payment p, Account me) {
        if (p.type != PAYMENT_REQUEST) {
            throw error(PARAMETERS_ERROR, "Operazione non valida", "Questo pagamento non è una richiesta.");
        }
        for (Leg l : p.legs) {
            if (l.from == me.id) {
                if (l.status != ST_PENDING) {
                    throw error(PARAMETERS_ERROR, "Richiesta già gestita", "Hai già risposto a questa richiesta.");
                }
                return l;
            }
        }
        throw error(ORDER_NOT_FOUND, "Richiesta non trovata", "Questa richiesta non è rivolta a te.");
    }

    /** The person asked pays their leg of a request. */
    public void accept(Account me, long paymentId) {
        synchronized (state) {
            Payment p = payment(me, paymentId);
            Leg leg = pendingLegOf(p, me);
            requireVerifiedMobile(me);
            takeCoins(me, leg.cents);
            addCoins(require(leg.to), leg.cents);
            leg.status = ST_COMPLETED;
            leg.updateDate = nowUtc();
            notifications.add(new Notification(nextId++, leg.to, me.id, N_REQUEST_ACCEPT, leg.cents, p.id, leg.updateDate));
        }
    }

    /** The person asked refuses their leg of a request. */
    public void reject(Account me, long paymentId) {
        synchronized (state) {
            Payment p = payment(me, paymentId);
            Leg leg = pendingLegOf(p, me);
            leg.status = ST_REJECTED;
            leg.updateDate = nowUtc();
            notifications.add(new Notification(nextId++, leg.to, me.id, N_REQUEST_REJECT, leg.cents, p.id, leg.updateDate));
        }
    }

    /** The asker withdraws a request nobody has paid yet; it disappears from every list. */
    public void cancel(Account me, long paymentId) {
        synchronized (state) {
            Payment p = payment(me, paymentId);
            if (p.type != PAYMENT_REQUEST || p.creator != me.id) {
                throw error(PARAMETERS_ERROR, "Operazione non consentita", "Puoi annullare solo le richieste che hai inviato.");
            }
            for (Leg l : p.legs) {
                if (l.status == ST_COMPLETED) {
                    throw error(PARAMETERS_ERROR, "Operazione non consentita", "La richiesta è già stata pagata.");
                }
            }
            payments.remove(p.id);
            movements.removeIf(m -> m.payment == p);
            notifications.removeIf(n -> n.paymentId != null && n.paymentId == p.id);
        }
    }

    /** The payments the account takes part in, newest first. */
    public List<Payment> paymentsOf(Account me) {
        synchronized (state) {
            List<Payment> out = new ArrayList<>();
            for (Payment p : payments.values()) {
                if (involves(p, me.id)) {
                    out.add(p);
                }
            }
            out.sort((a, b) -> b.addDate.compareTo(a.addDate) != 0 ? b.addDate.compareTo(a.addDate) : Long.compare(b.id, a.id));
            return out;
        }
    }

    /** Public payments (any account's), newest first, hiding those of people who blocked me. */
    public List<Payment> feed(Account me) {
        synchronized (state) {
            List<Payment> out = new ArrayList<>();
            for (Payment p : payments.values()) {
                Account creator = accounts.get(p.creator);
                if ((p.publicFeed || involves(p, me.id)) && (creator == null || !creator.blocked.contains(me.id))) {
                    out.add(p);
                }
            }
            out.sort((a, b) -> b.addDate.compareTo(a.addDate) != 0 ? b.addDate.compareTo(a.addDate) : Long.compare(b.id, a.id));
            return out;
        }
    }

    public void like(Account me, long paymentId, boolean like) {
        synchronized (state) {
            Payment p = payments.get(paymentId);
            if (p == null || !(p.publicFeed || involves(p, me.id))) {
                throw error(ORDER_NOT_FOUND, "Post non trovato", "Il post non esiste più.");
            }
            if (like) {
                if (p.likes.add(me.id) && p.creator != me.id) {
                    notifications.add(new Notification(nextId++, p.creator, me.id, N_FEED_LIKE, 0, p.id, nowUtc()));
                }
            } else {
                p.likes.remove(me.id);
            }
        }
    }

    // ---- block list ----

    public void block(Account me, long other, boolean block) {
        synchronized (state) {
            require(other);
            if (other == me.id) {
                throw error(PARAMETERS_ERROR, "Operazione non valida", "Non puoi bloccare te stesso.");
            }
            if (block) {
                me.blocked.add(other);
            } else {
                me.blocked.remove(other);
            }
        }
    }

    /** The people the account deals with, the most recent first. */
    public List<Account> favorites(Account me) {
        synchronized (state) {
            List<Account> out = new ArrayList<>();
            for (Long id : me.contacts) {
                Account a = accounts.get(id);
                if (a != null && a.id != me.id && !out.contains(a)) {
                    out.add(a);
                }
            }
            return out;
        }
    }

    // ---- top-ups (and the 3-D Secure outcome pages) ----

    /**
     * A card without 3-D Secure is charged and the coins credited at once; one with 3-D
     * Secure leaves the top-up in progress until its page reports the outcome
     * ({@link #finishTopup}). A coupon top-up credits the coupon's value once.
     */
    public Topup topup(Account me, long cents, int type, String cardToken, String couponCode) {
        synchronized (state) {
            String now = nowUtc();
            if (type == TOPUP_COUPON) {
                JsonObject c = couponCode == null ? null : coupons.get(couponCode.trim().toUpperCase(Locale.ROOT));
                if (c == null) {
                    throw error(COUPON_NOT_FOUND, "Codice non trovato", "Il codice inserito non esiste.");
                }
                if (!State.str(c, "usedBy").isEmpty()) {
                    throw error(COUPON_ALREADY_USED, "Codice già usato", "Questo codice è già stato utilizzato.");
                }
                if (c.has("account") && (long) State.num(c, "account") != me.id) {
                    throw error(COUPON_FOR_OTHER, "Codice non valido", "Questo codice è riservato a un altro utente.");
                }
                c.addProperty("usedBy", me.id);
                long value = cents(State.num(c, "amount"));
                Topup t = new Topup(nextId++, me.id, value, TOPUP_COUPON, null, couponCode, ST_COMPLETED, now);
                addCoins(me, value);
                record(t, me);
                return t;
            }
            if (cents <= 0 || cents > MAX_TOPUP_CENTS) {
                throw error(TOPUP_ERROR, "Importo non valido", "Puoi ricaricare da 0,01 a 1000 punti per volta.");
            }
            Card card = cardToken == null ? null : card(me, cardToken);
            if (card == null) {
                throw error(TOPUP_ERROR, "Carta non trovata", "Scegli una carta salvata nel portafoglio.");
            }
            Topup t = new Topup(nextId++, me.id, cents, TOPUP_CARD, card.token, null, card.secure3d ? ST_PROCESSING : ST_COMPLETED, now);
            if (!card.secure3d) {
                addCoins(me, cents);
            }
            record(t, me);
            return t;
        }
    }

    private void record(Topup t, Account me) {
        topups.put(t.id, t);
        movements.add(new Movement(nextId++, TX_TOPUP, t.addDate, null, null, t, null, t.status));
        if (t.status == ST_COMPLETED) {
            notifications.add(new Notification(nextId++, me.id, me.id, N_TOPUP_COMPLETED, t.cents, null, t.addDate));
        }
    }

    public Topup topup(long id) {
        synchronized (state) {
            return topups.get(id);
        }
    }

    /** The 3-D Secure outcome (page or the 3ds-failed call): completes (crediting the coins) or fails a top-up in progress. */
    public Topup finishTopup(Account me, long topupId, boolean success) {
        synchronized (state) {
            Topup t = topups.get(topupId);
            if (t == null || (me != null && t.account != me.id)) {
                throw error(ORDER_NOT_FOUND, "Ricarica non trovata", "La ricarica indicata non esiste.");
            }
            if (t.status != ST_PROCESSING) {
                if (!success && t.status == ST_FAILED) {
                    return t;
                }
                throw error(PARAMETERS_ERROR, "Ricarica già conclusa", "Questa ricarica è già stata conclusa.");
            }
            Account owner = require(t.account);
            if (success) {
                t.status = ST_COMPLETED;
                addCoins(owner, t.cents);
                notifications.add(new Notification(nextId++, owner.id, owner.id, N_TOPUP_COMPLETED, t.cents, null, nowUtc()));
            } else {
                t.status = ST_FAILED;
                notifications.add(new Notification(nextId++, owner.id, owner.id, N_TOPUP_FAILED, t.cents, null, nowUtc()));
            }
            return t;
        }
    }

    // ---- phone top-ups ----

    public List<JsonObject> operators() {
        synchronized (state) {
            return new ArrayList<>(operators.values());
        }
    }

    public JsonArray reloadAmounts(long brandCode) {
        synchronized (state) {
            JsonObject op = operators.get(brandCode);
            if (op == null) {
                throw error(PARAMETERS_ERROR, "Operatore non trovato", "Scegli un operatore dall'elenco.");
            }
            return State.array(op, "amounts");
        }
    }

    /** A phone top-up paid with a saved card (money, not coins); optionally kept as a template. */
    public PhoneTopup phoneTopup(Account me, String mobile, long brandCode, long reloadAmountCode,
            String cardToken, boolean saveTemplate) {
        synchronized (state) {
            JsonObject op = operators.get(brandCode);
            if (op == null) {
                throw error(PARAMETERS_ERROR, "Operatore non trovato", "Scegli un operatore dall'elenco.");
            }
            JsonObject amount = null;
            for (JsonElement e : State.array(op, "amounts")) {
                if ((long) State.num(e.getAsJsonObject(), "code") == reloadAmountCode) {
                    amount = e.getAsJsonObject();
                }
            }
            if (amount == null) {
                throw error(PARAMETERS_ERROR, "Taglio non valido", "Scegli un taglio di ricarica dall'elenco.");
            }
            String phone = normalisePhone(mobile);
            if (!phone.matches("3[0-9]{8,9}")) {
                throw error(MOBILE_NUMBER_INCORRECT, "Numero non valido", "Inserisci un numero di cellulare italiano valido.");
            }
            if (cardToken == null || card(me, cardToken) == null) {
                throw error(TOPUP_ERROR, "Carta non trovata", "Scegli una carta salvata nel portafoglio.");
            }
            long cents = cents(State.num(amount, "amount"));
            String now = nowUtc();
            PhoneTopup pt = new PhoneTopup(nextId++, me.id, phone, brandCode, State.str(op, "brandName"), reloadAmountCode,
                    State.str(amount, "name"), cents, cardToken);
            movements.add(new Movement(nextId++, TX_PHONE_TOPUP, now, null, null, null, pt, ST_COMPLETED));
            notifications.add(new Notification(nextId++, me.id, me.id, N_PHONE_TOPUP_COMPLETED, cents, null, now));
            if (saveTemplate) {
                boolean known = false;
                for (Template t : templates.values()) {
                    known |= t.account == me.id && t.mobile.equals(phone) && t.brandCode == brandCode
                            && t.reloadAmountCode == reloadAmountCode;
                }
                if (!known) {
                    Template t = new Template(nextId++, me.id, phone, brandCode, pt.brandName, reloadAmountCode,
                            pt.reloadAmountName, cents);
                    templates.put(t.id, t);
                }
            }
            return pt;
        }
    }

    public List<Template> templatesOf(Account me) {
        synchronized (state) {
            List<Template> out = new ArrayList<>();
            for (Template t : templates.values()) {
                if (t.account == me.id) {
                    out.add(t);
                }
            }
            Collections.reverse(out);
            return out;
        }
    }

    public void deleteTemplate(Account me, long id) {
        synchronized (state) {
            Template t = templates.get(id);
            if (t == null || t.account != me.id) {
                throw error(ORDER_NOT_FOUND, "Modello non trovato", "Il modello di ricarica non esiste.");
            }
            templates.remove(id);
        }
    }

    // ---- ledger, notifications ----

    /** The account's movements newest first, filtered by day range (yyyy-MM-dd, inclusive) and text. */
    public List<Movement> movementsOf(Account me, String dateFrom, String dateTo, String search) {
        synchronized (state) {
            List<Movement> out = new ArrayList<>();
            String needle = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
            for (Movement m : movements) {
                if (!m.concerns(me.id)) {
                    continue;
                }
                String day = localDay(m.addDate);
                if (dateFrom != null && dateFrom.length() >= 10 && day.compareTo(dateFrom.substring(0, 10)) < 0) {
                    continue;
                }
                if (dateTo != null && dateTo.length() >= 10 && day.compareTo(dateTo.substring(0, 10)) > 0) {
                    continue;
                }
                if (!needle.isEmpty() && !searchText(m, me).toLowerCase(Locale.ROOT).contains(needle)) {
                    continue;
                }
                out.add(m);
            }
            out.sort((a, b) -> b.addDate.compareTo(a.addDate) != 0 ? b.addDate.compareTo(a.addDate) : Long.compare(b.id, a.id));
            return out;
        }
    }

    public Movement movement(Account me, long id) {
        synchronized (state) {
            for (Movement m : movements) {
                if (m.id == id && m.concerns(me.id)) {
                    return m;
                }
            }
            throw error(ORDER_NOT_FOUND, "Movimento non trovato", "Il movimento richiesto non esiste.");
        }
    }

    /** The description shown for a movement. */
    public String description(Movement m) {
        synchronized (state) {
            if (m.type == TX_P2P) {
                if (m.payment != null && m.payment.message != null && !m.payment.message.isEmpty()) {
                    return m.payment.message;
                }
                return causals.getOrDefault("P2P", "Trasferimento di punti");
            }
            if (m.type == TX_TOPUP) {
                if (m.topup != null && m.topup.type == TOPUP_COUPON) {
                    return causals.getOrDefault("TOPUP_COUPON", "Ricarica con codice") + " " + m.topup.couponCode;
                }
                Account owner = m.topup == null ? null : accounts.get(m.topup.account);
                Card c = owner == null || m.topup.cardToken == null ? null : card(owner, m.topup.cardToken);
                String base = causals.getOrDefault("TOPUP", "Ricarica punti con carta");
                return c == null ? base : base + " " + c.brand + " " + c.last4;
            }
            if (m.type == TX_PHONE_TOPUP && m.phoneTopup != null) {
                return causals.getOrDefault("PHONE_TOPUP", "Ricarica telefonica") + " " + m.phoneTopup.brandName + " "
                        + m.phoneTopup.mobile;
            }
            return "";
        }
    }

    private String searchText(Movement m, Account me) {
        StringBuilder b = new StringBuilder(description(m));
        if (m.leg != null) {
            Account other = accounts.get(m.leg.from == me.id ? m.leg.to : m.leg.from);
            if (other != null && other.name != null) {
                b.append(' ').append(other.name);
            }
        }
        return b.toString();
    }

    public List<Notification> notificationsOf(Account me) {
        synchronized (state) {
            List<Notification> out = new ArrayList<>();
            for (Notification n : notifications) {
                if (n.to == me.id) {
                    out.add(n);
                }
            }
            out.sort((a, b) -> b.addDate.compareTo(a.addDate) != 0 ? b.addDate.compareTo(a.addDate) : Long.compare(b.id, a.id));
            return out;
        }
    }

    // ---- small helpers ----

    static long cents(double amount) {
        return Math.round(amount * 100.0);
    }

    static double amount(long cents) {
        return cents / 100.0;
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String nullIfEmpty(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    /** Wallet dates: UTC with millis, as the wallet screens parse them. */
    static String nowUtc() {
        return utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
    }

    static String nowUtcSeconds() {
        return utc("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    static String daysAgoUtc(double days) {
        return utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date(System.currentTimeMillis() - Math.round(days * 86_400_000L)));
    }

    static String daysFromNowUtc(int days) {
        return utc("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86_400_000L));
    }

    /** A UTC expiry of the wallet as the shop pocket writes dates (local time, no zone). */
    static String toShopDate(String utcSeconds) {
        try {
            return Resp.date(utc("yyyy-MM-dd'T'HH:mm:ss").parse(utcSeconds.substring(0, 19)));
        } catch (ParseException | RuntimeException e) {
            return Resp.daysFromNow(365);
        }
    }

    static String fromShopDate(String shopDate) {
        Date d = Resp.parseDate(shopDate);
        return d == null ? shopDate : utc("yyyy-MM-dd'T'HH:mm:ss").format(d);
    }

    /** The local day (yyyy-MM-dd) of a UTC wallet date, as the device's date filter means it. */
    static String localDay(String utcDate) {
        try {
            Date d = utc("yyyy-MM-dd'T'HH:mm:ss").parse(utcDate.substring(0, 19));
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            return f.format(d);
        } catch (ParseException | RuntimeException e) {
            return utcDate.length() >= 10 ? utcDate.substring(0, 10) : utcDate;
        }
    }
}
