package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** Stands in for back ends L and M, returns and CMS pages. */
public final class ReturnsBackend implements Backend {
    @Override
    public MockResponse handle(Req req, State state) {
        return null;
    }
}
