package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain stand-in for the event platform's server, so that the app can be run and tested on this
 * machine. It is not that server and knows none of its rules: it answers each path from a JSON
 * file of a data folder and logs every request with its fields to stdout.
 *
 * <p>Start: {@code java stubs/backend/Backend.java [port] [dataDir]} (defaults 8089 and
 * stubs/backend/data), or in-process: {@code new Backend(dataDir).start(port)} and {@code stop()}.
 * It listens on 127.0.0.1 only.
 *
 * <p>Data scheme for a request to /a/b with fields (query, form, multipart or JSON body members):
 * <ol>
 * <li>data/a/b/NAME.json where NAME is {@code field=value} pairs joined by {@code &} (values
 * URL-decoded) and every pair equals a request field; the file with the most pairs wins;</li>
 * <li>else data/a/b.json;</li>
 * <li>else a regular file data/a/b itself (pictures, documents);</li>
 * <li>else 404 with {@code {"status":"error","code":"INVALID_OBJECT","error":"..."}}.</li>
 * </ol>
 * A JSON file that starts with {@code {"_status": NNN,} is answered with that HTTP status and
 * without the member. In an answer, {@code ${BASE}} becomes this server's address (ending in /),
 * {@code ${now}} the Unix time in seconds and {@code ${field:NAME}} the request's field NAME.
 *
 * <p>What the app sends is kept while the server runs, as the rules of the data folder's .rules
 * files say (the README gives their format): a write path adds, drops or updates rows of a read
 * path's answer.
 */
public class Backend {
    private static final Pattern STATUS = Pattern.compile("^\\s*\\{\\s*\"_status\"\\s*:\\s*(\\d{3})\\s*,?");
    private static final Pattern FIELD = Pattern.compile("\\$\\{(field|json):([^}]+)\\}");
    private static final Pattern ROW = Pattern.compile("\\$\\{row:([^}]+)\\}");
    private static final Pattern JSON_SCALAR = Pattern.compile(
            "\"([^\"\\\\]+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|-?\\d+(?:\\.\\d+)?|true|false)");

    /** Paths answered wholly from what the stand-in holds, with no data file of their own. */
    private static final List<String> WORKED_OUT = Arrays.asList("/api/sp/getSelectedCount", "/api/sp/findMatches");

    private final Path dataDir;
    private final List<Kept> kept = new ArrayList<>();
    /** The files sent in multipart writes, by the path that serves them back. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(900000);
    private List<Rule> rules;
    private HttpServer server;
    private ExecutorService executor;

    public Backend(Path dataDir) {
        this.dataDir = dataDir.toAbsolutePath().normalize();
    }

    public Backend() {
        this(Paths.get("stubs", "backend", "data"));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "backend", "data");
        final Backend backend = new Backend(data);
        backend.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
    }

    /**
     * Binds 127.0.0.1:port (0 picks a free port) and returns the port.
     */
    public synchronized int start(int port) throws IOException {
        if (server != null) {
            return getPort();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        log("listening on " + baseUrl() + " with data from " + dataDir);
        return getPort();
    }

    public synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
        log("stopped");
    }

    public synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> fields = new LinkedHashMap<>();
            List<String> files = new ArrayList<>();
            parsePairs(exchange.getRequestURI().getRawQuery(), fields);
            readBody(exchange, fields, files);
            String[] id = new String[1];
            if (path.equals("/_kept") && exchange.getRequestMethod().equals("DELETE")) {
                synchronized (kept) {
                    kept.clear();
                }
                uploads.clear();
                log("forgot what was sent");
                exchange.sendResponseHeaders(204, -1);
                return;
            }
            byte[] upload = uploads.get(path);
            if (upload != null) {
                exchange.sendResponseHeaders(200, upload.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(upload);
                }
                return;
            }
            int changes = keep(path, fields, exchange, id);

            int status = 200;
            String type = "application/json; charset=utf-8";
            byte[] answer;
            Path file = find(path, fields);
            if (file == null && !WORKED_OUT.contains(path)) {
                status = 404;
                answer = error("No stand-in data for " + path).getBytes(StandardCharsets.UTF_8);
            } else if (file == null || file.toString().endsWith(".json")) {
                String text = file == null ? "{}" : new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                Matcher m = STATUS.matcher(text);
                if (m.find()) {
                    status = Integer.parseInt(m.group(1));
                    text = "{" + text.substring(m.end());
                }
                answer = workOut(path, fields, applyKept(path, fields, fill(text, exchange, fields, id))).getBytes(StandardCharsets.UTF_8);
            } else {
                String probed = Files.probeContentType(file);
                type = probed != null ? probed : "application/octet-stream";
                answer = Files.readAllBytes(file);
            }
            log(exchange.getRequestMethod() + " " + path + " " + fields
                    + (files.isEmpty() ? "" : " files" + files) + " -> " + status + " "
                    + (file == null ? "(worked out)" : dataDir.relativize(file)) + (changes > 0 ? " kept " + changes : ""));

            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            if (answer.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
        } catch (RuntimeException | IOException e) {
            log("error on " + exchange.getRequestURI() + ": " + e);
            byte[] answer = error("Stand-in failure: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The data file for a path: the best field-matching file of its folder, else PATH.json, else
     * the file itself.
     */
    private Path find(String path, Map<String, String> fields) throws IOException {
        String clean = path.replaceAll("^/+|/+$", "");
        if (clean.isEmpty() || clean.contains("..")) {
            return null;
        }
        Path folder = dataDir.resolve(clean).normalize();
        if (!folder.startsWith(dataDir)) {
            return null;
        }
        Path best = null;
        int bestCount = 0;
        for (Path entry : jsonFiles(folder)) {
            String name = entry.getFileName().toString();
            int count = matches(name.substring(0, name.length() - 5), fields);
            if (count > bestCount) {
                best = entry;
                bestCount = count;
            }
        }
        if (best != null) {
            return best;
        }
        Path json = dataDir.resolve(clean + ".json").normalize();
        if (json.startsWith(dataDir) && Files.isRegularFile(json)) {
            return json;
        }
        return Files.isRegularFile(folder) ? folder : null;
    }

    /** The folder's NAME.json files in name order (none when it is no folder). */
    private static List<Path> jsonFiles(Path folder) throws IOException {
        List<Path> files = new ArrayList<>();
        if (Files.isDirectory(folder)) {
            try (DirectoryStream<Path> entries = Files.newDirectoryStream(folder, "*.json")) {
                entries.forEach(files::add);
            }
        }
        files.sort(null);
        return files;
    }

    /**
     * How many field=value pairs the name holds, or 0 when one of them does not match.
     */
    private static int matches(String name, Map<String, String> fields) {
        int count = 0;
        for (String pair : name.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                return 0;
            }
            String value = fields.get(decode(pair.substring(0, eq)));
            if (value == null || !value.equals(decode(pair.substring(eq + 1)))) {
                return 0;
            }
            count++;
        }
        return count;
    }

    /** Fills an answer or a rule's template; id holds the request's one fresh id once it is used. */
    private String fill(String text, HttpExchange exchange, Map<String, String> fields, String[] id) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = host == null ? baseUrl() : "http://" + host + "/";
        if (text.contains("${nextid}") && id[0] == null) {
            id[0] = String.valueOf(ids.incrementAndGet());
        }
        text = text.replace("${BASE}", base).replace("${nextid}", String.valueOf(id[0]))
                .replace("${now}", String.valueOf(System.currentTimeMillis() / 1000));
        Matcher m = FIELD.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            // ${json:NAME} is an each= member as it was sent (a list of choices stays a list).
            String value = fields.get(m.group(1).equals("json") ? "json:" + m.group(2) : m.group(2));
            m.appendReplacement(out, Matcher.quoteReplacement(m.group(1).equals("json") ? String.valueOf(value)
                    : escape(value == null ? "" : value)));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** A line of a data/*.rules file: WRITE OP READ MEMBER [if=f:v,..] [scope=w:r,..] [key=m:f,..] [each=a] [TEMPLATE]. */
    private static final class Rule {
        String write, op, read, member, template, each;
        final Map<String, String> when = new LinkedHashMap<>(), scope = new LinkedHashMap<>(), key = new LinkedHashMap<>();
    }

    /** One change a write made: its rule, the read fields it shows to, the row keys it hits, its filled template. */
    private static final class Kept {
        Rule rule;
        String row;
        final Map<String, String> scope = new LinkedHashMap<>(), key = new LinkedHashMap<>();
    }

    private synchronized List<Rule> rules() throws IOException {
        if (rules != null) {
            return rules;
        }
        rules = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> entries = Files.newDirectoryStream(dataDir, "*.rules")) {
            entries.forEach(files::add);
        }
        files.sort(null);
        for (Path file : files) {
            lines.addAll(Files.readAllLines(file, StandardCharsets.UTF_8));
        }
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int brace = line.indexOf('{');
            String[] words = (brace < 0 ? line : line.substring(0, brace)).trim().split("\\s+");
            Rule rule = new Rule();
            rule.write = words[0];
            rule.op = words[1].toUpperCase();
            rule.read = words[2];
            rule.member = words[3];
            rule.template = brace < 0 ? "" : line.substring(brace);
            for (int i = 4; i < words.length; i++) {
                if (words[i].startsWith("each=")) {
                    rule.each = words[i].substring(5);
                    continue;
                }
                Map<String, String> into = words[i].startsWith("if=") ? rule.when
                        : words[i].startsWith("scope=") ? rule.scope : rule.key;
                for (String pair : words[i].substring(words[i].indexOf('=') + 1).split(",")) {
                    int colon = pair.indexOf(':');
                    into.put(colon < 0 ? pair : pair.substring(0, colon), pair.substring(colon + 1));
                }
            }
            rules.add(rule);
        }
        return rules;
    }

    /** Whether a write to the path with these fields makes the rule's change ("if=f:" asks for f absent or empty). */
    private static boolean applies(Rule rule, String path, Map<String, String> fields) {
        return rule.write.equals(path) && rule.when.entrySet().stream()
                .allMatch(e -> e.getValue().equals(fields.getOrDefault(e.getKey(), "")));
    }

    /** The row keys a write's rule hits: each keyed member with the write's field, or the literal after "=". */
    private static Map<String, String> key(Rule rule, Map<String, String> fields) {
        Map<String, String> key = new LinkedHashMap<>();
        rule.key.forEach((member, field) -> key.put(member, field.startsWith("=") ? field.substring(1) : fields.get(field)));
        return key;
    }

    /** Keeps the changes the rules make of a write to this path; returns how many. */
    private int keep(String path, Map<String, String> fields, HttpExchange exchange, String[] id) throws IOException {
        int count = 0;
        for (Rule rule : rules()) {
            if (!applies(rule, path, fields) || rule.op.equals("ANSWER")) {
                continue;
            }
            // each=a: one change per object of the write's array a, its members taken as fields.
            String array = rule.each == null ? "[{}]" : fields.getOrDefault(rule.each, "[]");
            for (int[] part : parts(array, 0)) {
                String object = array.substring(part[0], part[1]);
                Map<String, String> write = new LinkedHashMap<>(fields);
                members(object).forEach((name, at) -> {
                    write.put(name, unquote(object.substring(at[0], at[1])));
                    write.put("json:" + name, object.substring(at[0], at[1]));
                });
                Kept change = new Kept();
                change.rule = rule;
                rule.scope.forEach((w, read) -> change.scope.put(read, write.get(w)));
                change.key.putAll(key(rule, write));
                change.row = fill(rule.template, exchange, write, id);
                synchronized (kept) {
                    kept.add(change);
                }
                count++;
            }
        }
        return count;
    }

    /**
     * The row of the rule's READ member that its key hits, as READ answers the write's scope fields
     * with the kept changes; each data file of READ is read with the fields its name holds.
     */
    private String keptRow(Rule rule, Map<String, String> fields) throws IOException {
        Map<String, String> key = key(rule, fields);
        Path folder = dataDir.resolve(rule.read.substring(1));
        List<Path> files = jsonFiles(folder);
        files.add(dataDir.resolve(rule.read.substring(1) + ".json"));
        for (Path file : files) {
            if (!Files.isRegularFile(file)) {
                continue;
            }
            Map<String, String> read = new LinkedHashMap<>();
            rule.scope.forEach((write, r) -> read.put(r, fields.get(write)));
            if (file.getParent().equals(folder)) {
                String name = file.getFileName().toString();
                parsePairs(name.substring(0, name.length() - 5), read);
            }
            String text = applyKept(rule.read, read, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            for (String row : rows(member(text, rule.member))) {
                if (hits(row, key)) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * The answer of a read with the kept changes of its path applied, in the order they came; the
     * answer of a write also takes the members of its ANSWER rules, filled from the row they hit.
     */
    private String applyKept(String path, Map<String, String> fields, String text) throws IOException {
        for (Rule rule : rules()) {
            String row = applies(rule, path, fields) && rule.op.equals("ANSWER") ? keptRow(rule, fields) : null;
            if (row != null) {
                Map<String, int[]> members = members(row);
                Matcher m = ROW.matcher(rule.template);
                StringBuffer set = new StringBuffer();
                while (m.find()) {
                    int[] at = members.get(m.group(1));
                    m.appendReplacement(set, Matcher.quoteReplacement(at == null ? "null" : row.substring(at[0], at[1])));
                }
                m.appendTail(set);
                text = merge(text, set.toString());
            }
        }
        List<Kept> changes = new ArrayList<>();
        synchronized (kept) {
            for (Kept change : kept) {
                if (change.rule.read.equals(path) && change.scope.entrySet().stream()
                        .allMatch(e -> Objects.equals(e.getValue(), fields.get(e.getKey())))) {
                    changes.add(change);
                }
            }
        }
        for (Kept change : changes) {
            int[] at = ".".equals(change.rule.member) ? new int[]{0, text.length()} : members(text).get(change.rule.member);
            if (at == null) {
                continue;
            }
            String value = text.substring(at[0], at[1]).trim();
            // A member holding one object (or null) is a single row: ADD sets it, DROP nulls it.
            boolean single = !value.startsWith("[");
            List<String> rows = single ? new ArrayList<>() : rows(value);
            if (single && value.startsWith("{")) {
                rows.add(value);
            }
            if (change.rule.op.equals("ADD")) {
                rows.add(change.row);
            } else if (change.rule.op.equals("DROP")) {
                rows.removeIf(row -> hits(row, change.key));
            } else if (change.rule.op.equals("UPDATE")) {
                rows.replaceAll(row -> hits(row, change.key) ? merge(row, change.row) : row);
            } else if (change.rule.op.equals("TOGGLE") && !rows.removeIf(row -> hits(row, change.key))) {
                rows.add(change.row);
            }
            String joined = !single ? "[" + String.join(",", rows) + "]"
                    : rows.isEmpty() ? "null" : rows.get(rows.size() - 1);
            text = text.substring(0, at[0]) + joined + text.substring(at[1]);
        }
        return text;
    }

    /** Whether every keyed member of the row equals its value. */
    private static boolean hits(String row, Map<String, String> key) {
        Map<String, int[]> members = members(row);
        for (Map.Entry<String, String> e : key.entrySet()) {
            int[] at = members.get(e.getKey());
            String value = at == null ? null : unquote(row.substring(at[0], at[1]));
            if (value == null || !value.equals(e.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** A JSON value as a field holds it: a string without its quotes and escapes, anything else as it stands. */
    private static String unquote(String value) {
        return !value.startsWith("\"") ? value : value.substring(1, value.length() - 1)
                .replace("\\\"", "\"").replace("\\/", "/").replace("\\\\", "\\");
    }

    /**
     * The row with the members of the object set replaced or added; "${toggle}" flips a 0/1
     * member, "${toggle:FLAG}" counts one up when the row's FLAG is now 1, else one down.
     */
    private static String merge(String row, String set) {
        Map<String, String> merged = new LinkedHashMap<>();
        members(row).forEach((name, at) -> merged.put(name, row.substring(at[0], at[1])));
        members(set).forEach((name, at) -> {
            String value = set.substring(at[0], at[1]);
            if (value.equals("\"${toggle}\"")) {
                value = "1".equals(merged.get(name)) || "true".equals(merged.get(name)) ? "0" : "1";
            } else if (value.startsWith("\"${toggle:")) {
                String flag = merged.get(value.substring(10, value.length() - 2));
                value = String.valueOf(Long.parseLong(merged.getOrDefault(name, "0")) + ("1".equals(flag) ? 1 : -1));
            }
            merged.put(name, value);
        });
        StringBuilder out = new StringBuilder("{");
        merged.forEach((name, value) -> out.append(out.length() > 1 ? "," : "").append('"').append(name).append("\":").append(value));
        return out.append('}').toString();
    }

    /** The members of the first object in the text: name to the start and end of its value. */
    private static Map<String, int[]> members(String json) {
        Map<String, int[]> members = new LinkedHashMap<>();
        int open = json.indexOf('{');
        for (int[] part : open < 0 ? new ArrayList<int[]>() : parts(json, open)) {
            int close = json.indexOf('"', part[0] + 1);
            int from = json.indexOf(':', close) + 1;
            while (Character.isWhitespace(json.charAt(from))) {
                from++;
            }
            members.put(json.substring(part[0] + 1, close), new int[]{from, part[1]});
        }
        return members;
    }

    /** The trimmed top-level parts (rows or members) of the array or object opening at open. */
    private static List<int[]> parts(String json, int open) {
        List<int[]> parts = new ArrayList<>();
        int depth = 0;
        int from = open + 1;
        boolean quoted = false;
        for (int i = open; i < json.length() && (i == open || depth > 0); i++) {
            char c = json.charAt(i);
            if (quoted) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    quoted = false;
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == ',' && depth == 1 || (c == '}' || c == ']') && --depth == 0) {
                int start = from;
                int end = i;
                while (start < end && Character.isWhitespace(json.charAt(start))) {
                    start++;
                }
                while (end > start && Character.isWhitespace(json.charAt(end - 1))) {
                    end--;
                }
                if (start < end) {
                    parts.add(new int[]{start, end});
                }
                from = i + 1;
            }
        }
        return parts;
    }

    /**
     * What a server works out from what was sent: a search keeps the rows whose shown name holds
     * the term (any case; the modules stay, the app files the results under them), the lives count
     * the kept votes into their polls' choices and show the kept word-cloud answers under their
     * question, a poll's result is its counted choices, a room's message counts its replies, and a
     * quiz's score adds the points of the questions the JSON body answered right (kept in the quiz's reads,
     * with the answers sent).
     * Business matching counts the choices picked in the user's form and matches the other attendees
     * with matching on who share one of them, with the meeting between the two if there is one.
     */
    private String workOut(String path, Map<String, String> fields, String text) throws IOException {
        if (path.equals("/api/mp/search") || path.equals("/api/sp2/searchEventObjects")) {
            String term = fields.getOrDefault("term", "").trim().toLowerCase(Locale.ROOT);
            StringBuilder set = new StringBuilder("{");
            members(text).forEach((name, at) -> {
                if (!name.equals("modules") && text.charAt(at[0]) == '[') {
                    List<String> found = new ArrayList<>();
                    for (String row : rows(text.substring(at[0], at[1]))) {
                        String person = value(row, "firstname") + " " + value(row, "lastname");
                        for (String shown : new String[]{value(row, "name"), value(row, "title"), value(row, "pagetitle"), value(row, "roomname"), person}) {
                            if (shown.trim().toLowerCase(Locale.ROOT).contains(term)) {
                                found.add(row);
                                break;
                            }
                        }
                    }
                    set.append(set.length() > 1 ? "," : "").append('"').append(name).append("\":[").append(String.join(",", found)).append(']');
                }
            });
            return merge(text, set.append('}').toString());
        } else if (path.equals("/api/sp/getLives")) {
            List<String> lives = new ArrayList<>();
            for (String live : rows(member(text, "lives"))) {
                List<String> rows = new ArrayList<>();
                if ("wordcloud".equalsIgnoreCase(value(live, "type"))) {
                    rows.addAll(rows(member(live, "answers")));
                    for (String answer : rows(member(text, "wcanswers"))) {
                        if (value(answer, "wcquestionid").equals(liveId(live, "wcquestionid"))) {
                            rows.add(answer);
                        }
                    }
                    lives.add(merge(live, "{\"answers\":[" + String.join(",", rows) + "]}"));
                    continue;
                }
                for (String choice : rows(member(live, "choices"))) {
                    long votes = value(choice, "votes").matches("\\d+") ? Long.parseLong(value(choice, "votes")) : 0;
                    for (String vote : rows(member(text, "votes"))) {
                        if (value(vote, "pollid").equals(liveId(live, "pollid"))
                                && Arrays.asList(value(vote, "choices").split(",")).contains(value(choice, "id"))) {
                            votes++;
                        }
                    }
                    rows.add(merge(choice, "{\"votes\":" + votes + "}"));
                }
                lives.add(merge(live, "{\"choices\":[" + String.join(",", rows) + "]}"));
            }
            return members(text).containsKey("lives") ? merge(text, "{\"lives\":[" + String.join(",", lives) + "]}") : text;
        } else if (path.equals("/api/sp/getLivePollResult")) {
            String lives = workOut("/api/sp/getLives", fields, answer("/api/sp/getLives", fields));
            for (String live : rows(member(lives, "lives"))) {
                if (liveId(live, "pollid").equals(fields.get("pollid"))) {
                    return merge(text, "{\"poll\":{\"id\":" + fields.get("pollid") + ",\"choices\":" + member(live, "choices") + "}}");
                }
            }
        } else if (path.equals("/api/sp/getMessages") && members(text).containsKey("messages")) {
            List<String> rows = rows(member(text, "messages"));
            List<String> counted = new ArrayList<>();
            for (String row : rows) {
                long replies = rows.stream().filter(reply -> value(reply, "parentid").equals(value(row, "id"))).count();
                counted.add(merge(row, "{\"commentcount\":" + replies + "}"));
            }
            return merge(text, "{\"messages\":[" + String.join(",", counted) + "]}");
        } else if (path.equals("/api/sp/getSelectedCount") || path.equals("/api/sp/findMatches")) {
            // The picked choice ids, each with its field's label and its own title.
            Map<String, String[]> picked = new LinkedHashMap<>();
            for (String field : rows(member(answer("/api/sp/getBMForm", fields), "fields"))) {
                for (String choice : rows(member(field, "choices"))) {
                    if (ids(value(field, "value")).contains(value(choice, "id"))) {
                        picked.put(value(choice, "id"), new String[]{value(field, "label"), value(choice, "title")});
                    }
                }
            }
            if (path.equals("/api/sp/getSelectedCount")) {
                return merge(text, "{\"selectedCount\":" + picked.size() + "}");
            }
            String user = userOf(fields.get("apikey"));
            List<String> meetings = rows(member(answer("/api/sp/getBMMeetingByRequestorID", fields), "bm_meetings"));
            List<String> matches = new ArrayList<>();
            for (String profile : rows(member(answer("/api/sp/getInstanceAttendees", fields), "profiles"))) {
                String other = value(profile, "userid");
                List<String> shared = new ArrayList<>();
                for (String id : ids(value(profile, "choiceids"))) {
                    if (picked.containsKey(id)) {
                        shared.add("{\"instancefieldchoiceid\":" + id + ",\"question\":\"" + escape(picked.get(id)[0])
                                + "\",\"choice\":\"" + escape(picked.get(id)[1]) + "\"}");
                    }
                }
                if (other.equals(user) || !value(profile, "bmstatus").equals("1") || shared.isEmpty()) {
                    continue;
                }
                String meeting = "null";
                for (String row : meetings) {
                    List<String> sides = Arrays.asList(value(row, "requestor_userid"), value(row, "requestee_userid"));
                    if (sides.contains(user) && sides.contains(other)) {
                        meeting = row;
                    }
                }
                matches.add("{\"userid\":" + other + ",\"profile\":" + profile + ",\"matchedFieldChoices\":["
                        + String.join(",", shared) + "],\"meeting\":" + meeting + "}");
            }
            return merge(text, "{\"matches\":[" + String.join(",", matches) + "]}");
        } else if (path.equals("/api/sp2/submitQuizAnswers") && members(text).containsKey("quiz")) {
            int score = 0;
            List<String> questions = new ArrayList<>();
            for (String question : rows(member(text, "quizquestions"))) {
                String answer = "";
                for (String sent : rows(fields.getOrDefault("answers", ""))) {
                    if (value(sent, "questionid").equals(value(question, "questionid"))) {
                        answer = value(sent, "answer").trim();
                    }
                }
                boolean mcq = "mcq".equals(value(question, "type"));
                if (mcq ? answer.equals(value(question, "answer")) : !answer.isEmpty() && answer.equalsIgnoreCase(value(question, "wordanswer").trim())) {
                    score += Integer.parseInt(value(question, "points"));
                }
                String sent = mcq ? "{\"userchoice\":" + (answer.matches("\\d+") ? answer : "0") + "}"
                        : "{\"useranswer\":\"" + escape(answer) + "\"}";
                questions.add(merge(question, sent));
                for (String read : new String[]{"/api/sp2/getQuiz", "/api/sp2/enterQuiz"}) {
                    keepUpdate(read, "quizquestions", "questionid", value(question, "questionid"), sent, fields);
                }
            }
            // Kept where the quiz is read: it reads as completed with its score (and, above, each
            // question with the answer sent).
            for (String read : new String[]{"/api/sp2/getQuizzes quizzes", "/api/sp2/getQuiz quiz", "/api/sp2/enterQuiz quiz"}) {
                keepUpdate(read.split(" ")[0], read.split(" ")[1], "quizid", fields.get("quizid"),
                        "{\"usercompleted\":1,\"userscore\":" + score + "}", fields);
            }
            return merge(text, "{\"quiz\":" + merge(member(text, "quiz"), "{\"userscore\":" + score + "}")
                    + ",\"quizquestions\":[" + String.join(",", questions) + "]}");
        }
        return text;
    }

    /** Keeps an UPDATE of the rows of READ's MEMBER whose KEY is VALUE, shown to the write's apikey and event. */
    private void keepUpdate(String read, String member, String key, String value, String row, Map<String, String> fields) {
        Kept change = new Kept();
        change.rule = new Rule();
        change.rule.op = "UPDATE";
        change.rule.read = read;
        change.rule.member = member;
        change.scope.put("apikey", fields.get("apikey"));
        change.scope.put("instanceid", fields.get("instanceid"));
        change.key.put(key, value);
        change.row = row;
        synchronized (kept) {
            kept.add(change);
        }
    }

    /** What a read path answers these fields: its data file with the kept changes, or "" without one. */
    private String answer(String path, Map<String, String> fields) throws IOException {
        Path file = find(path, fields);
        return file == null ? "" : applyKept(path, fields,
                new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("${BASE}", baseUrl()));
    }

    /** The user an apikey stands for, as the login answers give them ("" when none does). */
    private String userOf(String apikey) throws IOException {
        for (Path login : jsonFiles(dataDir.resolve("api/mp/login"))) {
            String text = new String(Files.readAllBytes(login), StandardCharsets.UTF_8);
            if (value(text, "apikey").equals(apikey)) {
                return value(text, "userid");
            }
        }
        return "";
    }

    /** The ids a list of choices holds, sent as [4,5], "4,5" or 5. */
    private static List<String> ids(String value) {
        return Arrays.asList(value.replaceAll("[\\[\\]\\s\"]", "").split(","));
    }

    /** The text of a member of the first object in the json, or "" without it. */
    private static String member(String json, String name) {
        int[] at = members(json).get(name);
        return at == null ? "" : json.substring(at[0], at[1]);
    }

    /** A member's value as plain text: a string without its quotes, else as written; "" without it. */
    private static String value(String row, String name) {
        return unquote(member(row, name));
    }

    /** The rows of a JSON array. */
    private static List<String> rows(String array) {
        List<String> rows = new ArrayList<>();
        for (int[] part : array.startsWith("[") ? parts(array, 0) : new ArrayList<int[]>()) {
            rows.add(array.substring(part[0], part[1]));
        }
        return rows;
    }

    /** A live's poll or question id as the app reads it: that member, else its id. */
    private static String liveId(String live, String name) {
        return value(live, name).isEmpty() ? value(live, "id") : value(live, name);
    }

    private void readBody(HttpExchange exchange, Map<String, String> fields, List<String> files)
            throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String header = exchange.getRequestHeaders().getFirst("Content-Type");
        String type = header == null ? "" : header.toLowerCase();
        if (type.startsWith("multipart/")) {
            // The boundary keeps its case, so it is read from the header as sent.
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(header);
            if (b.find()) {
                parseMultipart(new String(body, StandardCharsets.ISO_8859_1), b.group(1), fields, files);
            }
        } else if (type.contains("json")) {
            String text = new String(body, StandardCharsets.UTF_8);
            // Arrays of the top level stand as they were sent, for rules with each=.
            members(text).forEach((name, at) -> {
                if (text.charAt(at[0]) == '[') {
                    fields.put(name, text.substring(at[0], at[1]));
                }
            });
            Matcher m = JSON_SCALAR.matcher(text);
            while (m.find()) {
                String value = m.group(3) != null ? m.group(3) : m.group(2);
                fields.putIfAbsent(m.group(1), value);
            }
        } else {
            parsePairs(new String(body, StandardCharsets.UTF_8), fields);
        }
    }

    private void parseMultipart(String text, String boundary, Map<String, String> fields,
                                       List<String> files) {
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                files.add(name.group(1) + ":" + file.group(1) + " (" + content.length() + " bytes)");
                // Kept while the server runs: the field NAME.upload holds the path that serves it back.
                String at = "_uploads/" + (uploads.size() + 1) + "/" + file.group(1);
                uploads.put("/" + at, content.getBytes(StandardCharsets.ISO_8859_1));
                fields.put(name.group(1) + ".upload", at);
            } else {
                fields.putIfAbsent(name.group(1),
                        new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parsePairs(String raw, Map<String, String> fields) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            fields.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * Escapes a value for use inside a JSON string.
     */
    private static String escape(String value) {
        StringBuilder out = new StringBuilder();
        for (char c : value.toCharArray()) {
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

    private static String error(String message) {
        return "{\"status\":\"error\",\"code\":\"INVALID_OBJECT\",\"error\":\"" + escape(message) + "\"}";
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
        System.out.flush();
    }
}
