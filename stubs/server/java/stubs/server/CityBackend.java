package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for back ends F and G, the city guide: local businesses by province/city/category with
 * filter chips, a business's details with its deals or instant-cashback offer
 * ({@code app.api.example/api/v1/PARTNER/<vendor>city/...}), the area tree, hotels and businesses
 * around a map position ({@code catalog.api.example/api/PARTNER/<vendor>city/...}).
 */
public final class CityBackend implements Backend {
    @Override
    public MockResponse handle(Req req, State state) {
        if (!req.is("GET") || !"api".equalsIgnoreCase(req.seg(0)) || req.host.contains("walletprovider")) {
            return null;
        }
        if (req.match("/api/v1/*/*city/localbusiness") || req.match("/api/*/*city/localbusiness")) {
            return list(req, state);
        }
        if (req.match("/api/v1/*/*city/localbusiness/*")) {
            JsonObject b = Shop.business(state, parse(req.seg(5)));
            return b == null ? Resp.notFound("Attività non trovata") : Resp.ok(detail(b));
        }
        if (req.match("/api/*/*city/areatree")) {
            return Resp.ok(areas(state));
        }
        if (req.match("/api/*/*city/localsbyposition")) {
            return byPosition(req, state);
        }
        return null;
    }

    static JsonArray businesses(State state) {
        return State.array(state.section("city"), "localBusinesses");
    }

    private static List<JsonObject> activeDeals(JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        String now = Resp.now();
        for (JsonElement e : State.array(b, "Deals")) {
            JsonObject d = e.getAsJsonObject();
            if (State.str(d, "ValidThrough").compareTo(now) > 0) {
                out.add(d);
            }
        }
        return out;
    }

    private static JsonObject instant(JsonObject b) {
        JsonElement e = b.get("InstantDiscount");
        if (e == null || !e.isJsonObject()) {
            return null;
        }
        JsonObject i = e.getAsJsonObject();
        return State.str(i, "UsableUpTo").compareTo(Resp.now()) > 0 ? i : null;
    }

    static JsonObject local(JsonObject b) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"Id", "ImageUrl", "AddressAreaLevel2", "AddressAreaLevel3", "Lat", "Lng",
                "ShortTitle", "IsHighlight", "Type", "UrlKey"}) {
            if (b.has(k)) {
                o.add(k, b.get(k));
            }
        }
        int discount = 0;
        List<JsonObject> deals = activeDeals(b);
        for (JsonObject d : deals) {
            discount = Math.max(discount, State.integer(d, "Discount"));
        }
        JsonObject i = instant(b);
        if (i != null) {
            discount = Math.max(discount, State.integer(i, "Discount"));
        }
        o.addProperty("Discount", discount);
        o.addProperty("DealCount", deals.size() + (i != null ? 1 : 0));
        return o;
    }

    private static JsonObject detail(JsonObject b) {
        JsonObject o = local(b);
        for (String k : new String[] {"Title", "Description", "Address", "Email", "Phone", "GetLocalUrl"}) {
            o.addProperty(k, State.str(b, k));
        }
        JsonArray deals = new JsonArray();
        for (JsonObject d : activeDeals(b)) {
            JsonObject c = d.deepCopy();
            c.remove("Stock");
            deals.add(c);
        }
        o.add("Deals", deals);
        JsonObject i = instant(b);
        if (i != null) {
            JsonObject c = i.deepCopy();
            c.remove("DemoPurchase");
            o.add("InstantDiscount", c);
        }
        return o;
    }

    /** Parses "key:value|key:value" into a map (keys lower-case). */
    private static Map<String, String> refine(String refine) {
        Map<String, String> m = new LinkedHashMap<>();
        if (refine == null) {
            return m;
        }
        for (String part : refine.split("\\|")) {
            int colon = part.indexOf(':');
            if (colon > 0 && colon < part.length() - 1) {
                m.put(State.lower(part.substring(0, colon).trim()), part.substring(colon + 1).trim());
            }
        }
        return m;
    }

    private static String field(String key) {
        switch (key) {
            case "province":
                return "AddressAreaLevel2";
            case "city":
                return "AddressAreaLevel3";
            case "category":
                return "Category";
            default:
                return null;
        }
    }

    private MockResponse list(Req req, State state) {
        Map<String, String> r = refine(req.q("refine"));
        List<JsonObject> inProvince = new ArrayList<>();
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : businesses(state)) {
            JsonObject b = e.getAsJsonObject();
            if (r.containsKey("province") && !inProvince(state, b, r.get("province"))) {
                continue;
            }
            inProvince.add(b);
            boolean ok = true;
            for (Map.Entry<String, String> c : r.entrySet()) {
                String f = field(c.getKey());
                if (f != null && !c.getKey().equals("province") && !c.getValue().equalsIgnoreCase(State.str(b, f))) {
                    ok = false;
                }
            }
            if (ok) {
                result.add(b);
            }
        }
        // chips: the provinces holding businesses of the other refinements (hotels pick their province
        // from these), then the cities and categories of the province, with how many businesses each
        Map<String, Integer> provinces = new LinkedHashMap<>();
        for (JsonElement e : businesses(state)) {
            JsonObject b = e.getAsJsonObject();
            boolean ok = true;
            for (Map.Entry<String, String> c : r.entrySet()) {
                String f = field(c.getKey());
                if (f != null && !c.getKey().equals("province") && !c.getValue().equalsIgnoreCase(State.str(b, f))) {
                    ok = false;
                }
            }
            if (ok) {
                provinces.merge(State.str(b, "AddressAreaLevel2"), 1, Integer::sum);
            }
        }
        Map<String, Integer> cities = new LinkedHashMap<>();
        Map<String, Integer> categories = new LinkedHashMap<>();
        for (JsonObject b : inProvince) {
            if (r.containsKey("category") && !r.get("category").equalsIgnoreCase(State.str(b, "Category"))) {
                continue;
            }
            cities.merge(State.str(b, "AddressAreaLevel3"), 1, Integer::sum);
            categories.merge(State.str(b, "Category"), 1, Integer::sum);
        }
        JsonArray filters = new JsonArray();
        for (Map.Entry<String, Integer> c : provinces.entrySet()) {
            filters.add(chip("province", c.getKey(), c.getValue()));
        }
        for (Map.Entry<String, Integer> c : cities.entrySet()) {
            filters.add(chip("city", c.getKey(), c.getValue()));
        }
        if (!r.containsKey("category")) {
            for (Map.Entry<String, Integer> c : categories.entrySet()) {
                filters.add(chip("category", c.getKey(), c.getValue()));
            }
        }
        int offset = Math.max(0, req.qInt("offset", 0));
        int count = Math.max(1, req.qInt("count", 20));
        JsonArray locals = new JsonArray();
        for (int i = offset; i < Math.min(result.size(), offset + count); i++) {
            locals.add(local(result.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("Filter", filters);
        o.add("Locals", locals);
        return Resp.ok(o);
    }

    /** The province by name or by its code in the area tree ("null" or empty: any). */
    private static boolean inProvince(State state, JsonObject b, String province) {
        String name = State.str(b, "AddressAreaLevel2");
        if (province.isEmpty() || province.equals("null") || province.equalsIgnoreCase(name)) {
            return true;
        }
        JsonObject tree = state.section("city").getAsJsonObject("areaTree");
        for (JsonElement c : State.array(tree, "Paesi")) {
            for (JsonElement r : State.array(c.getAsJsonObject(), "Regioni")) {
                for (JsonElement p : State.array(r.getAsJsonObject(), "Province")) {
                    JsonObject o = p.getAsJsonObject();
                    if (province.equalsIgnoreCase(State.str(o, "Code")) && name.equalsIgnoreCase(State.str(o, "Provincia"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static JsonObject chip(String type, String value, int count) {
        JsonObject f = new JsonObject();
        f.addProperty("EntityType", type);
        f.addProperty("EntityValue", value);
        f.addProperty("Count", count);
        return f;
    }

    /** The seed's area tree, keeping the provinces that have at least one business. */
    private JsonObject areas(State state) {
        Set<String> provinces = new HashSet<>();
        for (JsonElement e : businesses(state)) {
            provinces.add(State.lower(State.str(e.getAsJsonObject(), "AddressAreaLevel2")));
        }
        JsonObject tree = state.section("city").getAsJsonObject("areaTree").deepCopy();
        for (JsonElement c : State.array(tree, "Paesi")) {
            for (JsonElement r : State.array(c.getAsJsonObject(), "Regioni")) {
                JsonArray kept = new JsonArray();
                for (JsonElement p : State.array(r.getAsJsonObject(), "Province")) {
                    if (provinces.contains(State.lower(State.str(p.getAsJsonObject(), "Provincia")))) {
                        kept.add(p);
                    }
                }
                r.getAsJsonObject().add("Province", kept);
            }
        }
        return tree;
    }

    private MockResponse byPosition(Req req, State state) {
        Double lat = parseD(req.q("lat"));
        Double lng = parseD(req.q("lng"));
        Double radius = parseD(req.q("radius"));
        Set<String> wanted = new HashSet<>();
        if (req.q("category") != null) {
            for (String c : req.q("category").split(",")) {
                if (!c.trim().isEmpty()) {
                    wanted.add(State.lower(c.trim()));
                }
            }
        }
        JsonArray merchants = new JsonArray();
        Map<String, Integer> categories = new LinkedHashMap<>();
        for (JsonElement e : businesses(state)) {
            JsonObject b = e.getAsJsonObject();
            double distance = lat == null || lng == null ? 0
                    : metres(lat, lng, State.num(b, "Lat"), State.num(b, "Lng"));
            if (radius != null && distance > radius) {
                continue;
            }
            categories.merge(State.str(b, "Category"), 1, Integer::sum);
            if (!wanted.isEmpty() && !wanted.contains(State.lower(State.str(b, "Category")))) {
                continue;
            }
            JsonObject l = local(b);
            JsonObject m = new JsonObject();
            m.add("Id", l.get("Id"));
            m.add("Lat", l.get("Lat"));
            m.add("Lng", l.get("Lng"));
            m.addProperty("Distance", Math.round(distance));
            m.add("Discount", l.get("Discount"));
            m.add("ImageUrl", l.get("ImageUrl"));
            m.add("ShortTitle", l.get("ShortTitle"));
            m.addProperty("Address", State.str(b, "Address"));
            m.add("DealCount", l.get("DealCount"));
            merchants.add(m);
        }
        JsonArray cats = new JsonArray();
        for (Map.Entry<String, Integer> c : categories.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("Name", c.getKey());
            o.addProperty("LocalBusinessNumber", c.getValue());
            cats.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("Merchants", merchants);
        o.add("Categories", cats);
        return Resp.ok(o);
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6_371_000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static Double parseD(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
