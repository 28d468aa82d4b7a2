// Stand-in for the app's server (not part of the app): the Me tab: profile and learning records (J43-J47).
package stubserver;

final class PersonalApi {

    private PersonalApi() {
    }

    static void register(StubServer s) {
    }
}
