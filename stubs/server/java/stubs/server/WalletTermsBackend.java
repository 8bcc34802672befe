package stubs.server;

import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the wallet provider's terms CMS (host
 * {@code app.api.walletprovider.example}): {@code GET /api/<provider>/cms/area-legale}, the wallet's
 * legal terms, from the seed's {@code wallet.terms} (title, HTML body).
 */
public final class WalletTermsBackend implements Backend {

    @Override
    public MockResponse handle(Req req, State state) throws Exception {
        if (!req.match("/api/*/cms/area-legale") || !req.host.endsWith("walletprovider.example")) {
            return null;
        }
        if (!req.is("GET")) {
            return Resp.text(405, "Metodo non consentito", "Metodo non consentito");
        }
        WalletState w = WalletState.of(state);
        String body;
        String title;
        synchronized (state) {
            body = w.termsBody;
            title = w.termsTitle;
        }
        if (body == null || body.isEmpty()) {
            return Resp.notFound("Pagina non trovata");
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("body", body);
        o.addProperty("content", body);
        o.addProperty("slug", req.seg(3));
        return Resp.ok(o);
    }
}
