/*
 * Stand-in for the POP platform's prescription-status service, which cannot be had here.
 * It answers POST /pop/apis/prescription/query-status: it checks the form's sign against the
 * shared secret it was started with (lower-case hex HMAC-SHA256 over
 * "body=..&cmd=..&operator=..&platform=..&source=..&timestamp=.."), then answers the valid state
 * that its data file (a properties file: prescription number = valid state) holds for the
 * prescriptionNo of the JSON body. The file is read on each call.
 *
 * Start: java stubs/src/main/java/stubs/pop/PopServer.java PORT SECRET DATA_FILE
 */
package stubs.pop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PopServer {

    private static final Pattern PRESCRIPTION_NO = Pattern.compile("\"prescriptionNo\"\\s*:\\s*\"([^\"]*)\"");

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], Paths.get(args[2]));
        System.out.println("POP stand-in listening on port " + args[0]);
    }

    public static HttpServer start(int port, String secret, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/pop/apis/prescription/query-status", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                answer(exchange, queryStatus(new String(in.readAllBytes(), StandardCharsets.UTF_8), secret, dataFile));
            } catch (Exception e) {
                answer(exchange, "{\"status\":500,\"message\":\"" + e.getClass().getSimpleName() + "\"}");
            }
        });
        server.start();
        return server;
    }

    static String queryStatus(String form, String secret, Path dataFile) throws Exception {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String content = "body=" + field(fields, "body") + "&cmd=" + field(fields, "cmd") + "&operator=" + field(fields, "operator")
                + "&platform=" + field(fields, "platform") + "&source=" + field(fields, "source") + "&timestamp=" + field(fields, "timestamp");
        if (!hmacSha256Hex(secret, content).equals(fields.get("sign"))) {
            return "{\"status\":401,\"message\":\"sign mismatch\"}";
        }
        Matcher matcher = PRESCRIPTION_NO.matcher(field(fields, "body"));
        if (!matcher.find()) {
            return "{\"status\":400,\"message\":\"no prescriptionNo\"}";
        }
        Properties states = new Properties();
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            states.load(reader);
        }
        String validState = states.getProperty(matcher.group(1));
        if (validState == null) {
            return "{\"status\":404,\"message\":\"unknown prescription\"}";
        }
        return "{\"status\":0,\"data\":{\"validState\":\"" + validState + "\"}}";
    }

    private static String field(Map<String, String> fields, String name) {
        return fields.getOrDefault(name, "");
    }

    private static String hmacSha256Hex(String secret, String content) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
