package it.dev.novecolli.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stub of the race website, which can't be reached from here: a small HTTP server on this
 * machine that answers GET /{locale}/api/getinfo-json with the file {locale}.json of its data
 * folder (stubs/data/website), and 404 for anything else. The app is pointed at it with the
 * system property novecolli.apiUrl.
 * <p>
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=it.dev.novecolli.stub.RaceWebsiteServer [-Dexec.args="8090"]
 */
public class RaceWebsiteServer {

    public static final int DEFAULT_PORT = 8090;

    private static final Pattern INFO_PATH = Pattern.compile("/([A-Za-z]{2}-[A-Za-z]{2})/api/getinfo-json");

    private final HttpServer mServer;
    private final Path mDataFolder;

    public RaceWebsiteServer(int port, Path dataFolder) throws IOException {
        mDataFolder = dataFolder;
        mServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        mServer.createContext("/", this::handle);
    }

    public static RaceWebsiteServer start(int port) throws IOException {
        return start(port, Stubs.dataFolder("website"));
    }

    public static RaceWebsiteServer start(int port, Path dataFolder) throws IOException {
        RaceWebsiteServer server = new RaceWebsiteServer(port, dataFolder);
        server.mServer.start();
        return server;
    }

    public String url() {
        return "http://localhost:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher matcher = INFO_PATH.matcher(exchange.getRequestURI().getPath());
        Path file = matcher.matches() ? mDataFolder.resolve(matcher.group(1) + ".json") : null;
        if (!"GET".equals(exchange.getRequestMethod()) || file == null || !Files.isRegularFile(file)) {
            Stubs.send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        Stubs.send(exchange, 200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        RaceWebsiteServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Race website stub at " + server.url());
    }
}
