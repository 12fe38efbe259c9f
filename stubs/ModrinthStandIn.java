// Stand-in for Modrinth's version list of the plug-in (GET /v2/project/more-essential/version), newest first.
// Run: java -cp target/classes ModrinthStandIn <port> <newest version> [older versions...]
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.stream.Collectors;

public class ModrinthStandIn {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
    }

    public static HttpServer start(int port, String... versions) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Each entry holds only version_number, unlike Modrinth, whose version objects carry many
        // more fields.
        byte[] body = Arrays.stream(versions).map(v -> "{\"version_number\":\"" + v + "\"}")
                .collect(Collectors.joining(",", "[", "]")).getBytes(StandardCharsets.UTF_8);
        server.createContext("/v2/project/more-essential/version", exchange -> {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
