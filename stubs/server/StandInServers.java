// Stand-ins for two servers that can't be had here. The Ali token service: accounts in accounts.tsv
// (refresh token, user id, nick name, avatar path); a known token gets 200, a fresh token and the account,
// others 400; it serves avatar.png. The video sites' search API: finds wd in its catalogue and answers
// /xml as a type 0 site, /json as a type 1 site. Start: java stubs/server/StandInServers.java token|search PORT
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServers {
    static final Path DATA = Path.of("stubs", "server");
    static final String[][] CATALOGUE = {{"流浪地球", "2019"}, {"流浪猫鲍勃", ""}, {"三体", "2023"}};

    public static HttpServer token(int port) throws IOException {
        Map<String, String[]> accounts = new ConcurrentHashMap<>();
        for (String line : Files.readAllLines(DATA.resolve("accounts.tsv"))) {
            String[] account = line.split("\t");
            accounts.put(account[0], account);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v2/account/token", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher token = Pattern.compile("\"refresh_token\"\\s*:\\s*\"([^\"]*)\"").matcher(request);
            String[] account = token.find() ? accounts.remove(token.group(1)) : null;
            if (account == null) {
                reply(exchange, 400, "{\"code\":\"InvalidParameter.RefreshToken\"}".getBytes());
                return;
            }
            account[0] = UUID.randomUUID().toString().replace("-", "");
            accounts.put(account[0], account);
            String avatar = "http://" + exchange.getRequestHeaders().getFirst("Host") + account[3];
            reply(exchange, 200, String.format("{\"refresh_token\":\"%s\",\"user_id\":\"%s\",\"nick_name\":\"%s\",\"avatar\":\"%s\"}",
                    account[0], account[1], account[2], avatar).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/avatar.png", exchange -> reply(exchange, 200, Files.readAllBytes(DATA.resolve("avatar.png"))));
        server.start();
        return server;
    }

    public static HttpServer search(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Matcher query = Pattern.compile("(?:^|&)wd=([^&]*)").matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
            String wd = query.find() ? URLDecoder.decode(query.group(1), StandardCharsets.UTF_8) : "";
            boolean json = exchange.getRequestURI().getPath().startsWith("/json");
            StringJoiner found = json ? new StringJoiner(",", "{\"list\":[", "]}") : new StringJoiner("", "<rss><list>", "</list></rss>");
            for (String[] video : CATALOGUE) {
                if (!wd.isEmpty() && video[0].contains(wd)) {
                    found.add(json ? "{\"vod_name\":\"" + video[0] + "\"}"
                            : "<video><name>" + video[0] + "</name><year>" + video[1] + "</year><state></state></video>");
                }
            }
            reply(exchange, 200, found.toString().getBytes(StandardCharsets.UTF_8));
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
        HttpServer server = args[0].equals("token") ? token(port) : search(port);
        System.out.println(args[0] + " stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
