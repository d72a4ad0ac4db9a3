package com.solvito.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app's own web service, on 127.0.0.1 at the port that the app's URL strings
 * (url_FuWu_IsFollow, url_Statistic) name. The follow check answers {"MsgCode":0} (not
 * following); a statistics report answers {"MsgCode":1}. Start it with
 * java -cp target/classes com.solvito.server.TikuWebService
 */
public class TikuWebService {
    public static final int PORT = 18080;

    // The paths and queries asked, in order.
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    public TikuWebService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/FuWu/IsFollow", exchange -> answer(exchange, "{\"MsgCode\":0}"));
        server.createContext("/Statistic", exchange -> answer(exchange, "{\"MsgCode\":1}"));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String body) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        new TikuWebService(PORT);
        System.out.println("web service stand-in on http://127.0.0.1:" + PORT);
    }
}
