// Stand-in for the app's server (not part of the app): training classes, albums and questionnaires (J17-J20, J31).
package stubserver;

final class TrainApi {

    private TrainApi() {
    }

    static void register(StubServer s) {
    }
}
