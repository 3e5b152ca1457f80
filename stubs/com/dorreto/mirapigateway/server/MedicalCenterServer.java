// Stand-in for a medical centre's cloud gateway server (not to be had here): the endpoints
// MirApiGateway calls, on the JDK's HTTP server, with the accounts given at start and their
// patient and sessions kept in memory. In-process: new MedicalCenterServer(0, "user:password").start();
// command line: java ... MedicalCenterServer PORT user:password ... (see README.md).
package com.dorreto.mirapigateway.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MedicalCenterServer {
    public static final String API = "/api/v1/";
    private static final int PAGE_SIZE = 20;
    private static final String[] REQUIRED = {"date", "hour", "trials"};

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> patients = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> username
    // The JDK server handles one exchange at a time on its dispatcher thread (no executor set).

    /** Port 0 picks a free port; each account is "username:password". */
    public MedicalCenterServer(int port, String... accounts) throws IOException {
        for (String account : accounts) {
            int colon = account.indexOf(':');
            String user = account.substring(0, colon);
            passwords.put(user, account.substring(colon + 1));
            JsonObject patient = new JsonObject();
            patient.addProperty("id", user);
            patients.put(user, patient);
            sessions.put(user, new ArrayList<>());
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(API, this::handle);
    }

    public MedicalCenterServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        String[] accounts = java.util.Arrays.copyOfRange(args, 1, args.length);
        MedicalCenterServer s = new MedicalCenterServer(Integer.parseInt(args[0]), accounts).start();
        System.out.println("Medical centre server on http://localhost:" + s.getPort() + API);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(API.length());
            String method = ex.getRequestMethod();
            if (path.equals("auth/token") && method.equals("POST")) {
                JsonObject body = readObject(ex);
                if (body == null) {
                    send(ex, 400, error("bad_request", "username and password are required"));
                    return;
                }
                String user = string(body, "username");
                String password = user == null ? null : passwords.get(user);
                if (password == null || !password.equals(string(body, "password"))) {
                    send(ex, 401, error("unauthorized", "Wrong username or password"));
                    return;
                }
                byte[] bytes = new byte[24];
                random.nextBytes(bytes);
                String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
                tokens.put(token, user);
                JsonObject auth = new JsonObject();
                auth.addProperty("access_token", token);
                JsonObject answer = new JsonObject();
                answer.add("auth", auth);
                send(ex, 200, answer);
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
            if (user == null) {
                send(ex, 401, error("unauthorized", "Missing or invalid token"));
                return;
            }
            Matcher type = Pattern.compile("patients/me/sessions/([^/]+)").matcher(path);
            if (path.equals("patients/me") && method.equals("GET")) {
                JsonObject answer = new JsonObject();
                answer.add("patient", patients.get(user));
                send(ex, 200, answer);
            } else if (path.equals("patients/me") && method.equals("PUT")) {
                JsonObject body = readObject(ex);
                if (body == null) {
                    send(ex, 400, error("bad_request", "A patient object is required"));
                    return;
                }
                JsonObject patient = patients.get(user);
                for (Map.Entry<String, JsonElement> e : body.entrySet()) patient.add(e.getKey(), e.getValue());
                send(ex, 204, null);
            } else if (path.equals("patients/me/sessions") && method.equals("GET")) {
                String query = ex.getRequestURI().getQuery();
                Matcher m = Pattern.compile("(?:^|&)page=(\\d+)").matcher(query == null ? "" : query);
                int page = m.find() ? Math.max(1, Integer.parseInt(m.group(1))) : 1;
                List<JsonObject> all = sessions.get(user);
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) list.add(all.get(i));
                JsonObject answer = new JsonObject();
                answer.addProperty("page", page);
                answer.addProperty("total", all.size());
                answer.add("sessions", list);
                send(ex, 200, answer);
            } else if (type.matches() && method.equals("POST")) {
                if (!type.group(1).equals("zalsaren") && !type.group(1).equals("oximetry")) {
                    send(ex, 404, error("task_not_found", "Unknown session type " + type.group(1)));
                    return;
                }
                JsonObject body = readObject(ex);
                if (body == null || !body.has("session") || !body.get("session").isJsonObject()) {
                    send(ex, 400, error("bad_request", "A session object is required"));
                    return;
                }
                JsonObject session = body.getAsJsonObject("session");
                for (String field : REQUIRED) {
                    if (!session.has(field) || session.get(field).isJsonNull()) {
                        send(ex, 422, error("unprocessable_entity", "The session lacks " + field));
                        return;
                    }
                }
                List<JsonObject> all = sessions.get(user);
                session.addProperty("id", all.size() + 1);
                session.addProperty("kind", type.group(1));
                all.add(session);
                JsonObject answer = new JsonObject();
                answer.addProperty("id", all.size());
                send(ex, 201, answer);
            } else {
                send(ex, 404, error("not_found", method + " " + path));
            }
        } catch (RuntimeException e) {
            send(ex, 500, error("server_error", String.valueOf(e)));
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static JsonObject readObject(HttpExchange ex) throws IOException {
        try {
            JsonElement e = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("message", message);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
