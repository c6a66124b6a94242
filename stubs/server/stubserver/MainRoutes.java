/*
 * The endpoints of the backend stand-in (see StubServer) behind the main screen, its tabs and the
 * profile screens: each answers from the server's state and what the request carried.
 */
package stubserver;

class MainRoutes {

    static void register(final StubServer s) {
    }

    private MainRoutes() {
    }
}
