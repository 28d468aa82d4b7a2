// Stand-in for the app's server (not part of the app): courses and study (J11-J16).
package stubserver;

final class CourseApi {

    private CourseApi() {
    }

    static void register(StubServer s) {
    }
}
