// Stand-in for the app's server (not part of the app): live classes and course recording (J21-J25).
package stubserver;

final class LiveApi {

    private LiveApi() {
    }

    static void register(StubServer s) {
    }
}
