package com.priratra.coupon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.priratra.coupon.api.BaseApi;
import com.priratra.coupon.utils.StaticConfig;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import retrofit2.Retrofit;

/**
 * The local server the tests answer the app's requests from. BaseApi builds its Retrofit once, so
 * one server is started per Robolectric sandbox and StaticConfig points at it before any API class
 * loads: call reset() first in every test.
 */
public final class Api {

    /** An answer that drops the connection: the app sees a network failure. */
    public static final String DISCONNECT = "DISCONNECT";

    /** Put before a body: that answer comes half a second late. */
    public static final String LATE = "LATE";

    /**
     * Every request, answered or 404, in arrival order; written from the server's thread.
     */
    public static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    private static final Map<String, ArrayDeque<String>> answers = new ConcurrentHashMap<>();
    private static MockWebServer server;

    public static void reset() throws IOException {
        // The static server lasts as long as this class in the sandbox, so later tests reuse it
        // and StaticConfig stays pointed at it.
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    requests.add(request);
                    ArrayDeque<String> queue = answers.get(request.getRequestUrl().encodedPath());
                    // The last body is peeked, not polled, so it repeats: answer(p, "A", "B")
                    // gives A, B, B and so on.
                    String body = queue == null ? null : queue.size() > 1 ? queue.poll() : queue.peek();
                    if (body == null) {
                        return new MockResponse().setResponseCode(404);
                    }
                    if (DISCONNECT.equals(body)) {
                        return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                    }
                    MockResponse response = new MockResponse().setHeader("Content-Type", "application/json");
                    if (body.startsWith(LATE)) {
                        // The delay falls before the headers, so the call stays running for it.
                        response.setHeadersDelay(500, TimeUnit.MILLISECONDS);
                        body = body.substring(LATE.length());
                    }
                    return response.setBody(body);
                }
            });
            server.start();
            // Set before BaseApi loads, since API_HOST is read only once.
            StaticConfig.API_HOST = server.url("/").toString();
        }
        // Cleared on each call so no answer or request carries over between tests.
        answers.clear();
        requests.clear();
    }

    /**
     * Answers a path with these bodies in turn, the last one from then on. Single quotes in a body
     * stand for double quotes.
     */
    public static void answer(String path, String... bodies) {
        ArrayDeque<String> queue = new ArrayDeque<>();
        for (String body : bodies) {
            // So "{'code':0}" is sent as {"code":0}; a body cannot hold a literal single quote.
            queue.add(body.replace('\'', '"'));
        }
        answers.put(path, queue);
    }

    /** The requests made to a path so far. */
    public static List<RecordedRequest> requestsTo(String path) {
        // A snapshot: requests arriving later are not in it.
        List<RecordedRequest> found = new CopyOnWriteArrayList<>();
        for (RecordedRequest request : requests) {
            if (request.getRequestUrl().encodedPath().equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, true);
    }

    /** True once every request the app sent has been answered, its answer handed to the main looper. */
    public static boolean answered() {
        try {
            // Reads BaseApi's private RETROFIT_GET field by name; only calls on that client are
            // counted.
            Field field = BaseApi.class.getDeclaredField("RETROFIT_GET");
            field.setAccessible(true);
            return ((OkHttpClient) ((Retrofit) field.get(null)).callFactory()).dispatcher().runningCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the condition holds, running the main looper only if asked to; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition, boolean runLooper) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            if (runLooper) {
                // Runs tasks already posted to the main looper, delivering answers OkHttp threads
                // handed over.
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Sleeping lets the server and OkHttp threads move on between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
