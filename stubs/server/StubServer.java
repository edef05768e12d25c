/*
 * StubServer: a stand-in, for tests and tries, for the outside servers the app talks to - the IPTV
 * portal (sign-in with user name and password or with an activation code), the stream server
 * (player_api.php lists, series and movie info, EPG; live, movie, episode and catch-up streams;
 * images), the side service (api/setfav.php, api/setsetting.php, api/youtubetrailer.php) and the
 * catalogue filter (filter.php). Every answer is computed from the data folder (stubs/server/data,
 * or -Dstub.data=DIR) and the request: wrong credentials are refused, lists follow the data,
 * favourites it is sent are kept. Image URLs in the data are written "{base}/..." and answered with
 * this server's own base. The app reaches it through the server.override property.
 *
 * On its own: java -cp gson-2.8.5.jar stubs/server/StubServer.java [port]   (0 or none = a free port)
 * In tests:   StubServer s = StubServer.start(0); ... s.base(); s.requests(); s.favourites(); s.stop();
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    private static final DateTimeFormatter EPG_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final File dataDir;
    private final JsonObject config;
    private final JsonArray accounts, liveCategories, channels, movieCategories, movies,
            seriesCategories, series, trailers;
    private final JsonObject epg;
    private final ZoneId zone;

    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> favourites = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> settingsPasswords = new ConcurrentHashMap<>();

    private HttpServer server;
    private ExecutorService executor;

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        config = read("server.json").getAsJsonObject();
        accounts = read("accounts.json").getAsJsonArray();
        liveCategories = read("live_categories.json").getAsJsonArray();
        channels = read("channels.json").getAsJsonArray();
        movieCategories = read("movie_categories.json").getAsJsonArray();
        movies = read("movies.json").getAsJsonArray();
        seriesCategories = read("series_categories.json").getAsJsonArray();
        series = read("series.json").getAsJsonArray();
        trailers = read("trailers.json").getAsJsonArray();
        epg = read("epg.json").getAsJsonObject();
        zone = ZoneId.of(config.get("timezone").getAsString());
        for (JsonElement a : accounts) {
            JsonObject acc = a.getAsJsonObject();
            settingsPasswords.put(str(acc, "username"), str(acc, "settings_password"));
        }
    }

    // ---- public API -----------------------------------------------------------------------

    /** Starts a server on 127.0.0.1 at the given port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(new File(System.getProperty("stub.data", "stubs/server/data")));
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Path and query of every request received, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Every setfav.php call of a known user, in order, as its parameters. */
    public List<Map<String, String>> favourites() {
        synchronized (favourites) {
            return new ArrayList<>(favourites);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[stub] stand-in server at " + s.base() + " serving " + s.dataDir.getAbsolutePath());
    }

    // ---- dispatch -------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        String pathAndQuery = rawQuery == null ? path : path + "?" + rawQuery;
        requests.add(pathAndQuery);
        Map<String, String> q = query(rawQuery);
        int status;
        try {
            if (path.equals("/player_api.php")) {
                status = q.containsKey("action") ? streamApi(ex, q) : portal(ex, q);
            } else if (path.equals("/api/setfav.php")) {
                status = setFavourite(ex, q);
            } else if (path.equals("/api/setsetting.php")) {
                status = setSetting(ex, q);
            } else if (path.equals("/api/youtubetrailer.php")) {
                status = youtubeTrailer(ex, q);
            } else if (path.equals("/filter.php")) {
                status = filter(ex, q);
            } else {
                status = media(ex, path.substring(1).split("/"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = json(ex, 500, error("Server error: " + e));
        }
        System.out.println("[stub] " + ex.getRequestMethod() + " " + pathAndQuery + " -> " + status);
        ex.close();
    }

    // ---- portal: sign-in and activation ---------------------------------------------------

    private int portal(HttpExchange ex, Map<String, String> q) throws IOException {
        if (q.containsKey("active_code")) {
            JsonObject acc = find(accounts, "active_code", q.get("active_code"));
            System.out.println("[stub] activation code=" + q.get("active_code") + " mac=" + q.get("mac")
                    + " client=" + q.get("code") + (acc == null ? " unknown" : " -> " + str(acc, "username")));
            return json(ex, 200, acc == null ? refused("Unknown activation code") : signedIn(acc));
        }
        JsonObject acc = find(accounts, "username", q.get("username"));
        if (acc == null || !str(acc, "password").equals(q.get("password"))) {
            return json(ex, 200, refused("Invalid username or password"));
        }
        return json(ex, 200, signedIn(acc));
    }

    private JsonObject signedIn(JsonObject acc) {
        long now = Instant.now().getEpochSecond();
        JsonObject user = new JsonObject();
        user.addProperty("username", str(acc, "username"));
        user.addProperty("password", str(acc, "password"));
        user.addProperty("auth", 1);
        user.addProperty("status", str(acc, "status"));
        user.addProperty("exp_date", str(acc, "exp_date"));
        // is_trial and active_cons are always "0" here, whatever the account, where a real portal
        // reports the account's trial state and its current connections.
        user.addProperty("is_trial", "0");
        user.addProperty("active_cons", "0");
        user.addProperty("max_connections", str(acc, "max_connections"));
        JsonArray formats = new JsonArray();
        formats.add("ts");
        formats.add("m3u8");
        user.add("allowed_output_formats", formats);
        JsonObject info = new JsonObject();
        info.addProperty("url", "127.0.0.1");
        info.addProperty("port", String.valueOf(port()));
        info.addProperty("server_protocol", "http");
        info.addProperty("timezone", zone.getId());
        info.addProperty("timestamp_now", now);
        info.addProperty("time_now", EPG_TIME.format(Instant.ofEpochSecond(now).atZone(zone)));
        JsonObject answer = new JsonObject();
        answer.add("user_info", user);
        answer.add("server_info", info);
        return answer;
    }

    private static JsonObject refused(String message) {
        JsonObject user = new JsonObject();
        user.addProperty("auth", 0);
        JsonObject answer = new JsonObject();
        answer.add("user_info", user);
        answer.addProperty("message", message);
        return answer;
    }

    /** The account with these credentials, or null. */
    private JsonObject account(String username, String password) {
        JsonObject acc = find(accounts, "username", username);
        return acc != null && str(acc, "password").equals(password) ? acc : null;
    }

    // ---- stream server: player_api.php?action=... -------------------------------------------

    private int streamApi(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject acc = account(q.get("username"), q.get("password"));
        if (acc == null) {
            return json(ex, 401, refused("Invalid username or password"));
        }
        if (!"Active".equals(str(acc, "status"))) {
            return json(ex, 403, refused("Account " + str(acc, "status")));
        }
        String action = q.get("action");
        switch (action) {
            case "get_live_categories":
                return json(ex, 200, liveCategories);
            case "get_live_streams":
                return json(ex, 200, list(channels, q.get("category_id")));
            case "get_vod_categories":
                return json(ex, 200, movieCategories);
            case "get_vod_streams":
                return json(ex, 200, list(movies, q.get("category_id"), "info"));
            case "get_series_categories":
                return json(ex, 200, seriesCategories);
            case "get_series":
                return json(ex, 200, list(series, q.get("category_id"), "seasons"));
            case "get_series_info":
                return seriesInfo(ex, q.get("series_id"));
            case "get_vod_info":
                return vodInfo(ex, q.get("vod_id"));
            case "get_simple_data_table":
                return json(ex, 200, epgListings(q.get("stream_id")));
            default:
                return json(ex, 400, error("Unknown action " + action));
        }
    }

    /** The items of a list (optionally of one category), without the given nested members. */
    private static JsonArray list(JsonArray items, String categoryId, String... drop) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (categoryId != null && !categoryId.equals(str(o, "category_id"))) continue;
            for (String d : drop) o.remove(d);
            out.add(o);
        }
        return out;
    }

    private int seriesInfo(HttpExchange ex, String seriesId) throws IOException {
        JsonObject s = find(series, "series_id", seriesId);
        if (s == null) return json(ex, 404, error("Unknown series_id " + seriesId));
        JsonObject info = s.deepCopy();
        info.remove("seasons");
        info.remove("series_id");
        info.remove("num");
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement se : s.getAsJsonArray("seasons")) {
            JsonObject season = se.getAsJsonObject();
            int number = season.get("season_number").getAsInt();
            JsonArray eps = new JsonArray();
            for (JsonElement ep : season.getAsJsonArray("episodes")) {
                JsonObject e = ep.getAsJsonObject().deepCopy();
                e.addProperty("season", number);
                e.addProperty("added", str(s, "last_modified"));
                e.addProperty("custom_sid", "");
                e.addProperty("direct_source", "");
                eps.add(e);
            }
            episodes.add(String.valueOf(number), eps);
            JsonObject sum = new JsonObject();
            sum.addProperty("id", number);
            sum.addProperty("season_number", number);
            sum.addProperty("name", str(season, "name"));
            sum.addProperty("air_date", str(season, "air_date"));
            sum.addProperty("episode_count", eps.size());
            sum.addProperty("cover", str(s, "cover"));
            seasons.add(sum);
        }
        JsonObject answer = new JsonObject();
        answer.add("seasons", seasons);
        answer.add("info", info);
        answer.add("episodes", episodes);
        return json(ex, 200, answer);
    }

    private int vodInfo(HttpExchange ex, String vodId) throws IOException {
        JsonObject m = find(movies, "stream_id", vodId);
        if (m == null) return json(ex, 404, error("Unknown vod_id " + vodId));
        JsonObject info = m.getAsJsonObject("info").deepCopy();
        info.addProperty("name", str(m, "name"));
        JsonObject data = new JsonObject();
        data.addProperty("stream_id", m.get("stream_id").getAsInt());
        data.addProperty("name", str(m, "name"));
        data.addProperty("added", str(m, "added"));
        data.addProperty("category_id", str(m, "category_id"));
        data.addProperty("container_extension", str(m, "container_extension"));
        data.addProperty("custom_sid", "");
        data.addProperty("direct_source", "");
        JsonObject answer = new JsonObject();
        answer.add("info", info);
        answer.add("movie_data", data);
        return json(ex, 200, answer);
    }

    /**
     * Listings of a channel from midnight (server time zone) epg_days_back days ago to the end of
     * the day epg_days_ahead days on, in slots of the channel's slot_minutes, titles taken in turn
     * from its programmes. has_archive = 1 for ended listings inside the channel's archive days.
     */
    private JsonObject epgListings(String streamId) {
        JsonArray listings = new JsonArray();
        JsonObject channel = find(channels, "stream_id", streamId);
        JsonObject plan = streamId == null ? null : epg.getAsJsonObject(streamId);
        if (channel != null && plan != null) {
            long now = Instant.now().getEpochSecond();
            long slot = plan.get("slot_minutes").getAsLong() * 60;
            JsonArray programmes = plan.getAsJsonArray("programmes");
            LocalDate today = LocalDate.now(zone);
            long from = today.minusDays(config.get("epg_days_back").getAsLong()).atStartOfDay(zone).toEpochSecond();
            long to = today.plusDays(config.get("epg_days_ahead").getAsLong() + 1).atStartOfDay(zone).toEpochSecond();
            boolean archive = channel.get("tv_archive").getAsInt() == 1;
            long archiveFrom = now - channel.get("tv_archive_duration").getAsLong() * 86400;
            for (long start = from; start < to; start += slot) {
                long stop = start + slot;
                JsonObject p = programmes.get((int) ((start / slot) % programmes.size())).getAsJsonObject();
                JsonObject l = new JsonObject();
                l.addProperty("id", String.valueOf(start / 60));
                l.addProperty("epg_id", str(channel, "epg_channel_id"));
                l.addProperty("title", str(p, "title"));
                l.addProperty("lang", "en");
                l.addProperty("start", EPG_TIME.format(Instant.ofEpochSecond(start).atZone(zone)));
                l.addProperty("end", EPG_TIME.format(Instant.ofEpochSecond(stop).atZone(zone)));
                l.addProperty("description", str(p, "description"));
                l.addProperty("channel_id", str(channel, "epg_channel_id"));
                l.addProperty("start_timestamp", String.valueOf(start));
                l.addProperty("stop_timestamp", String.valueOf(stop));
                l.addProperty("now_playing", start <= now && now < stop ? 1 : 0);
                l.addProperty("has_archive", archive && stop <= now && start >= archiveFrom ? 1 : 0);
                listings.add(l);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("epg_listings", listings);
        return answer;
    }

    // ---- side service and catalogue filter --------------------------------------------------

    private int setFavourite(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject answer = new JsonObject();
        String user = q.get("username");
        if (find(accounts, "username", user) == null) {
            answer.addProperty("data", false);
            answer.addProperty("message", "Unknown user");
            return json(ex, 200, answer);
        }
        Map<String, String> fav = new LinkedHashMap<>();
        for (String k : new String[]{"username", "type", "id", "category"}) fav.put(k, q.get(k));
        favourites.add(fav);
        JsonArray kept = new JsonArray();
        synchronized (favourites) {
            for (Map<String, String> f : favourites) {
                if (user.equals(f.get("username"))) kept.add(new Gson().toJsonTree(f));
            }
        }
        System.out.println("[stub] favourite kept " + fav + "; " + user + " has " + kept);
        answer.addProperty("data", true);
        answer.add("favourites", kept);
        return json(ex, 200, answer);
    }

    /** Keeps setting_value as the user's settings password when it is sent, answers the password. */
    private int setSetting(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject answer = new JsonObject();
        String user = q.get("username");
        if (find(accounts, "username", user) == null) {
            answer.addProperty("data", false);
            return json(ex, 200, answer);
        }
        String value = q.get("setting_value");
        if ("1".equals(q.get("setting_enabled")) && value != null && !value.isEmpty()) settingsPasswords.put(user, value);
        JsonObject settings = new JsonObject();
        settings.addProperty("enabled", q.get("setting_enabled"));
        settings.addProperty("password", settingsPasswords.get(user));
        settings.addProperty("lang", q.get("lang"));
        answer.addProperty("data", true);
        answer.add("settings", settings);
        return json(ex, 200, answer);
    }

    private int youtubeTrailer(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject answer = new JsonObject();
        JsonObject t = find(trailers, "video_id", q.get("video_id"));
        answer.addProperty("data", t != null);
        if (t != null) answer.addProperty("video", "{base}/trailers/" + str(t, "video_id") + ".mp4");
        return json(ex, 200, answer);
    }

    /** filter.php?type=series|movie: genre, year and country of each item. */
    private int filter(HttpExchange ex, Map<String, String> q) throws IOException {
        String type = q.get("type");
        JsonArray out = new JsonArray();
        if ("series".equals(type)) {
            for (JsonElement e : series) {
                JsonObject s = e.getAsJsonObject();
                out.add(filterItem(s.get("series_id").getAsInt(), str(s, "genre"), str(s, "releaseDate"), str(s, "country")));
            }
        } else if ("movie".equals(type)) {
            for (JsonElement e : movies) {
                JsonObject m = e.getAsJsonObject();
                JsonObject info = m.getAsJsonObject("info");
                out.add(filterItem(m.get("stream_id").getAsInt(), str(info, "genre"), str(info, "releasedate"), str(info, "country")));
            }
        }
        return json(ex, 200, out);
    }

    private static JsonObject filterItem(int id, String genre, String date, String country) {
        JsonObject o = new JsonObject();
        o.addProperty("streamId", id);
        o.addProperty("genre", genre);
        o.addProperty("year", date.length() >= 4 ? date.substring(0, 4) : "");
        o.addProperty("country", country);
        return o;
    }

    // ---- media: streams, catch-up, trailers, images -----------------------------------------

    private int media(HttpExchange ex, String[] p) throws IOException {
        String kind = p[0];
        if (kind.equals("images") && p.length == 2 && p[1].matches("[A-Za-z0-9_-]+\\.png")) {
            return file(ex, new File(dataDir, "images/" + p[1]), "image/png");
        }
        if (kind.equals("trailers") && p.length == 2 && p[1].endsWith(".mp4")) {
            JsonObject t = find(trailers, "video_id", p[1].substring(0, p[1].length() - 4));
            if (t != null) return file(ex, new File(dataDir, "media/" + str(t, "file")), "video/mp4");
            return text(ex, 404, "Not found");
        }
        boolean stream = (kind.equals("live") || kind.equals("movie") || kind.equals("series")) && p.length == 4
                || kind.equals("timeshift") && p.length == 6;
        if (!stream) return text(ex, 404, "Not found");
        JsonObject acc = account(p[1], p[2]);
        if (acc == null) return text(ex, 401, "Invalid credentials");
        if (!"Active".equals(str(acc, "status"))) return text(ex, 403, "Account " + str(acc, "status"));
        String name = p[p.length - 1];
        int dot = name.lastIndexOf('.');
        if (dot < 0) return text(ex, 404, "Not found");
        String id = name.substring(0, dot), ext = name.substring(dot + 1);
        switch (kind) {
            case "live":
                if (ext.equals("ts") && find(channels, "stream_id", id) != null) {
                    // Every known channel gets the same live.ts, and movies and episodes likewise
                    // share one file each, where a real stream server sends each stream's own
                    // content.
                    return file(ex, new File(dataDir, "media/live.ts"), "video/mp2t");
                }
                break;
            case "movie": {
                JsonObject m = find(movies, "stream_id", id);
                if (m != null && ext.equals(str(m, "container_extension"))) {
                    return file(ex, new File(dataDir, "media/movie.mp4"), "video/mp4");
                }
                break;
            }
            case "series": {
                JsonObject e = episode(id);
                if (e != null && ext.equals(str(e, "container_extension"))) {
                    return file(ex, new File(dataDir, "media/episode.mp4"), "video/mp4");
                }
                break;
            }
            case "timeshift": {
                // /timeshift/U/P/<minutes>/<yyyy-MM-dd:HH-mm>/<id>.m3u8 and its segment <id>.ts
                JsonObject c = find(channels, "stream_id", id);
                if (c == null || c.get("tv_archive").getAsInt() != 1 || !p[3].matches("\\d+")
                        || !p[4].matches("\\d{4}-\\d{2}-\\d{2}:\\d{2}-\\d{2}")) break;
                if (ext.equals("m3u8")) {
                    // Catch-up always answers a one-segment playlist and the same archive.ts,
                    // checking only the format of the duration and start-time segments, where a
                    // real server serves the archive of the requested time.
                    String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
                            + "#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:2.0,\n" + id + ".ts\n#EXT-X-ENDLIST\n";
                    return send(ex, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
                }
                if (ext.equals("ts")) return file(ex, new File(dataDir, "media/archive.ts"), "video/mp2t");
                break;
            }
        }
        return text(ex, 404, "Not found");
    }

    private JsonObject episode(String id) {
        for (JsonElement s : series) {
            for (JsonElement se : s.getAsJsonObject().getAsJsonArray("seasons")) {
                JsonObject e = find(se.getAsJsonObject().getAsJsonArray("episodes"), "id", id);
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Sends a file, honouring a single "Range: bytes=a-b" request. */
    private static int file(HttpExchange ex, File f, String type) throws IOException {
        if (!f.isFile()) return text(ex, 404, "Not found");
        byte[] all = Files.readAllBytes(f.toPath());
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] r = range.substring(6).split("-", -1);
            int from = Integer.parseInt(r[0]);
            int to = r[1].isEmpty() ? all.length - 1 : Math.min(Integer.parseInt(r[1]), all.length - 1);
            if (from >= all.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
                return send(ex, 416, type, new byte[0]);
            }
            byte[] part = new byte[to - from + 1];
            System.arraycopy(all, from, part, 0, part.length);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            return send(ex, 206, type, part);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        return send(ex, 200, type, all);
    }

    // ---- helpers ---------------------------------------------------------------------------

    private int json(HttpExchange ex, int status, JsonElement body) throws IOException {
        String s = body.toString().replace("{base}", base());
        return send(ex, status, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static int text(HttpExchange ex, int status, String body) throws IOException {
        return send(ex, status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        return status;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** The first object of the array whose member (as a string) equals value, or null. */
    private static JsonObject find(JsonArray items, String member, String value) {
        if (value == null) return null;
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(member) && !o.get(member).isJsonNull() && value.equals(o.get(member).getAsString())) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String member) {
        JsonElement e = o.get(member);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonElement read(String name) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(new File(dataDir, name).toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r);
        }
    }
}
