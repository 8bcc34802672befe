package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** Stands in for back ends I and J, cart, checkout, coupons, pocket and shipping costs. */
public final class CartBackend implements Backend {
    @Override
    public MockResponse handle(Req req, State state) {
        return null;
    }
}
