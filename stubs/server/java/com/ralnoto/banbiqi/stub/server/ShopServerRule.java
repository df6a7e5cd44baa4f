/*
 * Part of the shop server stand-in (stubs/server; test support, not shipped with the app): the
 * JUnit rule that tests use to have it serve.
 */
package com.ralnoto.banbiqi.stub.server;

import org.junit.rules.ExternalResource;

/**
 * Before each test: the stand-in is serving (started once per JVM), answers normally and holds
 * data.json's data afresh. A test may then call {@link #answerErrors}, {@link #stop} or
 * {@link #start}; the next test gets a serving stand-in again.
 */
public class ShopServerRule extends ExternalResource {
    private ShopServer server;

    @Override
    protected void before() throws Throwable {
        // Each test meets the app as a new process would (Robolectric keeps static fields).
        com.ralnoto.banbiqi.AppDriver.newProcess();
        server = ShopServer.get();
        server.start();
        server.reset();
        server.answerErrors(false);
    }

    @Override
    protected void after() {
        com.ralnoto.banbiqi.AppDriver.endProcess();
        server.answerErrors(false);
    }

    public ShopServer server() {
        return server;
    }

    public ShopData data() {
        return server.data();
    }

    public void answerErrors(boolean on) {
        server.answerErrors(on);
    }

    public void stop() {
        server.stop();
    }

    public void start() throws java.io.IOException {
        server.start();
    }
}
