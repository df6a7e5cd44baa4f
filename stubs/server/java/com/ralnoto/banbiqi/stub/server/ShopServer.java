/*
 * Stand-in for the shop's API servers (test and run support, not shipped with the app, not the
 * real back end). It answers the paths that the app's code calls, over HTTPS on port 443 (and
 * plain HTTP on ports 80 and 8080), from the small data set in stubs/server/data.json. The host
 * names in the code's URLs reach it through stubs/server/hosts (-Djdk.net.hosts.file), and the
 * JVM trusts its certificate through stubs/server/truststore.jks (-Djavax.net.ssl.trustStore).
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The server. Requests are routed by the part of the path after its last "/api/" (a path without
 * one by the whole path, when an endpoint has that name), compared
 * without case (the code names one endpoint on several hosts and in several spellings); paths
 * under "/upload/" are pictures; the app file of the new version is served; other paths are the
 * web pages of data.json's "pages".
 * <p>
 * Switchable for tests: {@link #answerErrors(boolean)} makes every API path answer the error
 * shape, {@link #stop()} takes it off the network, {@link #start()} brings it back.
 */
public final class ShopServer {

    /** Endpoint of one API path. */
    public interface Endpoint {
        /** Returns the answer: a JsonElement, a String (HTML) or an {@link Answer}. */
        Object answer(Call call) throws Exception;
    }

    /** A raw answer: status, content type and body. */
    public static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        public Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public static final String PASSWORD = "changeit";
    private static final int HTTPS_PORT = 443;
    private static final int[] HTTP_PORTS = {80, 8080};

    /*
     * Robolectric loads test classes once per sandbox class loader, so a static field alone would
     * not keep one server per JVM. The bound servers are kept in the system properties (JDK
     * types, shared by all loaders); the copy that starts last puts its own handler on them.
     */
    private static final String SOCKETS_KEY = ShopServer.class.getName() + ".sockets";

    private static ShopServer instance;

    private final File dir;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private volatile boolean answerErrors;
    private ShopData data;

    private ShopServer(File dir) {
        this.dir = dir;
        this.data = ShopData.load(new File(dir, "data.json"));
        MemberScreenApi.register(this);
        StartApi.register(this);
        HomeApi.register(this);
        ProductApi.register(this);
        NewsReceiptApi.register(this);
        MemberApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        OrderApi.registerPay(this);
        ShopScreenApi.register(this);
        PromotionApi.register(this);
        SignInApi.register(this);
        MessageShopApi.register(this);
        CheckoutApi.register(this);
        HistorySettingApi.register(this);
        ReviewApi.register(this);
    }

    /** The server of this class loader; its files are in -Dshop.server.dir (default stubs/server). */
    public static synchronized ShopServer get() {
        if (instance == null) {
            instance = new ShopServer(new File(System.getProperty("shop.server.dir", "stubs/server")));
        }
        return instance;
    }

    void add(String path, Endpoint endpoint) {
        endpoints.put(path.toLowerCase(Locale.ROOT), endpoint);
    }

    public synchronized ShopData data() {
        return data;
    }

    /** Reloads data.json, dropping whatever the app has posted. */
    public synchronized void reset() {
        data = ShopData.load(new File(dir, "data.json"));
    }

    /** true: every API path answers the error shape (code -1, status 0) instead of its data. */
    public void answerErrors(boolean on) {
        answerErrors = on;
    }

    public boolean isRunning() {
        return System.getProperties().get(SOCKETS_KEY) != null;
    }

    /** Binds the ports, or takes over the ones that another class loader's copy bound. */
    public synchronized void start() throws IOException {
        Object[] held = (Object[]) System.getProperties().get(SOCKETS_KEY);
        if (held == null) {
            ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "shop-server-stand-in");
                thread.setDaemon(true);
                return thread;
            });
            held = bind(sslContext());
            for (int i = 0; i < HTTP_PORTS.length + 1; i++) {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
                server.setExecutor(executor);
                server.createContext("/", this::handle);
                server.start();
                QueryFront.serve((ServerSocket) held[i], server.getAddress());
                held[held.length / 2 + i] = server;
            }
            System.getProperties().put(SOCKETS_KEY, held);
        } else {
            for (int i = held.length / 2; i < held.length; i++) {
                ((HttpServer) held[i]).removeContext("/");
                ((HttpServer) held[i]).createContext("/", this::handle);
            }
        }
    }

    /**
     * Binds 443 (TLS) and the plain ports on 127.0.0.1 for the {@link QueryFront}s, whose
     * servers take the second half of the returned array. Another test run on this machine may
     * hold them for a while (one stand-in per machine can serve the host names): then this waits
     * for them.
     */
    private static Object[] bind(SSLContext tls) throws IOException {
        InetAddress loopback = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        long giveUp = System.currentTimeMillis() + Long.getLong("shop.server.bindWaitMillis", 600_000L);
        boolean waiting = false;
        while (true) {
            Object[] held = new Object[2 * (1 + HTTP_PORTS.length)];
            try {
                held[0] = tls.getServerSocketFactory().createServerSocket(HTTPS_PORT, 50, loopback);
                for (int i = 0; i < HTTP_PORTS.length; i++) {
                    held[i + 1] = new ServerSocket(HTTP_PORTS[i], 50, loopback);
                }
                return held;
            } catch (java.net.BindException e) {
                for (Object socket : held) {
                    if (socket != null) {
                        ((ServerSocket) socket).close();
                    }
                }
                if (System.currentTimeMillis() > giveUp) {
                    throw e;
                }
                if (!waiting) {
                    System.err.println("shop server stand-in: ports in use (" + e.getMessage() + "), waiting");
                    waiting = true;
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    /** Closes the ports: the app's requests then fail to connect. */
    public synchronized void stop() {
        Object[] held = (Object[]) System.getProperties().remove(SOCKETS_KEY);
        if (held != null) {
            for (Object server : held) {
                if (server instanceof HttpServer) {
                    ((HttpServer) server).stop(0);
                } else {
                    try {
                        ((ServerSocket) server).close();
                    } catch (IOException e) {
                        // already closed
                    }
                }
            }
        }
    }

    private SSLContext sslContext() throws IOException {
        try (InputStream in = new FileInputStream(new File(dir, "keystore.jks"))) {
            KeyStore keyStore = KeyStore.getInstance("JKS");
            keyStore.load(in, PASSWORD.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            Call call = new Call(exchange);
            answer = route(call);
        } catch (Exception e) {
            e.printStackTrace();
            answer = json(500, ShopData.error(-1, "stand-in failure: " + e));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private Answer route(Call call) throws Exception {
        String path = call.path;
        String lower = path.toLowerCase(Locale.ROOT);
        int api = lower.lastIndexOf("/api/");
        String key = api < 0 ? lower.substring(1) : lower.substring(api + 5);
        if (api < 0 && !endpoints.containsKey(key)) {
            if (lower.startsWith("/upload/")) {
                return new Answer(200, "image/png", Pictures.png(path));
            }
            Answer appFile = HistorySettingApi.appFile(data(), path);
            if (appFile != null) {
                return appFile;
            }
            String page = data().page(path);
            if (page == null) {
                return new Answer(404, "text/html; charset=utf-8", bytes("<html><body>Not found</body></html>"));
            }
            return new Answer(200, "text/html; charset=utf-8", bytes(page));
        }
        Endpoint endpoint = endpoints.get(key);
        if (endpoint == null) {
            System.err.println("shop server stand-in: no endpoint for " + call.method + " " + path);
            return json(404, ShopData.error(-1, "Not found: " + path));
        }
        if (answerErrors) {
            return json(200, ShopData.error(-1, "Service unavailable"));
        }
        Object result;
        synchronized (this) {
            result = endpoint.answer(call);
        }
        if (result instanceof Answer) {
            return (Answer) result;
        }
        if (result instanceof String) {
            return new Answer(200, "text/html; charset=utf-8", bytes((String) result));
        }
        return json(200, data().inCurrency((JsonElement) result, call));
    }

    private static Answer json(int status, JsonElement body) {
        return new Answer(status, "application/json; charset=utf-8", bytes(body.toString()));
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** Runs the stand-in until the process is stopped (ports 443/80 need root). */
    public static void main(String[] args) throws Exception {
        ShopServer server = get();
        server.start();
        System.out.println("Shop server stand-in answering on 127.0.0.1:443 (https), :80 and :8080 (http)");
        Thread.currentThread().join();
    }
}
