// Stand-in for the app's server (not part of the app): notices, system messages and the home dashboard (J5-J10).
package stubserver;

final class NoticeApi {

    private NoticeApi() {
    }

    static void register(StubServer s) {
    }
}
