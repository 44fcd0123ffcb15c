// Stand-in for the wallpaper server, which can't be had here. On localhost it serves
// /wallpapers?type=T&page=N: page N (1-based, 10 a page) of the wallpapers of type T (1 video,
// 2 image) in stubs/wallpapers.tsv (id, type, name, file) as JSON, and /media/NAME: stubs/media/NAME.
// Run from the project's folder: java stubs/WallpaperServer.java PORT
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public class WallpaperServer {
    public static void main(String[] args) throws IOException {
        List<String[]> rows = Files.readAllLines(Path.of("stubs/wallpapers.tsv")).stream().map(l -> l.split("\t")).toList();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/wallpapers", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getQuery().split("&")) query.put(pair.split("=")[0], pair.split("=")[1]);
            String host = exchange.getRequestHeaders().getFirst("Host");
            StringJoiner json = new StringJoiner(",", "[", "]");
            rows.stream().filter(row -> row[1].equals(query.get("type")))
                    .skip((Integer.parseInt(query.get("page")) - 1) * 10L).limit(10)
                    .forEach(row -> json.add(String.format("{\"id\":%s,\"name\":\"%s\",\"url\":\"http://%s/media/%s\"}", row[0], row[2], host, row[3])));
            send(exchange, 200, json.toString().getBytes());
        });
        server.createContext("/media/", exchange -> {
            Path file = Path.of("stubs/media").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName());
            send(exchange, Files.isRegularFile(file) ? 200 : 404, Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0]);
        });
        server.start();
        System.out.println("wallpaper server on port " + args[0]);
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
