/*
 * Answers catalogue, product, deal, wishlist, alert and size-table requests by testing the
 * request's method and path against each pattern in turn, and returns null for unmatched requests,
 * for hosts containing "walletprovider" and for paths whose first segment is not "api", so that
 * another backend can take them. Every answer is built from the shared State, mostly from its
 * catalogue section and products through the Shop helpers. Only the wishlist POST and DELETE
 * change that state: they edit the user's list in place. Date fields are compared as strings
 * against Resp.now(). Product search splits "refine" on "|" into base conditions and facet
 * conditions: the "Filters" it returns come from the base set, while the page of "Products" passes
 * both.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for back ends B-E, the catalogue services: home merchandising, the category menu, deals by
 * department, product search with filters and facets, recommendations
 * ({@code catalog.api.vendor.example/api/v2/<tenant>/...}), product and deal details and the wishlist
 * ({@code app.api.vendor.example/api/v1/<tenant>/...}), alerts ({@code app.api.example/api/PARTNER/alert})
 * and size tables ({@code catalog.api.example/api/PARTNER/item/sizetable/...}).
 */
public final class CatalogBackend implements Backend {
    private static final int GENDER_DEPARTMENT = 47;

    @Override
    public MockResponse handle(Req req, State state) {
        if (req.host.contains("walletprovider") || !"api".equalsIgnoreCase(req.seg(0))) {
            return null;
        }
        if (req.is("GET") && req.match("/api/v2/*/trend/home")) {
            return Resp.ok(home(state));
        }
        if (req.is("GET") && req.match("/api/v2/*/trend/menu")) {
            return Resp.ok(State.array(Shop.catalog(state), "menu"));
        }
        if (req.is("GET") && req.match("/api/v2/*/department/*")) {
            return departmentDeals(req, state);
        }
        if (req.is("GET") && req.match("/api/v2/*/products/search")) {
            return search(req, state);
        }
        if (req.is("GET") && (req.match("/api/v2/*/trend/recommended/*/*") || req.match("/api/v2/*/trend/recommended/*"))) {
            return recommended(req, state);
        }
        if (req.is("GET") && req.match("/api/v1/*/products/*")) {
            JsonObject p = Shop.product(state, parse(req.seg(4)));
            return p == null ? Resp.notFound("Prodotto non trovato") : Resp.ok(details(state, p));
        }
        if (req.is("GET") && req.match("/api/v1/*/deals/*")) {
            for (JsonElement d : State.array(Shop.catalog(state), "deals")) {
                if (String.valueOf(State.integer(d.getAsJsonObject(), "Id")).equals(req.seg(4))) {
                    return Resp.ok(d);
                }
            }
            return Resp.notFound("Offerta non trovata");
        }
        if (req.match("/api/v1/*/dreambox")) {
            return wishlist(req, state);
        }
        if (req.is("GET") && req.match("/api/*/alert")) {
            return alerts(state);
        }
        if (req.is("GET") && req.match("/api/*/item/sizetable/*")) {
            return sizeTable(state, req.seg(4), false);
        }
        if (req.is("GET") && req.match("/api/*/item/sizetable/kids/*")) {
            return sizeTable(state, req.seg(5), true);
        }
        return null;
    }

    // ---- B1 ----

    private JsonObject home(State state) {
        JsonObject cat = Shop.catalog(state);
        JsonObject t = new JsonObject();
        t.addProperty("PromotionText", State.str(cat, "promotionText"));
        t.add("Banners", State.array(cat, "banners"));
        t.add("Departments", State.array(cat, "departments"));
        t.add("BestSellers", bestSellers(state));
        t.add("Deals", activeDeals(state, null));
        JsonArray merchants = new JsonArray();
        for (JsonElement id : State.array(cat, "topMerchants")) {
            JsonObject b = Shop.business(state, id.getAsInt());
            if (b != null) {
                JsonObject m = new JsonObject();
                m.addProperty("Id", State.integer(b, "Id"));
                m.addProperty("ShortTitle", State.str(b, "ShortTitle"));
                m.addProperty("ImageUrl", State.str(b, "ImageUrl"));
                m.addProperty("AddressAreaLevel3", State.str(b, "AddressAreaLevel3"));
                merchants.add(m);
            }
        }
        t.add("LocalBusinesses", merchants);
        JsonArray next = new JsonArray();
        String now = Resp.now();
        for (JsonElement e : State.array(cat, "nextDeals")) {
            if (State.str(e.getAsJsonObject(), "StartDate").compareTo(now) > 0) {
                next.add(e);
            }
        }
        t.add("NextDeals", next);
        return t;
    }

    /** Best sellers: units sold in all orders first, then the seed's list; only products in stock. */
    private JsonArray bestSellers(State state) {
        Map<Integer, Integer> sold = new HashMap<>();
        for (JsonObject u : state.users()) {
            for (JsonElement o : State.array(u, "orders")) {
                for (JsonElement l : State.array(o.getAsJsonObject(), "DettagliResources")) {
                    JsonObject line = l.getAsJsonObject();
                    sold.merge(State.integer(line, "IdProdotto"), State.integer(line, "Qta"), Integer::sum);
                }
            }
        }
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : State.array(Shop.catalog(state), "bestSellers")) {
            ids.add(e.getAsInt());
        }
        for (Integer id : sold.keySet()) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        List<Integer> order = new ArrayList<>(ids);
        order.sort((a, b) -> Integer.compare(sold.getOrDefault(b, 0), sold.getOrDefault(a, 0)));
        JsonArray out = new JsonArray();
        for (Integer id : order) {
            JsonObject p = Shop.product(state, id);
            if (p != null && Shop.stock(p) > 0 && out.size() < 8) {
                out.add(listItem(p));
            }
        }
        return out;
    }

    private JsonArray activeDeals(State state, String department) {
        JsonArray out = new JsonArray();
        String now = Resp.now();
        for (JsonElement e : State.array(Shop.catalog(state), "deals")) {
            JsonObject d = e.getAsJsonObject();
            if (State.str(d, "ExpiryDate").compareTo(now) <= 0) {
                continue;
            }
            if (department == null || department.equalsIgnoreCase(State.str(d, "DepartmentUrl"))
                    || department.equalsIgnoreCase(menuUrlOf(state, State.str(d, "DepartmentUrl")))) {
                out.add(d);
            }
        }
        return out;
    }

    /** "uomo"/"donna"/"bambino" belong to the gender menu entry (e.g. "moda"). */
    private static String menuUrlOf(State state, String departmentUrl) {
        if (Arrays.asList("uomo", "donna", "bambino").contains(departmentUrl)) {
            for (JsonElement m : State.array(Shop.catalog(state), "menu")) {
                if (State.integer(m.getAsJsonObject(), "EntityId") == GENDER_DEPARTMENT) {
                    return State.str(m.getAsJsonObject(), "Url");
                }
            }
        }
        return departmentUrl;
    }

    // ---- B3 ----

    private MockResponse departmentDeals(Req req, State state) {
        JsonArray all = activeDeals(state, req.seg(4));
        int offset = Math.max(0, req.qInt("offset", 0));
        int limit = Math.max(1, req.qInt("limit", 20));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            page.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("Deals", page);
        o.addProperty("Count", all.size());
        return Resp.ok(o);
    }

    // ---- B4/B5 ----

    /** A product as lists read it: Price is the full price, DiscountedPrice what is paid. */
    static JsonObject listItem(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("EntityId", State.integer(p, "Id"));
        o.addProperty("Brand", State.str(p, "Brand"));
        o.addProperty("Name", State.str(p, "Name"));
        o.addProperty("Price", State.num(p, "OriginalPrice"));
        o.addProperty("DiscountedPrice", State.num(p, "Price"));
        o.addProperty("Image", State.str(p, "Image"));
        o.addProperty("Stock", Shop.stock(p));
        o.addProperty("FreeShipping", false);
        o.addProperty("ExpiryDate", State.str(p, "ExpiryDate"));
        o.add("Images", State.array(p, "Images"));
        o.add("VasImages", State.array(p, "VasImages"));
        return o;
    }

    private static String slug(String s) {
        return State.lower(s).trim().replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    /** One refine condition "key:v1;v2": the product must match one of the values. */
    private boolean matches(State state, JsonObject p, String key, String value) {
        List<String> values = Arrays.asList(value.split(";"));
        switch (key) {
            case "caturl":
            case "subcaturl":
                for (String v : values) {
                    if (contains(State.array(p, "Categories"), v) || isMenuOf(state, v, p)) {
                        return true;
                    }
                }
                return false;
            case "dealurl":
                for (String v : values) {
                    if (contains(State.array(p, "Deals"), v)) {
                        return true;
                    }
                }
                return false;
            case "gender":
                return values.contains(State.lower(State.str(p, "Gender")));
            case "departments":
                return values.contains(String.valueOf(State.integer(p, "DepartmentId")));
            case "brands":
                return values.contains(slug(State.str(p, "Brand")));
            case "base-colour":
                return values.contains(slug(State.str(p, "Color")));
            case "curr-price":
                double price = State.num(p, "Price");
                double min = values.size() > 0 ? parseD(values.get(0), 0) : 0;
                double max = values.size() > 1 ? parseD(values.get(1), Double.MAX_VALUE) : Double.MAX_VALUE;
                return price >= min - 0.001 && price <= max + 0.001;
            case "sizes":
                for (JsonElement v : State.array(p, "Variants")) {
                    if (values.contains(slug(State.str(v.getAsJsonObject(), "Size")))
                            || values.contains(State.str(v.getAsJsonObject(), "Size"))) {
                        return true;
                    }
                }
                return false;
            case "characteristic":
                // Facet@id$id;Facet2@id: every facet named must match one of its ids
                JsonObject ch = p.has("Characteristics") ? p.getAsJsonObject("Characteristics") : new JsonObject();
                for (String facet : values) {
                    int at = facet.indexOf('@');
                    if (at < 0) {
                        continue;
                    }
                    String name = facet.substring(0, at);
                    List<String> ids = Arrays.asList(facet.substring(at + 1).split("\\$"));
                    String mine = null;
                    for (Map.Entry<String, JsonElement> e : ch.entrySet()) {
                        if (slug(e.getKey()).equals(slug(name))) {
                            mine = slug(e.getValue().getAsString());
                        }
                    }
                    if (mine == null || !ids.contains(mine)) {
                        return false;
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private static boolean isMenuOf(State state, String url, JsonObject p) {
        for (JsonElement m : State.array(Shop.catalog(state), "menu")) {
            JsonObject menu = m.getAsJsonObject();
            if (url.equalsIgnoreCase(State.str(menu, "Url"))
                    && State.integer(menu, "EntityId") == State.integer(p, "DepartmentId")) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equalsIgnoreCase(v)) {
                return true;
            }
        }
        return false;
    }

    private static final Set<String> BASE_KEYS = new HashSet<>(Arrays.asList("caturl", "dealurl", "gender", "departments"));

    private MockResponse search(Req req, State state) {
        String refine = req.q("refine") == null ? "" : req.q("refine");
        String term = req.q("searchTerm");
        List<String[]> base = new ArrayList<>();
        List<String[]> facets = new ArrayList<>();
        boolean first = req.q("root") != null && !req.q("root").isEmpty();
        for (String part : refine.split("\\|")) {
            int colon = part.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String[] kv = {State.lower(part.substring(0, colon).trim()), part.substring(colon + 1).trim()};
            if (kv[1].isEmpty()) {
                continue;
            }
            // the root entity and the list's own gender/department are the base set; the rest are facets
            if (first || (BASE_KEYS.contains(kv[0]) && !kv[0].equals("caturl"))) {
                base.add(kv);
            } else {
                facets.add(kv);
            }
            first = false;
        }
        List<JsonObject> baseSet = new ArrayList<>();
        for (JsonElement e : Shop.products(state)) {
            JsonObject p = e.getAsJsonObject();
            boolean ok = true;
            for (String[] kv : base) {
                ok &= matches(state, p, kv[0], kv[1]);
            }
            if (ok && term != null && !term.trim().isEmpty()) {
                String text = State.lower(State.str(p, "Name") + " " + State.str(p, "Brand") + " "
                        + State.array(p, "Categories") + " " + State.str(p, "Gender"));
                for (String w : State.lower(term).trim().split("\\s+")) {
                    ok &= text.contains(w);
                }
            }
            if (ok) {
                baseSet.add(p);
            }
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : baseSet) {
            boolean ok = true;
            for (String[] kv : facets) {
                ok &= matches(state, p, kv[0], kv[1]);
            }
            if (ok) {
                result.add(p);
            }
        }
        String sort = req.q("sort") == null ? "default" : req.q("sort");
        switch (sort) {
            case "price-asc":
                result.sort((a, b) -> Double.compare(State.num(a, "Price"), State.num(b, "Price")));
                break;
            case "price-desc":
                result.sort((a, b) -> Double.compare(State.num(b, "Price"), State.num(a, "Price")));
                break;
            case "newarrivals-desc":
                result.sort((a, b) -> Integer.compare(State.integer(a, "NewArrival"), State.integer(b, "NewArrival")));
                break;
            case "promo-desc":
                result.sort((a, b) -> Double.compare(discount(b), discount(a)));
                break;
            default:
                // in stock first, then the catalogue's order
                result.sort((a, b) -> Boolean.compare(Shop.stock(a) == 0, Shop.stock(b) == 0));
        }
        int offset = Math.max(0, req.qInt("offset", 0));
        int limit = Math.max(1, req.qInt("limit", 20));
        JsonArray products = new JsonArray();
        for (int i = offset; i < Math.min(result.size(), offset + limit); i++) {
            products.add(listItem(result.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("Products", products);
        o.add("Filters", filters(state, baseSet));
        return Resp.ok(o);
    }

    private static double discount(JsonObject p) {
        double orig = State.num(p, "OriginalPrice");
        return orig <= 0 ? 0 : (orig - State.num(p, "Price")) / orig;
    }

    private static JsonObject facet(String id, String name, String url) {
        JsonObject f = new JsonObject();
        f.addProperty("Id", id);
        f.addProperty("Name", name);
        f.addProperty("Url", url);
        f.add("SubCategories", new JsonArray());
        f.add("Items", new JsonArray());
        return f;
    }

    private static JsonObject filter(String key, JsonArray items) {
        JsonObject f = new JsonObject();
        f.addProperty("Filter", key);
        f.add("Items", items);
        return f;
    }

    /** The facets of the base set (before the user's own facet choices). */
    private JsonArray filters(State state, List<JsonObject> set) {
        JsonArray out = new JsonArray();
        if (set.isEmpty()) {
            return out;
        }
        Map<String, String> categories = new LinkedHashMap<>();
        Map<String, String> brands = new LinkedHashMap<>();
        Map<String, String> colours = new LinkedHashMap<>();
        Set<String> genders = new LinkedHashSet<>();
        Set<String> sizes = new LinkedHashSet<>();
        Map<String, Map<String, String>> characteristics = new LinkedHashMap<>();
        double min = Double.MAX_VALUE;
        double max = 0;
        for (JsonObject p : set) {
            for (JsonElement c : State.array(p, "Categories")) {
                categories.put(c.getAsString(), categoryName(state, c.getAsString()));
            }
            brands.put(slug(State.str(p, "Brand")), State.str(p, "Brand"));
            if (!State.str(p, "Color").isEmpty()) {
                colours.put(slug(State.str(p, "Color")), State.str(p, "Color"));
            }
            if (!State.str(p, "Gender").isEmpty()) {
                genders.add(State.str(p, "Gender"));
            }
            for (JsonElement v : State.array(p, "Variants")) {
                sizes.add(State.str(v.getAsJsonObject(), "Size"));
            }
            if (p.has("Characteristics")) {
                for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("Characteristics").entrySet()) {
                    characteristics.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<>())
                            .put(slug(e.getValue().getAsString()), e.getValue().getAsString());
                }
            }
            min = Math.min(min, State.num(p, "Price"));
            max = Math.max(max, State.num(p, "Price"));
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<String, String> e : categories.entrySet()) {
            items.add(facet(e.getKey(), e.getValue(), e.getKey()));
        }
        out.add(filter("Category", items));
        items = new JsonArray();
        for (Map.Entry<String, String> e : brands.entrySet()) {
            items.add(facet(e.getKey(), e.getValue(), e.getKey()));
        }
        out.add(filter("Brand", items));
        JsonObject price = facet("curr-price", "Prezzo", "curr-price");
        price.addProperty("Min", Math.floor(min));
        price.addProperty("Max", Math.ceil(max));
        items = new JsonArray();
        items.add(price);
        out.add(filter("Price", items));
        if (genders.size() > 1) {
            items = new JsonArray();
            for (String g : genders) {
                items.add(facet(g, g.substring(0, 1).toUpperCase(Locale.ITALY) + g.substring(1), g));
            }
            out.add(filter("Gender", items));
        }
        items = new JsonArray();
        for (String s : sizes) {
            items.add(facet(s, s, slug(s)));
        }
        out.add(filter("Size", items));
        items = new JsonArray();
        for (Map.Entry<String, Map<String, String>> e : characteristics.entrySet()) {
            JsonObject f = facet(e.getKey(), e.getKey(), slug(e.getKey()));
            JsonArray sub = new JsonArray();
            for (Map.Entry<String, String> v : e.getValue().entrySet()) {
                JsonObject s = new JsonObject();
                s.addProperty("Id", v.getKey());
                s.addProperty("Name", v.getValue());
                s.addProperty("Url", v.getKey());
                sub.add(s);
            }
            f.add("Items", sub);
            items.add(f);
        }
        out.add(filter("Characteristic", items));
        if (!colours.isEmpty()) {
            items = new JsonArray();
            for (Map.Entry<String, String> e : colours.entrySet()) {
                items.add(facet(e.getKey(), e.getValue(), e.getKey()));
            }
            out.add(filter("Color", items));
        }
        return out;
    }

    private static String categoryName(State state, String url) {
        for (JsonElement m : State.array(Shop.catalog(state), "menu")) {
            for (JsonElement c : State.array(m.getAsJsonObject(), "Categories")) {
                if (url.equalsIgnoreCase(State.str(c.getAsJsonObject(), "Url"))) {
                    return State.str(c.getAsJsonObject(), "Category");
                }
            }
        }
        return url;
    }

    // ---- B6 ----

    private MockResponse recommended(Req req, State state) {
        int dept = parse(req.seg(5));
        String sub = req.seg(6);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Shop.products(state)) {
            JsonObject p = e.getAsJsonObject();
            if (State.integer(p, "DepartmentId") == dept && Shop.stock(p) > 0
                    && (sub == null || sub.isEmpty() || sub.equalsIgnoreCase(State.str(p, "Gender")))) {
                list.add(p);
            }
        }
        list.sort((a, b) -> Double.compare(discount(b), discount(a)));
        JsonArray out = new JsonArray();
        for (JsonObject p : list.subList(0, Math.min(6, list.size()))) {
            JsonObject r = new JsonObject();
            r.addProperty("Id", State.integer(p, "Id"));
            r.addProperty("Name", State.str(p, "Name"));
            r.addProperty("BrandName", State.str(p, "Brand"));
            r.addProperty("ImageUrl", State.str(p, "Image"));
            r.addProperty("OriginalPrice", State.num(p, "OriginalPrice"));
            r.addProperty("Price", State.num(p, "Price"));
            out.add(r);
        }
        return Resp.ok(out);
    }

    // ---- C1 ----

    static JsonObject details(State state, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", State.integer(p, "Id"));
        o.addProperty("Name", State.str(p, "Name"));
        o.addProperty("UrlKey", "https://www.shop.example/prodotto/" + State.str(p, "UrlKey"));
        o.addProperty("BrandName", State.str(p, "Brand"));
        o.addProperty("Currency", "€");
        o.addProperty("IdDeal", dealId(state, p));
        JsonArray variants = new JsonArray();
        for (JsonElement e : State.array(p, "Variants")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject ov = new JsonObject();
            ov.addProperty("Sku", State.str(v, "Sku"));
            ov.addProperty("Qty", State.integer(v, "Qty"));
            ov.addProperty("ColorId", State.integer(p, "ColorId"));
            ov.addProperty("ColorName", State.str(p, "Color"));
            ov.addProperty("Size", State.str(v, "Size"));
            ov.addProperty("OriginalPrice", State.num(p, "OriginalPrice"));
            ov.addProperty("Price", State.num(p, "Price"));
            ov.addProperty("Cashback", State.num(p, "Cashback"));
            ov.addProperty("AvailabilityEnum", Shop.availability(State.integer(v, "Qty")));
            variants.add(ov);
        }
        o.add("Variants", variants);
        o.add("InfoSection", State.array(p, "InfoSection"));
        o.addProperty("Price", State.num(p, "Price"));
        o.addProperty("Cashback", State.num(p, "Cashback"));
        o.addProperty("DepartmentId", State.integer(p, "DepartmentId"));
        o.addProperty("OriginalPrice", State.num(p, "OriginalPrice"));
        o.add("Images", State.array(p, "Images"));
        int stock = Shop.stock(p);
        o.addProperty("IsSellable", stock > 0);
        o.addProperty("AvailabilityEnum", Shop.availability(stock));
        o.addProperty("AvailabilityLabel", stock == 0 ? "Non disponibile" : stock <= 3 ? "Ultimi pezzi" : "Disponibile");
        o.add("Attachments", State.array(p, "Attachments"));
        if (!State.str(p, "Gender").isEmpty()) {
            o.addProperty("Gender", State.str(p, "Gender"));
        }
        o.addProperty("HasSizeTable", State.bool(p, "HasSizeTable"));
        o.add("VasImages", State.array(p, "VasImages"));
        return o;
    }

    private static int dealId(State state, JsonObject p) {
        for (JsonElement d : State.array(Shop.catalog(state), "deals")) {
            if (contains(State.array(p, "Deals"), State.str(d.getAsJsonObject(), "Url"))) {
                return State.integer(d.getAsJsonObject(), "Id");
            }
        }
        return 0;
    }

    // ---- C3-C6 ----

    private MockResponse wishlist(Req req, State state) {
        String uid = state.userIdForShopSession(req.qAny("appSessionId", "SessionId"), req.qAny("userToken"));
        if (uid == null) {
            return Resp.unauthorized();
        }
        JsonArray ids = State.list(state.user(uid), "wishlist");
        if (req.is("GET")) {
            JsonArray out = new JsonArray();
            boolean lite = "true".equalsIgnoreCase(req.q("lite"));
            for (JsonElement id : ids) {
                JsonObject p = Shop.product(state, id.getAsInt());
                if (p == null) {
                    continue;
                }
                if (lite) {
                    out.add(id.getAsInt());
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("Id", State.integer(p, "Id"));
                o.addProperty("Name", State.str(p, "Name"));
                o.addProperty("BrandName", State.str(p, "Brand"));
                o.addProperty("ImageUrl", Shop.image(p));
                o.addProperty("OriginalPrice", State.num(p, "OriginalPrice"));
                o.addProperty("Price", State.num(p, "Price"));
                o.addProperty("Currency", "€");
                int stock = Shop.stock(p);
                o.addProperty("IsSellable", stock > 0);
                o.addProperty("AvailabilityEnum", Shop.availability(stock));
                o.addProperty("AvailabilityLabel", stock == 0 ? "Non disponibile" : "Disponibile");
                out.add(o);
            }
            return Resp.ok(out);
        }
        int productId = req.qInt("productId", -1);
        if (Shop.product(state, productId) == null) {
            return Resp.notFound("Prodotto non trovato");
        }
        JsonElement found = null;
        for (JsonElement id : ids) {
            if (id.getAsInt() == productId) {
                found = id;
            }
        }
        if (req.is("POST")) {
            if (found == null) {
                ids.add(productId);
            }
            return Resp.done("Aggiunto alla lista dei desideri");
        }
        if (req.is("DELETE")) {
            if (found != null) {
                ids.remove(found);
            }
            return Resp.done("Rimosso dalla lista dei desideri");
        }
        return null;
    }

    // ---- D1, E1/E2 ----

    private MockResponse alerts(State state) {
        List<JsonObject> list = new ArrayList<>();
        String now = Resp.now();
        for (JsonElement e : State.array(Shop.catalog(state), "alerts")) {
            if (State.str(e.getAsJsonObject(), "ValidaDal").compareTo(now) <= 0) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort((a, b) -> State.str(b, "ValidaDal").compareTo(State.str(a, "ValidaDal")));
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            out.add(a);
        }
        return Resp.ok(out);
    }

    private MockResponse sizeTable(State state, String id, boolean kids) {
        JsonObject p = Shop.product(state, parse(id));
        if (p == null) {
            return Resp.notFound("Prodotto non trovato");
        }
        JsonArray out = new JsonArray();
        JsonObject tables = Shop.catalog(state).getAsJsonObject("sizeTables");
        JsonObject t = tables == null ? null : tables.getAsJsonObject(kids ? "kids" : "adult");
        if (State.bool(p, "HasSizeTable") && t != null) {
            Set<String> sizes = new HashSet<>();
            for (JsonElement v : State.array(p, "Variants")) {
                sizes.add(State.str(v.getAsJsonObject(), "Size"));
            }
            JsonObject chart = new JsonObject();
            chart.addProperty("Definition", State.str(t, "Definition"));
            JsonArray headers = new JsonArray();
            for (JsonElement h : State.array(t, "Headers")) {
                headers.add(value(h.getAsString()));
            }
            chart.add("Headers", headers);
            JsonArray rows = new JsonArray();
            rows.add(headers.deepCopy());
            for (JsonElement r : State.array(t, "Rows")) {
                JsonArray row = r.getAsJsonArray();
                if (!sizes.contains(row.get(0).getAsString())) {
                    continue;
                }
                JsonArray cells = new JsonArray();
                for (JsonElement c : row) {
                    cells.add(value(c.getAsString()));
                }
                rows.add(cells);
            }
            chart.add("Items", rows);
            out.add(chart);
        }
        return Resp.ok(out);
    }

    private static JsonObject value(String v) {
        JsonObject o = new JsonObject();
        o.addProperty("Value", v);
        return o;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static double parseD(String s, double def) {
        try {
            return Double.parseDouble(s.trim().replace(',', '.'));
        } catch (RuntimeException e) {
            return def;
        }
    }
}
