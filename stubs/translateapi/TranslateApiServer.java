// Stand-in for the outside translation API server that MainActivity.doTranslate calls (it cannot be
// reached from here). It serves GET /api/trans/vip/translate with q, from, to, appid, salt and sign,
// checks sign = md5(appid + q + salt + secret) and translates each line of q word by word through
// glossary.tsv beside this file; an unknown word is kept as it is.
// Run: java -cp target/classes translateapi.TranslateApiServer PORT [GLOSSARY]
package translateapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslateApiServer {
    // The server's own settings: the app id and secret that MainActivity signs with.
    static final String APP_ID = "YOUR_APP_ID";
    static final String SECRET = "YOUR_SECRET_KEY";
    static final String PATH = "/api/trans/vip/translate";
    // The language codes of the app's language table.
    static final List<String> LANGUAGES = Arrays.asList("en", "zh", "cht", "spa", "ara", "cat", "hrv", "cs",
            "dan", "nl", "fin", "fra", "de", "el", "heb", "hi", "hu", "id", "it", "jp", "kor", "may", "nor",
            "pl", "pt", "rom", "ru", "sk", "swe", "th", "tr", "ukr", "vie");
    // Written without spaces between words.
    static final List<String> UNSPACED = Arrays.asList("zh", "cht", "jp", "th");
    static final Pattern TOKEN = Pattern.compile("[\\p{L}\\p{M}']+|\\S");

    private final HttpServer server;
    // language -> (lowercase word -> index of its glossary row); rows hold one word per language
    private final Map<String, Map<String, Integer>> index = new HashMap<>();
    private final List<Map<String, String>> rows = new ArrayList<>();

    public TranslateApiServer(int port, Path glossary) throws IOException {
        List<String> lines = Files.readAllLines(glossary, StandardCharsets.UTF_8);
        String[] header = lines.get(0).split("\t");
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t");
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < header.length && i < cells.length; i++) {
                if (cells[i].isEmpty()) continue;
                row.put(header[i], cells[i]);
                index.computeIfAbsent(header[i], k -> new HashMap<>()).put(cells[i].toLowerCase(Locale.ROOT), rows.size());
            }
            rows.add(row);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
    }

    public TranslateApiServer start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Parameters are read only from the URL query. A form body, which the outside service also
     * accepts by POST, is ignored here and leads to error 54000.
     */
    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        byte[] body = answer(params).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    String answer(Map<String, String> p) {
        String q = p.get("q"), from = p.get("from"), to = p.get("to"), appid = p.get("appid"), salt = p.get("salt"), sign = p.get("sign");
        if (q == null || q.isEmpty() || from == null || to == null || appid == null || salt == null || sign == null) {
            return error("54000", "PARAM_FROM_TO_OR_Q_EMPTY");
        }
        if (!APP_ID.equals(appid)) {
            return error("52003", "UNAUTHORIZED USER");
        }
        if (!md5(appid + q + salt + SECRET).equals(sign)) {
            return error("54001", "Invalid Sign");
        }
        // Only the fixed codes are accepted. The outside service also takes from=auto and detects
        // the language itself, but here auto is answered with 58001.
        if (!LANGUAGES.contains(from) || !LANGUAGES.contains(to)) {
            return error("58001", "INVALID_TO_PARAM");
        }
        StringBuilder json = new StringBuilder("{\"from\":" + quote(from) + ",\"to\":" + quote(to) + ",\"trans_result\":[");
        String[] lines = q.split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) json.append(',');
            json.append("{\"src\":").append(quote(lines[i])).append(",\"dst\":").append(quote(translate(lines[i], from, to))).append('}');
        }
        return json.append("]}").toString();
    }

    String translate(String line, String from, String to) {
        List<String> tokens = new ArrayList<>();
        Map<String, Integer> words = index.getOrDefault(from, Map.of());
        if (UNSPACED.contains(from)) {
            // Longest glossary word at each position; any other character stands alone.
            int i = 0;
            while (i < line.length()) {
                int end = line.length();
                while (end > i + 1 && !words.containsKey(line.substring(i, end).toLowerCase(Locale.ROOT))) end--;
                if (!Character.isWhitespace(line.charAt(i))) tokens.add(line.substring(i, end));
                i = end;
            }
        } else {
            Matcher m = TOKEN.matcher(line);
            while (m.find()) tokens.add(m.group());
        }
        StringBuilder out = new StringBuilder();
        for (String token : tokens) {
            Integer row = words.get(token.toLowerCase(Locale.ROOT));
            String word = row == null ? token : rows.get(row).getOrDefault(to, token);
            boolean letter = Character.isLetter(word.codePointAt(0));
            if (out.length() > 0 && letter && !UNSPACED.contains(to)) out.append(' ');
            out.append(word);
        }
        return out.toString();
    }

    static String error(String code, String message) {
        return "{\"error_code\":" + quote(code) + ",\"error_msg\":" + quote(message) + "}";
    }

    /** A JSON string; everything outside printable ASCII is written as a \\u escape. */
    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        Path glossary = Path.of(args.length > 1 ? args[1] : "stubs/translateapi/glossary.tsv");
        TranslateApiServer server = new TranslateApiServer(Integer.parseInt(args[0]), glossary).start();
        System.out.println("translation API on http://127.0.0.1:" + server.port() + PATH);
    }
}
