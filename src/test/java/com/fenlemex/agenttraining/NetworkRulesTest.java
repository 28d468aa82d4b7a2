/*
 * Checks the request helpers against a stub endpoint that counts its hits. ACache entries must
 * expire after their time. NetRequest must serve an unexpired cached GET without a request, while
 * POSTs and zero-second GETs are always sent. OkHttpUtils must reach the endpoint from relative
 * and absolute URLs and report a missing path through its error callback.
 */
package com.fenlemex.agenttraining;

import com.fenlemex.agenttraining.utils.ACache;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.net.RequestHandler;
import com.fenlemex.agenttraining.utils.net.UrlParamsBean;
import com.fenlemex.agenttraining.utils.okhttp.NetWorkCallBak;
import com.fenlemex.agenttraining.utils.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Reply;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules every request rests on: ACache's expiry, NetRequest's GET cache, OkHttpUtils' URLs and callbacks. */
public class NetworkRulesTest extends AppTest {

    /**
     * JUnit makes a new test instance for each method, so each test counts from zero; the count is
     * the number of requests that reached the server.
     */
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void countingEndpoint() {
        // Replies with the hit number and the q parameter, e.g. "1:x" for the first call, so a
        // reply served from cache repeats an old number.
        StubServer.start().on("api/Rules/Count", req -> Reply.ok(hits.incrementAndGet() + ":" + req.p("q")));
    }

    @Test
    public void cacheEntryExpiresAfterItsTime() throws InterruptedException {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        // The entry lives 1 second, so after the 1.1 second sleep the read must find nothing.
        cache.put("k", "v", 1);
        assertEquals("v", cache.getAsString("k"));
        Thread.sleep(1100);
        assertNull(cache.getAsString("k"));
    }

    /**
     * Sends one request through NetRequest, as POST or as GET cached for cacheSeconds, and waits
     * until exactly one reply has arrived.
     */
    private List<String> send(boolean post, int cacheSeconds) {
        final List<String> replies = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("q", "x");
        UrlParamsBean bean = new UrlParamsBean("http://api.example:8077/api/Rules/Count", params);
        RequestHandler handler = new RequestHandler() {
            public void onStart() {
            }

            public void onFinish() {
            }

            public void onSuccess(String response) {
                replies.add(response);
            }
        };
        if (post) NetRequest.getInstance().post(bean, handler);
        else NetRequest.getInstance().get(null, bean, handler, cacheSeconds);
        waitFor(() -> replies.size() == 1);
        return replies;
    }

    @Test
    public void unexpiredCachedGetIsServedWithoutARequestAndPostsAreNeverCached() throws InterruptedException {
        // Trace: the first GET makes 1 hit; the second, within a second, comes from cache with the
        // same text; the zero-second GET and both POSTs make 4; once the entry expires the next
        // GET makes 5.
        String first = send(false, 1).get(0);
        assertEquals(first, send(false, 1).get(0));
        assertEquals(1, hits.get());
        send(false, 0);
        send(true, 0);
        send(true, 0);
        assertEquals(4, hits.get());
        Thread.sleep(1100);
        send(false, 1);
        assertEquals(5, hits.get());
    }

    /**
     * Returns the reply in slot 0 and the error in slot 1; the wait ends on whichever is filled
     * first.
     */
    private String[] okhttp(String url) {
        final String[] result = new String[2];
        HashMap<Object, Object> params = new HashMap<>();
        params.put("q", "y");
        OkHttpUtils.getInstance().get(url, params, new NetWorkCallBak() {
            public void success(String data) {
                result[0] = data;
            }

            public void error(String error) {
                result[1] = error;
            }
        });
        waitFor(() -> result[0] != null || result[1] != null);
        return result;
    }

    @Test
    public void okHttpJoinsRelativePathsAndHandsOnTheReplyOrTheError() {
        // Each form of the URL must reach the counter and carry q=y.
        assertTrue(okhttp("api/Rules/Count")[0].contains(":y\""));
        assertTrue(okhttp("/api/Rules/Count")[0].contains(":y\""));
        assertTrue(okhttp("http://train.example:8077/api/Rules/Count")[0].contains(":y\""));
        // An unknown path must fill only the error slot.
        String[] missing = okhttp("api/Rules/NoSuchPath");
        assertNull(missing[0]);
        assertTrue(missing[1] != null);
    }
}
