// Stand-in for the app's web API (SERVICE_DOMAIN and IP_SERVICE_URL in Keys), which cannot be had
// here: serves content files, prints device registrations and answers the caller's IP, on loopback.
// Run: java stubs/RadioApi.java PORT DIR

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class RadioApi {

    public static void main(String[] args) throws IOException {
        Path dir = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/apps/", exchange -> {
            String id = exchange.getRequestURI().getPath().substring("/apps/".length());
            Path file = dir.resolve(id + ".json");
            if (id.matches("\\w+") && Files.isRegularFile(file)) {
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                answer(exchange, 200, Files.readAllBytes(file));
            } else {
                answer(exchange, 404, new byte[0]);
            }
        });
        server.createContext("/devices", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(body);
            answer(exchange, 200, new byte[0]);
        });
        server.createContext("/ipAddress/", exchange -> {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            answer(exchange, 200, ("{\"ip\":\"" + ip + "\"}").getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        System.out.println("RadioApi on http://127.0.0.1:" + args[0] + "/ serving " + dir);
    }

    static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
