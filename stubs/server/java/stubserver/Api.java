// Stand-in for the app's server (not part of the app): one endpoint's handler.
package stubserver;

/** Answers one request. Returns what is written back: a String as is, a byte[] as a file, anything else as JSON (Gson). */
public interface Api {
    Object handle(Req req) throws Exception;
}
