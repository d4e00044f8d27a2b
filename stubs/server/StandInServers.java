// Stand-ins for the Ali token service (accounts in accounts.json, a line each; serves avatar.png) and the video
// sites' search API (/xml as a type 0 site, /json as a type 1). Start: java stubs/server/StandInServers.java token|search PORT
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServers {
    static final String[][] CATALOGUE = {{"流浪地球", "2019"}, {"流浪猫鲍勃", ""}, {"三体", "2023"}};

    // A known refresh token gets 200, a fresh token in its place and the account; others get 400.
    public static HttpServer token(int port) throws IOException {
        List<String> accounts = new CopyOnWriteArrayList<>(Files.readAllLines(Path.of("stubs/server/accounts.json")));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v2/account/token", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String token = request.replaceAll(".*(\"refresh_token\":\"[^\"]*\").*", "$1");
            for (String account : accounts) {
                if (account.contains(token)) {
                    String fresh = account.replace(token, "\"refresh_token\":\"" + UUID.randomUUID() + "\"");
                    accounts.set(accounts.indexOf(account), fresh);
                    reply(exchange, 200, fresh.replace("\":\"/", "\":\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/").getBytes(UTF_8));
                    return;
                }
            }
            reply(exchange, 400, "{}".getBytes());
        });
        server.createContext("/avatar.png", exchange -> reply(exchange, 200, Files.readAllBytes(Path.of("stubs/server/avatar.png"))));
        server.start();
        return server;
    }

    public static HttpServer search(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String wd = exchange.getRequestURI().getQuery().replaceAll("(^|.*&)wd=([^&]*).*", "$2");
            boolean json = exchange.getRequestURI().getPath().startsWith("/json");
            StringJoiner found = json ? new StringJoiner(",", "{\"list\":[", "]}") : new StringJoiner("", "<rss><list>", "</list></rss>");
            for (String[] video : CATALOGUE) {
                if (video[0].contains(wd)) {
                    found.add(json ? "{\"vod_name\":\"" + video[0] + "\"}"
                            : "<video><name>" + video[0] + "</name><year>" + video[1] + "</year><state></state></video>");
                }
            }
            reply(exchange, 200, found.toString().getBytes(UTF_8));
        });
        server.start();
        return server;
    }

    static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[1]);
        System.out.println((args[0].equals("token") ? token(port) : search(port)).getAddress());
    }
}
