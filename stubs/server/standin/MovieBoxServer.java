/*
 * STAND-IN for the app's catalogue backend (the server that kim.nested.recyclerview.api.MovieBoxApi
 * talks to). It is not the real service: every answer is computed from catalogue.json beside this
 * file, and the media it serves are generated here (a silent AAC audio track as a progressive MP4 and
 * as an HLS playlist of packed-AAC segments, WebVTT subtitles, one plain poster image).
 *
 * Start:  java -cp <gson-2.11.0.jar>:stubs/server stubs/server/standin/MovieBoxServer.java [port]
 * Tests start it in-process with MovieBoxServer.start(0) (a free port).
 *
 * Endpoints (GET, JSON keys = MovieBoxApi's field names):
 *   /api/list?filter=<key>&page=<n>[&type=tv|movie]   {"page":n,"items":[item...]}
 *   /api/search?q=<text>                              {"items":[item...]}   (q=trending: most popular)
 *   /api/recommend?type=tv|movie&page=<n>[&genre=&country=&classify=]
 *   /api/detail?id=   /api/dubs?id=   /api/seasons?id=   /api/streams?id=&season=&episode=
 *   /media/...  (mp4, m3u8 + aac segments, vtt, poster.png)
 * A filter key is "<a>|<channel>" (1 films, 2 series, 1006 anime series) or a list id from "lists", followed
 * by ";key=value" segments: country, classify, genre, year (2024 or 2010s), sort (Latest, Popular,
 * Rating); the value "All" means no filter.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class MovieBoxServer {

    /** catalogue.json */
    static final class Catalogue {
        int pageSize;
        Map<String, String> lists;
        List<StreamSpec> defaultStreams;
        List<Title> titles;
    }

    static final class Title {
        String id, title, language, country, classify;
        boolean isTv, anime;
        int year, popularity;
        double rating;
        List<String> genres;
        List<Dub> dubs = new ArrayList<>();
        List<Season> seasons = new ArrayList<>();
        List<StreamSpec> streams;
        List<StreamSpec> extraStreams = new ArrayList<>();
        List<Sub> subtitles = new ArrayList<>();
    }

    static final class Dub {
        String code, language;
    }

    static final class Season {
        int season, maxEp;
    }

    static final class StreamSpec {
        String format;
        int resolution;
    }

    static final class Sub {
        String language, label;
    }

    private static final Gson GSON = new Gson();
    private static final Pattern SEGMENT = Pattern.compile(".*/seg(\\d+)\\.aac");

    // Generated media: AAC-LC, 44.1 kHz, mono; each frame is 1024 samples of silence.
    private static final int SAMPLE_RATE = 44100;
    private static final byte[] SILENT_FRAME = {0x01, 0x40, 0x20, 0x07};
    private static final byte[] AUDIO_CONFIG = {0x12, 0x08};
    // Two minutes, long enough for the title page to save a watch position (10 s in, 30 s before the end).
    private static final int PROGRESSIVE_FRAMES = 5168;  // about 120 s
    private static final int SEGMENT_FRAMES = 172;       // about 4 s
    private static final int SEGMENTS = 30;

    private final Catalogue catalogue;
    private final Map<String, Title> titles = new HashMap<>();
    private final Map<String, Title> subjects = new HashMap<>();
    private final byte[] mp4 = progressiveMp4(PROGRESSIVE_FRAMES);
    private final byte[] poster;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);

    private MovieBoxServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(
                MovieBoxServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = GSON.fromJson(reader, Catalogue.class);
        }
        for (Title t : catalogue.titles) {
            titles.put(t.id, t);
            subjects.put(t.id, t);
            for (Dub d : t.dubs) {
                subjects.put(t.id + "-" + d.code, t);
            }
        }
        poster = posterPng();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static MovieBoxServer start(int port) throws IOException {
        return new MovieBoxServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        MovieBoxServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("Stand-in catalogue backend on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/media/")) {
                media(ex, path);
                return;
            }
            Object reply;
            switch (path) {
                case "/api/list": reply = list(q, base); break;
                case "/api/search": reply = search(q.get("q"), base); break;
                case "/api/recommend": reply = recommend(q, base); break;
                case "/api/detail": reply = detail(titles.get(q.get("id")), base); break;
                case "/api/dubs": reply = dubs(titles.get(q.get("id"))); break;
                case "/api/seasons": reply = seasons(titles.get(q.get("id"))); break;
                case "/api/streams": reply = streams(q, base); break;
                default: reply = null;
            }
            if (reply == null) {
                send(ex, 404, "application/json; charset=utf-8", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", "{\"error\":\"bad request\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- catalogue answers ------------------------------------------------------------------

    private Object list(Map<String, String> q, String base) {
        String key = q.get("filter");
        String head = key.split(";", 2)[0];
        if (!head.contains("|")) {
            String listKey = catalogue.lists.get(head);
            if (listKey == null) return null;
            key = listKey + key.substring(head.length());
            head = listKey.split(";", 2)[0];
        }
        String channel = head.substring(head.indexOf('|') + 1);
        if (!channel.matches("1|2|1006")) return null;
        String type = q.get("type");
        List<Title> found = new ArrayList<>();
        for (Title t : catalogue.titles) {
            boolean inChannel = channel.equals("1") ? !t.isTv : channel.equals("2") ? t.isTv : t.anime && t.isTv;
            boolean ofType = type == null || t.isTv == type.equals("tv");
            if (inChannel && ofType && matches(t, key)) found.add(t);
        }
        Comparator<Title> order = Comparator.comparingInt((Title t) -> t.year).reversed();
        for (String segment : key.split(";")) {
            if (segment.equals("sort=Popular")) order = Comparator.comparingInt((Title t) -> t.popularity).reversed();
            if (segment.equals("sort=Rating")) order = Comparator.comparingDouble((Title t) -> t.rating).reversed();
        }
        found.sort(order);
        return page(Integer.parseInt(q.getOrDefault("page", "1")), found, base);
    }

    private static boolean matches(Title t, String key) {
        for (String segment : key.split(";")) {
            int eq = segment.indexOf('=');
            if (eq < 0) continue;
            String name = segment.substring(0, eq);
            String value = segment.substring(eq + 1);
            if (value.equalsIgnoreCase("All")) continue;
            switch (name) {
                case "country": if (!value.equalsIgnoreCase(t.country)) return false; break;
                case "classify": if (!value.equalsIgnoreCase(t.classify)) return false; break;
                case "genre": if (!hasGenre(t, value)) return false; break;
                case "year":
                    if (value.endsWith("s") ? t.year / 10 != Integer.parseInt(value.substring(0, value.length() - 1)) / 10
                            : t.year != Integer.parseInt(value)) return false;
                    break;
                default: break;
            }
        }
        return true;
    }

    private static boolean hasGenre(Title t, String genre) {
        for (String g : t.genres) {
            if (g.equalsIgnoreCase(genre)) return true;
        }
        return false;
    }

    private Map<String, Object> page(int page, List<Title> found, String base) {
        int size = catalogue.pageSize;
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(found.size(), page * size); i++) {
            items.add(item(found.get(i), base));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("page", page);
        reply.put("items", items);
        return reply;
    }

    private Object search(String text, String base) {
        List<Title> found = new ArrayList<>();
        for (Title t : catalogue.titles) {
            if (text.equals("trending") || t.title.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT).trim())) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparingInt((Title t) -> t.popularity).reversed());
        List<Object> items = new ArrayList<>();
        for (Title t : found.subList(0, text.equals("trending") ? Math.min(10, found.size()) : found.size())) {
            items.add(item(t, base));
        }
        return Map.of("items", items);
    }

    /** Titles of the kind that have the genre, those sharing country and classify first. */
    private Object recommend(Map<String, String> q, String base) {
        boolean tv = "tv".equals(q.get("type"));
        String genre = q.get("genre");
        List<Title> found = new ArrayList<>();
        for (Title t : catalogue.titles) {
            if (t.isTv == tv && (genre == null || genre.equalsIgnoreCase("All") || hasGenre(t, genre))) found.add(t);
        }
        found.sort(Comparator.comparingInt((Title t) -> (t.country.equalsIgnoreCase(q.get("country")) ? 0 : 1)
                + (t.classify.equalsIgnoreCase(q.get("classify")) ? 0 : 1))
                .thenComparing(Comparator.comparingDouble((Title t) -> t.rating).reversed()));
        return page(Integer.parseInt(q.getOrDefault("page", "1")), found, base);
    }

    private Map<String, Object> item(Title t, String base) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", t.id);
        item.put("title", t.title);
        item.put("poster", base + "/media/poster.png");
        item.put("isTv", t.isTv);
        item.put("year", t.year);
        return item;
    }

    private Object detail(Title t, String base) {
        if (t == null) return null;
        Map<String, Object> d = item(t, base);
        d.put("rating", t.rating);
        d.put("genre", String.join(", ", t.genres));
        d.put("primaryGenre", t.genres.get(0));
        d.put("country", t.country);
        d.put("classify", t.classify);
        d.put("trailerUrl", base + "/media/" + t.id + "/trailer.mp4");
        d.put("extraStreams", streamList(t.extraStreams, t.id, 0, 0, base));
        return d;
    }

    private Object dubs(Title t) {
        if (t == null) return null;
        List<Object> dubs = new ArrayList<>();
        dubs.add(Map.of("subjectId", t.id, "languageName", t.language, "isOriginal", true));
        for (Dub d : t.dubs) {
            dubs.add(Map.of("subjectId", t.id + "-" + d.code, "languageName", d.language, "isOriginal", false));
        }
        return Map.of("dubs", dubs);
    }

    private Object seasons(Title t) {
        if (t == null) return null;
        return Map.of("seasons", t.seasons);
    }

    private Object streams(Map<String, String> q, String base) {
        String subject = q.get("id");
        Title t = subjects.get(subject);
        if (t == null) return null;
        int season = Integer.parseInt(q.get("season"));
        int episode = Integer.parseInt(q.get("episode"));
        if (t.isTv && t.seasons.stream().noneMatch(s -> s.season == season && episode >= 1 && episode <= s.maxEp)) {
            return null;
        }
        List<Object> subtitles = new ArrayList<>();
        for (Sub s : t.subtitles) {
            subtitles.add(Map.of("url", base + "/media/" + subject + "/" + season + "x" + episode + "/" + s.language + ".vtt",
                    "language", s.language, "label", s.label));
        }
        return Map.of("streams", streamList(t.streams != null ? t.streams : catalogue.defaultStreams, subject, season, episode, base),
                "subtitles", subtitles);
    }

    private List<Object> streamList(List<StreamSpec> specs, String subject, int season, int episode, String base) {
        List<Object> list = new ArrayList<>();
        for (StreamSpec spec : specs) {
            boolean hls = spec.format.equals("HLS");
            String dir = base + "/media/" + subject + "/" + season + "x" + episode + "/";
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("url", hls ? dir + spec.resolution + "/index.m3u8" : dir + spec.resolution + ".mp4");
            s.put("resolution", spec.resolution);
            s.put("quality", spec.resolution + "p");
            s.put("size", hls ? 0 : mp4.length);
            s.put("format", spec.format);
            s.put("isM3u8", hls);
            s.put("isDash", false);
            list.add(s);
        }
        return list;
    }

    // ---- media ------------------------------------------------------------------------------

    private void media(HttpExchange ex, String path) throws IOException {
        Matcher segment = SEGMENT.matcher(path);
        if (path.equals("/media/poster.png")) {
            send(ex, 200, "image/png", poster);
        } else if (path.endsWith(".mp4")) {
            send(ex, 200, "video/mp4", mp4);
        } else if (path.endsWith(".m3u8")) {
            send(ex, 200, "application/vnd.apple.mpegurl", playlist().getBytes(StandardCharsets.UTF_8));
        } else if (segment.matches() && Integer.parseInt(segment.group(1)) < SEGMENTS) {
            send(ex, 200, "audio/aac", packedAudioSegment(Integer.parseInt(segment.group(1))));
        } else if (path.endsWith(".vtt")) {
            String lang = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
            send(ex, 200, "text/vtt", ("WEBVTT\n\n00:00:00.500 --> 00:00:04.000\n[" + lang + "] Stand-in subtitle one\n\n"
                    + "00:00:04.500 --> 00:00:09.000\n[" + lang + "] Stand-in subtitle two\n").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String playlist() {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n")
                .append("#EXT-X-TARGETDURATION:").append((int) Math.ceil(SEGMENT_FRAMES * 1024.0 / SAMPLE_RATE)).append('\n')
                .append("#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < SEGMENTS; i++) {
            m3u8.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\nseg%d.aac\n", SEGMENT_FRAMES * 1024.0 / SAMPLE_RATE, i));
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }

    /** An ID3 tag with the segment's start time (as HLS asks of packed audio), then ADTS frames. */
    private static byte[] packedAudioSegment(int index) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] owner = "com.apple.streaming.transportStreamTimestamp\0".getBytes(StandardCharsets.ISO_8859_1);
        long pts = (long) index * SEGMENT_FRAMES * 1024 * 90000 / SAMPLE_RATE;
        int frameSize = owner.length + 8;
        out.writeBytes(new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, (byte) (10 + frameSize)});
        out.writeBytes(new byte[]{'P', 'R', 'I', 'V', 0, 0, 0, (byte) frameSize, 0, 0});
        out.writeBytes(owner);
        out.writeBytes(i64(pts));
        int len = 7 + SILENT_FRAME.length;
        byte[] adts = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x40 | (len >> 11)), (byte) (len >> 3),
                (byte) (((len & 7) << 5) | 0x1F), (byte) 0xFC};
        for (int i = 0; i < SEGMENT_FRAMES; i++) {
            out.writeBytes(adts);
            out.writeBytes(SILENT_FRAME);
        }
        return out.toByteArray();
    }

    /** An MP4 file with one AAC track, its index (moov) before the data. */
    private static byte[] progressiveMp4(int frames) {
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), i32(0x200),
                "isomiso2mp41".getBytes(StandardCharsets.US_ASCII));
        byte[] moov = moov(frames, 0);
        moov = moov(frames, ftyp.length + moov.length + 8);
        byte[] samples = new byte[frames * SILENT_FRAME.length];
        for (int i = 0; i < frames; i++) {
            System.arraycopy(SILENT_FRAME, 0, samples, i * SILENT_FRAME.length, SILENT_FRAME.length);
        }
        return concat(ftyp, moov, box("mdat", samples));
    }

    private static byte[] moov(int frames, int dataOffset) {
        int duration = frames * 1024;
        byte[] matrix = i32(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] esds = fullBox("esds", 0,
                new byte[]{0x03, 25, 0, 0, 0, 0x04, 17, 0x40, 0x15, 0, 0, 0}, i32(0, 0),
                new byte[]{0x05, 2}, AUDIO_CONFIG, new byte[]{0x06, 1, 0x02});
        byte[] mp4a = box("mp4a", new byte[6], i16(1), i32(0, 0), i16(1, 16, 0, 0), i32(SAMPLE_RATE << 16), esds);
        byte[] stbl = box("stbl",
                fullBox("stsd", 0, i32(1), mp4a),
                fullBox("stts", 0, i32(1, frames, 1024)),
                fullBox("stsc", 0, i32(1, 1, frames, 1)),
                fullBox("stsz", 0, i32(SILENT_FRAME.length, frames)),
                fullBox("stco", 0, i32(1, dataOffset)));
        byte[] minf = box("minf", fullBox("smhd", 0, i32(0)),
                box("dinf", fullBox("dref", 0, i32(1), fullBox("url ", 1))), stbl);
        byte[] mdia = box("mdia",
                fullBox("mdhd", 0, i32(0, 0, SAMPLE_RATE, duration), i16(0x55C4, 0)),
                fullBox("hdlr", 0, i32(0), "soun".getBytes(StandardCharsets.US_ASCII), i32(0, 0, 0),
                        "SoundHandler\0".getBytes(StandardCharsets.US_ASCII)),
                minf);
        byte[] tkhd = fullBox("tkhd", 7, i32(0, 0, 1, 0, duration, 0, 0), i16(0, 0, 0x100, 0), matrix, i32(0, 0));
        byte[] mvhd = fullBox("mvhd", 0, i32(0, 0, SAMPLE_RATE, duration, 0x10000), i16(0x100, 0), i32(0, 0),
                matrix, i32(0, 0, 0, 0, 0, 0, 2));
        return box("moov", mvhd, box("trak", tkhd, mdia));
    }

    private static byte[] posterPng() throws IOException {
        BufferedImage image = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 200; x++) {
                image.setRGB(x, y, 0x455A64);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] content = concat(parts);
        return concat(i32(8 + content.length), type.getBytes(StandardCharsets.US_ASCII), content);
    }

    /** A box with a version (0) and flags. */
    private static byte[] fullBox(String type, int flags, byte[]... parts) {
        return box(type, concat(i32(flags), concat(parts)));
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.writeBytes(p);
        }
        return out.toByteArray();
    }

    private static byte[] i32(int... values) {
        byte[] b = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            for (int k = 0; k < 4; k++) {
                b[i * 4 + k] = (byte) (values[i] >>> (24 - 8 * k));
            }
        }
        return b;
    }

    private static byte[] i16(int... values) {
        byte[] b = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            b[i * 2] = (byte) (values[i] >>> 8);
            b[i * 2 + 1] = (byte) values[i];
        }
        return b;
    }

    private static byte[] i64(long v) {
        byte[] b = new byte[8];
        for (int k = 0; k < 8; k++) {
            b[k] = (byte) (v >>> (56 - 8 * k));
        }
        return b;
    }
}
