package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for one of the app's remote back ends (one host family / path family).
 * A backend answers the requests that are its own and returns null for the others,
 * so that {@link StubServer} can try the next one.
 */
public interface Backend {
    MockResponse handle(Req req, State state) throws Exception;
}
