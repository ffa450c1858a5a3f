// Replacement of the app's web API for this machine (the real server can't be had): a small
// in-memory HTTP server answering the app's paths from the class path resource /api-data.json.
package stubapi;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.*;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern PATH = Pattern.compile("/([^/]+)/api/(.*?)/?");
    /** GET endpoints; get() answers by index in this array. */
    private static final String[] GETS = {"rotaplanejada/v2/setor/resume/([^/]+)(?:/(\\d+))?",
            "rotaplanejada/v2/circuito/resume/([^/]+)/(\\d+)", "percurso/(\\d+)", "sequencial/(\\d+)",
            "coletasequencial/rotaid/circuito/(\\d+)/([^/]+)", "rastreamento/ligth/([^/]+)/(\\d+)"};
    /** POST endpoints with their required field; the kind stored is the endpoint's first word. */
    private static final String[] POSTS = {"logacesso data", "rota", "rastreamento dt", "coletaaterro",
            "coletasequencial/rotaid/circuito sequencial_id"};

    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService pool;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ApiServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/api-data.json"), UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(pool = Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Copies of what was POSTed: logacesso, rota, rastreamento, coletaaterro or coletasequencial. */
    public List<JsonObject> received(String kind) {
        List<JsonObject> list = received.getOrDefault(kind, Collections.emptyList());
        return list.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API substituta em http://127.0.0.1:" + s.port() + "/<cidade>/api/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement body;
        try {
            body = route(ex);
        } catch (Fail f) {
            body = obj("statusCode", String.valueOf(code = f.code), "message", f.getMessage());
        } catch (Exception e) {
            body = obj("statusCode", String.valueOf(code = 500), "message", "Erro interno do servidor.");
        }
        byte[] bytes = GSON.toJson(body).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private JsonElement route(HttpExchange ex) throws IOException {
        Matcher p = PATH.matcher(ex.getRequestURI().getPath());
        String method = ex.getRequestMethod(), auth = ex.getRequestHeaders().getFirst("Authorization");
        if (p.matches()) {
            JsonElement city = data.getAsJsonObject("cidades").get(p.group(1));
            String ep = p.group(2);
            if (method.equals("POST") && ep.equals("autenticacao")) return login(city, body(ex));
            for (String post : POSTS) {
                String[] k = post.split(" ");
                if (method.equals("POST") && k[0].equals(ep)) {
                    if (auth != null) checkToken(auth);
                    return store(ep.replaceAll("/.*", ""), k.length > 1 ? k[1] : null, body(ex));
                }
            }
            for (int i = 0; i < GETS.length && method.equals("GET"); i++) {
                Matcher m = Pattern.compile(GETS[i]).matcher(ep);
                if (m.matches()) {
                    checkToken(auth);
                    return city == null ? new JsonArray() : get(i, m, city.getAsJsonArray());
                }
            }
        }
        throw new Fail(404, "Recurso não encontrado.");
    }

    private static JsonElement body(HttpExchange ex) throws IOException {
        return JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), UTF_8));
    }

    private void checkToken(String auth) {
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
            throw new Fail(401, "Token inválido.");
        }
    }

    private JsonObject login(JsonElement city, JsonElement in) {
        if (city != null && city.isJsonNull()) throw new Fail(500, "Base de dados da cidade indisponível.");
        for (JsonElement e : data.getAsJsonArray("usuarios")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            if (in.isJsonObject() && text(in, "username").equals(u.get("login").getAsString())
                    && text(in, "password").equals(u.remove("senha").getAsString())) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.add(token);
                u.addProperty("token", token);
                return u;
            }
        }
        throw new Fail(401, "Usuário ou senha inválidos.");
    }

    private JsonObject store(String kind, String required, JsonElement in) {
        if (!in.isJsonObject() || required != null && text(in, required).trim().isEmpty()) {
            throw new Fail(400, "Registro incompleto.");
        }
        JsonObject o = in.getAsJsonObject().deepCopy();
        o.addProperty("id", ids.incrementAndGet());
        received.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(o);
        return o.deepCopy();
    }

    private static String text(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private JsonArray get(int which, Matcher m, JsonArray city) {
        JsonArray out = new JsonArray();
        for (JsonElement se : city) {
            JsonObject s = se.getAsJsonObject();
            String date = s.get("data").getAsString(), rota = s.get("rota_id").getAsString();
            JsonArray circuits = s.getAsJsonArray("circuitos");
            if (which == 0 && date.equals(m.group(1)) && circuits.size() > 0
                    && (m.group(2) == null || s.get("fiscalId").getAsString().equals(m.group(2)))) {
                out.add(setorResume(s));
            }
            for (JsonElement ce : circuits) {
                JsonObject c = ce.getAsJsonObject();
                String cod = c.get("codigoCircuito").getAsString(), ext = c.get("codigoExterno").getAsString();
                if (which == 1 && date.equals(m.group(1)) && s.get("codigoSetor").getAsString().equals(m.group(2))) {
                    out.add(circuitoResume(s, c));
                }
                if (which == 2 && cod.equals(m.group(1))) return percurso(c);
                if (which == 3 && cod.equals(m.group(1))) return sequencial(c);
                if (which == 4 && rota.equals(m.group(1)) && ext.equals(m.group(2))) return coletas(c);
                if (which == 5 && rota.equals(m.group(2)) && ext.equals(m.group(1))) return rastreamento(date, c);
            }
        }
        return out;
    }

    /** Sums of the sector's circuit summaries; duracao and ultimaAtualizacao are the greatest. */
    private static JsonObject setorResume(JsonObject s) {
        String[] keys = {"kmPrevisto", "kmRealizado", "cargaColetada", "segmentos", "segmentosRealizados"};
        double[] sum = new double[5];
        String duracao = "", ultima = "";
        JsonArray circuits = s.getAsJsonArray("circuitos");
        for (JsonElement ce : circuits) {
            JsonObject c = circuitoResume(s, ce.getAsJsonObject());
            for (int i = 0; i < 5; i++) sum[i] += c.get(keys[i]).getAsDouble();
            duracao = max(duracao, c.get("duracao").getAsString());
            ultima = max(ultima, c.get("ultimaAtualizacao").getAsString());
        }
        int seg = (int) sum[3], done = (int) sum[4];
        return obj("codigoSetor", s.get("codigoSetor"), "codigoExterno", s.get("codigoExterno"),
                "rota_id", s.get("rota_id"), "kmPrevisto", sum[0], "kmRealizado", sum[1],
                "completude", seg == 0 ? 0.0 : done * 100.0 / seg, "segmentos", seg, "segmentosRealizados", done,
                "cargaColetada", sum[2], "totalCircuitos", circuits.size(), "pontos", seg,
                "pontosRealizados", done, "duracao", duracao, "ultimaAtualizacao", ultima,
                "motorista", circuits.get(0).getAsJsonObject().get("motorista"));
    }

    private static String max(String a, String b) {
        return a.compareTo(b) >= 0 ? a : b;
    }

    /** The circuit's own fields without its details, plus codigoSetor, segmentos and completude. */
    private static JsonObject circuitoResume(JsonObject s, JsonObject c) {
        JsonObject o = c.deepCopy();
        Arrays.asList("garagem", "aterro", "pontos", "coletas", "rastreamento").forEach(o::remove);
        int seg = c.getAsJsonArray("pontos").size(), done = c.get("segmentosRealizados").getAsInt();
        o.add("codigoSetor", s.get("codigoSetor"));
        o.addProperty("segmentos", seg);
        o.addProperty("completude", seg == 0 ? 0.0 : done * 100.0 / seg);
        return o;
    }

    /** DESLOCAMENTO garage to start, one COLETA per point in order, DESCARGA landfill to garage. */
    private static JsonArray percurso(JsonObject c) {
        JsonArray out = new JsonArray(), g = c.getAsJsonArray("garagem"), t = c.getAsJsonArray("aterro");
        JsonElement lat = c.get("latinicial"), lon = c.get("loninicial");
        out.add(segment(g.get(2), g.get(3), "DESLOCAMENTO", g.get(0), g.get(1), lat, lon));
        for (JsonElement pe : c.getAsJsonArray("pontos")) {
            JsonObject p = pe.getAsJsonObject();
            out.add(segment(p.get("rua"), p.get("m"), "COLETA", lat, lon, p.get("lat"), p.get("lon")));
            lat = p.get("lat");
            lon = p.get("lon");
        }
        out.add(segment(t.get(2), t.get(3), "DESCARGA", t.get(0), t.get(1), g.get(0), g.get(1)));
        return out;
    }

    private static JsonObject segment(Object logradouro, Object metres, String servico, Object... latLon) {
        return obj("logradouro", logradouro, "distancia", metres, "servico", servico,
                "latp1", latLon[0], "lonp1", latLon[1], "latp2", latLon[2], "lonp2", latLon[3]);
    }

    private static JsonArray sequencial(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement pe : c.getAsJsonArray("pontos")) {
            JsonObject p = pe.getAsJsonObject();
            out.add(obj("id", p.get("id"), "circuitoId", c.get("codigoCircuito"), "latordem", p.get("lat"),
                    "lonordem", p.get("lon"), "numero", out.size() + 1, "percorrido", false,
                    "servico", p.get("servico")));
        }
        return out;
    }

    /** Manual collections of the data file plus those POSTed, for the circuit's points. */
    private JsonArray coletas(JsonObject c) {
        List<JsonElement> all = new ArrayList<>();
        c.getAsJsonArray("coletas").forEach(all::add);
        all.addAll(received("coletasequencial"));
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject k = e.getAsJsonObject();
            for (JsonElement p : c.getAsJsonArray("pontos")) {
                if (text(k, "sequencial_id").equals(p.getAsJsonObject().get("id").getAsString())) {
                    out.add(obj("id", k.get("id"), "sequencial_id", k.get("sequencial_id"),
                            "quantidade", k.get("quantidade"), "observacao", k.get("observacao"),
                            "puxada", k.get("puxada")));
                }
            }
        }
        return out;
    }

    private static JsonArray rastreamento(String date, JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement re : c.getAsJsonArray("rastreamento")) {
            JsonArray r = re.getAsJsonArray();
            out.add(obj("id", c.get("codigoCircuito").getAsLong() * 1000 + out.size() + 1, "lat", r.get(0),
                    "lon", r.get(1), "dt", date + "T" + r.get(2).getAsString(), "spd", r.get(3)));
        }
        return out;
    }
}
