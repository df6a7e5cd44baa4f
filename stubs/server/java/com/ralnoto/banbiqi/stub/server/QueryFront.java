/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the front that takes the app's connections on the shop's ports.
 */
package com.ralnoto.banbiqi.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The shop's server reads a request line as the app sends it, but the JDK's server rejects one
 * that holds what a URI may not before a handler sees it. The front accepts each connection on a
 * public port (TLS on 443), escapes in the request line only what a URI may not hold (the bytes of
 * non-ASCII text too, which the app sends as UTF-8: a cabinet district's name), and hands
 * the connection to the stand-in's server, one request per connection.
 */
final class QueryFront {
    private static final String NOT_IN_URI = " \"<>\\^`{|}";

    private QueryFront() {
    }

    /** Accepts on {@code socket} until it is closed, handing each connection to {@code server}. */
    static void serve(final ServerSocket socket, final InetSocketAddress server) {
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    daemon(() -> pass(client, server)).start();
                } catch (IOException closed) {
                    // the stand-in was stopped
                }
            }
        });
        daemon(acceptor).start();
    }

    private static Thread daemon(Runnable runnable) {
        Thread thread = runnable instanceof Thread ? (Thread) runnable : new Thread(runnable);
        thread.setName("shop-server-front");
        thread.setDaemon(true);
        return thread;
    }

    private static void pass(Socket client, InetSocketAddress server) {
        try (Socket app = client; Socket stand = new Socket()) {
            stand.connect(server);
            String request = head(app.getInputStream());
            if (request == null) {
                return;
            }
            int end = request.indexOf("\r\n");
            String line = request.substring(0, end);
            int first = line.indexOf(' ');
            int last = line.lastIndexOf(' ');
            if (first > 0 && last > first) {
                line = line.substring(0, first + 1) + escape(line.substring(first + 1, last)) + line.substring(last);
            }
            write(stand.getOutputStream(), line + closing(request.substring(end)));
            daemon(() -> copy(app, stand)).start();
            String response = head(stand.getInputStream());
            if (response != null) {
                end = response.indexOf("\r\n");
                write(app.getOutputStream(), response.substring(0, end) + closing(response.substring(end)));
                copy(stand, app);
            }
        } catch (IOException e) {
            // the app or the stand-in closed the connection
        }
    }

    /** The head's header lines, with "Connection: close" in place of its own. */
    private static String closing(String lines) {
        StringBuilder kept = new StringBuilder("\r\nConnection: close");
        for (String header : lines.split("\r\n")) {
            if (!header.isEmpty() && !header.toLowerCase().startsWith("connection:")) {
                kept.append("\r\n").append(header);
            }
        }
        return kept.append("\r\n\r\n").toString();
    }

    private static String escape(String uri) {
        StringBuilder escaped = new StringBuilder();
        for (int i = 0; i < uri.length(); i++) {
            char c = uri.charAt(i);
            boolean badPercent = c == '%' && !(i + 2 < uri.length() && hex(uri.charAt(i + 1)) && hex(uri.charAt(i + 2)));
            if (c < 0x20 || c >= 0x7F || NOT_IN_URI.indexOf(c) >= 0 || badPercent) {
                escaped.append(String.format("%%%02X", (int) c));
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

    private static boolean hex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    /** The bytes up to the blank line that ends a head, as ISO-8859-1 text; null at the end. */
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int matched = 0;
        for (int b; (b = in.read()) >= 0; ) {
            bytes.write(b);
            matched = b == (matched % 2 == 0 ? '\r' : '\n') ? matched + 1 : (b == '\r' ? 1 : 0);
            if (matched == 4) {
                String text = bytes.toString(StandardCharsets.ISO_8859_1);
                return text.substring(0, text.length() - 4);
            }
        }
        return null;
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    private static void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // one side closed
        }
    }
}
