// Stand-in for the game's order server: on localhost, answers "success" when the order's signature holds.
package partner;

import com.lt.sdk.base.common.utils.EncryptUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class OrderUpdateServer {

    public static HttpServer start(int port, String appKey) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/partner/pay/vivo/update", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] keyValue = pair.split("=", 2);
                form.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
            String text = "cpOrderNumber=" + form.get("cpOrderNumber") + "&orderAmount=" + form.get("orderAmount")
                    + "&orderNumber=" + form.get("orderNumber") + "&payTime=" + form.get("payTime") + appKey;
            boolean signed = "POST".equals(exchange.getRequestMethod()) && EncryptUtils.md5(text).equals(form.get("signature"));
            byte[] answer = (signed ? "success" : "fail").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }

    /** Arguments: the port of ServerURL, and VivoAppKey. */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("order-update server listening on localhost:" + args[0]);
    }
}
