package it.dev.novecolli.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stub of the race tracking server, which can't be reached from here: a small HTTP server on
 * this machine that answers from stubs/data/tracking.json under /tracking/:
 * GET checkpoints.php lists the check points; POST participants.php (form firstName, lastName,
 * raceNumber) lists the participants matching every given field (names without regard to case),
 * 400 when no field is given and 403 when more than MAX_RESULTS match; POST positions.php (form
 * raceNumber[]) gives, for each race number, the check points it has passed (their "passages").
 * The app's service_* strings point at it (http://localhost:8091/tracking/).
 * <p>
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=it.dev.novecolli.stub.TrackingServer
 */
public class TrackingServer {

    public static final int DEFAULT_PORT = 8091;

    public static final int MAX_RESULTS = 2;

    private static final String BASE_PATH = "/tracking/";

    private final ObjectMapper mObjectMapper = new ObjectMapper();
    private final HttpServer mServer;
    private final JsonNode mData;

    public TrackingServer(int port, JsonNode data) throws IOException {
        mData = data;
        mServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        mServer.createContext(BASE_PATH, this::handle);
    }

    public static TrackingServer start(int port) throws IOException {
        JsonNode data = new ObjectMapper().readTree(Stubs.dataFolder("tracking.json").toFile());
        TrackingServer server = new TrackingServer(port, data);
        server.mServer.start();
        return server;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        String method = exchange.getRequestMethod();
        if (endpoint.equals("checkpoints.php") && method.equals("GET")) {
            ObjectNode answer = mObjectMapper.createObjectNode();
            answer.set("checkPoints", mData.get("checkPoints"));
            Stubs.send(exchange, 200, answer.toString());
        } else if (endpoint.equals("participants.php") && method.equals("POST")) {
            searchParticipants(exchange, Stubs.form(exchange));
        } else if (endpoint.equals("positions.php") && method.equals("POST")) {
            positions(exchange, Stubs.form(exchange));
        } else {
            Stubs.send(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    private void searchParticipants(HttpExchange exchange, Map<String, List<String>> form) throws IOException {
        String firstName = field(form, "firstName");
        String lastName = field(form, "lastName");
        String raceNumber = field(form, "raceNumber");
        if (firstName == null && lastName == null && raceNumber == null) {
            Stubs.send(exchange, 400, "{\"error\":\"no search field\"}");
            return;
        }
        ArrayNode found = mObjectMapper.createArrayNode();
        for (JsonNode participant : mData.get("participants")) {
            if (matches(participant.get("firstName"), firstName, true)
                    && matches(participant.get("lastName"), lastName, true)
                    && matches(participant.get("raceNumber"), raceNumber, false)) {
                found.add(participant);
            }
        }
        if (found.size() > MAX_RESULTS) {
            Stubs.send(exchange, 403, "{\"error\":\"too many results\"}");
            return;
        }
        ObjectNode answer = mObjectMapper.createObjectNode();
        answer.set("participants", found);
        Stubs.send(exchange, 200, answer.toString());
    }

    private void positions(HttpExchange exchange, Map<String, List<String>> form) throws IOException {
        ArrayNode positions = mObjectMapper.createArrayNode();
        for (String raceNumber : form.getOrDefault("raceNumber[]", Collections.emptyList())) {
            JsonNode passages = mData.get("passages").get(raceNumber.trim());
            ObjectNode item = positions.addObject();
            item.put("raceNumber", Integer.parseInt(raceNumber.trim()));
            if (passages == null) {
                continue;
            }
            ArrayNode checkPoints = item.putArray("checkPoints");
            for (JsonNode passage : passages) {
                for (JsonNode checkPoint : mData.get("checkPoints")) {
                    if (checkPoint.get("id").asInt() == passage.get("id").asInt()) {
                        checkPoints.add(((ObjectNode) checkPoint.deepCopy()).put("time", passage.get("time").asText()));
                    }
                }
            }
        }
        ObjectNode answer = mObjectMapper.createObjectNode();
        answer.set("positions", positions);
        Stubs.send(exchange, 200, answer.toString());
    }

    private static String field(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values == null || values.get(0).trim().isEmpty() ? null : values.get(0).trim();
    }

    private static boolean matches(JsonNode value, String wanted, boolean ignoreCase) {
        if (wanted == null) {
            return true;
        }
        if (value == null || value.isNull()) {
            return false;
        }
        return ignoreCase ? value.asText().equalsIgnoreCase(wanted) : value.asText().equals(wanted);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Tracking server stub at http://localhost:" + (args.length > 0 ? args[0] : DEFAULT_PORT) + BASE_PATH);
    }
}
