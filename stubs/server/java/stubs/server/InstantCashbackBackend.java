package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** Stands in for back end H, instant cashback. */
public final class InstantCashbackBackend implements Backend {
    @Override
    public MockResponse handle(Req req, State state) {
        return null;
    }
}
