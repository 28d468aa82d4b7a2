// Stand-in for the app's server (not part of the app): the points shop (J39-J42).
package stubserver;

final class ShopApi {

    private ShopApi() {
    }

    static void register(StubServer s) {
    }
}
