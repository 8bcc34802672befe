package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** Stands in for back end K, users and accounts. */
public final class UserBackend implements Backend {
    @Override
    public MockResponse handle(Req req, State state) {
        return null;
    }
}
