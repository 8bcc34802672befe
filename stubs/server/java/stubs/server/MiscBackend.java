package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** Stands in for back end O (push registration) and the image CDN. */
public final class MiscBackend implements Backend {
    @Override
    public MockResponse handle(Req req, State state) {
        return null;
    }
}
