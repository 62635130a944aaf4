/*
 * Stand-in for the OBS object storage service, which cannot be had here. It takes path-style
 * requests as the OBS SDK sends them to an IP endpoint: PUT /BUCKET/KEY stores the body under the
 * folder it was started with and answers 200 with the body's MD5 as ETag; GET /BUCKET/KEY serves
 * what was stored, or 404.
 *
 * Start: java stubs/src/main/java/stubs/obs/ObsServer.java PORT FOLDER
 */
package stubs.obs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;

public class ObsServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("OBS stand-in listening on port " + args[0] + ", storing under " + args[1]);
    }

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, folder);
            } catch (Exception e) {
                reply(exchange, 500, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Path folder) throws Exception {
        Path object = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        String method = exchange.getRequestMethod();
        if ("PUT".equals(method)) {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Files.createDirectories(object.getParent());
            Files.write(object, body);
            StringBuilder etag = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                etag.append(String.format("%02x", b));
            }
            exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
            reply(exchange, 200, new byte[0]);
        } else if ("GET".equals(method) && object.startsWith(folder) && Files.isRegularFile(object)) {
            reply(exchange, 200, Files.readAllBytes(object));
        } else {
            reply(exchange, 404, new byte[0]);
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
