package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** Stands in for back ends F and G, the city guide. */
public final class CityBackend implements Backend {
    @Override
    public MockResponse handle(Req req, State state) {
        return null;
    }
}
