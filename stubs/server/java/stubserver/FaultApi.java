// Stand-in for the app's server (not part of the app): fault cases (J36-J38).
package stubserver;

final class FaultApi {

    private FaultApi() {
    }

    static void register(StubServer s) {
    }
}
