// Stand-in for the app's server (not part of the app): exams (J26-J30).
package stubserver;

final class ExamApi {

    private ExamApi() {
    }

    static void register(StubServer s) {
    }
}
