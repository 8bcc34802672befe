package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** Stands in for back ends B-E, the catalogue. */
public final class CatalogBackend implements Backend {
    @Override
    public MockResponse handle(Req req, State state) {
        return null;
    }
}
