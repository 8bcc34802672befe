package stubs.server;

import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for back end A, the app-info service ({@code app.api.vendor.example/api/v2/<tenant>/info}):
 * maintenance and minimum-version flags from the seed's "appInfo" section.
 */
public final class AppInfoBackend implements Backend {
    @Override
    public MockResponse handle(Req req, State state) {
        if (req.is("GET") && req.match("/api/v2/*/info")) {
            JsonObject seed = state.section("appInfo");
            JsonObject info = new JsonObject();
            info.addProperty("MaintenanceActiveAndroid", State.bool(seed, "MaintenanceActiveAndroid"));
            info.addProperty("MinVersionAndroid", seed.has("MinVersionAndroid") ? State.integer(seed, "MinVersionAndroid") : 1);
            return Resp.ok(info);
        }
        return null;
    }
}
