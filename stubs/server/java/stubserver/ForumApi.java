// Stand-in for the app's server (not part of the app): the Q&A forum (J32-J35).
package stubserver;

final class ForumApi {

    private ForumApi() {
    }

    static void register(StubServer s) {
    }
}
