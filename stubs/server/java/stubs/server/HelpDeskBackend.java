package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** Stands in for back end N, the help desk. */
public final class HelpDeskBackend implements Backend {
    @Override
    public MockResponse handle(Req req, State state) {
        return null;
    }
}
