package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import localtls.LocalTls;

/**
 * Stand-in for the game server: the two SOAP services (webService/usermanager.asmx and
 * webService/game.asmx, SOAP 1.1, namespace http://tempuri.org/), the avatar upload
 * (.../userManager.asmx/uploadIconIOS) and the avatar images (/icon/group/id.ext). It keeps in
 * memory what the app sends (users, games, comments, likes, follows, collections) and computes
 * every answer from that, in the XML that the app's parsers read. It listens on port 80 of the
 * address that service.example resolves to (the hosts file given as -Djdk.net.hosts.file), and
 * over HTTPS on port 443 of www.app-server.example's address, with LocalTls's certificate. The SOAP
 * methods and the upload, which carry the user's name and password, are answered over HTTPS only;
 * the avatar images over both.
 */
public final class GameServer {

    private static final String ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String NS = "http://tempuri.org/";
    private static final Set<String> USER_SERVICE = new HashSet<>(Arrays.asList("getMyProfile", "snsLoginCheck",
            "getUserInfoByIDList", "JGIMRegister", "addFanTarget", "setUserAtributebByJson", "getUserInfo", "getFansList",
            "getFanTargetList", "addCollection", "getCollectionList"));
    private static final Set<String> GAME_SERVICE = new HashSet<>(Arrays.asList("searchUser", "getUserRelatedRecord",
            "likeGameExec", "getTopNRecord", "saveGameExec", "getTopNHeroToday", "getGameExecDetail", "getGameExecList",
            "getScorePosition", "getTodayTopNHotGameExec", "commentGameExec", "getGameExecComments", "updateGameExec"));
    private static final Set<String> TEXT_RESULTS = new HashSet<>(Arrays.asList("snsLoginCheck", "likeGameExec",
            "JGIMRegister", "addFanTarget", "setUserAtributebByJson", "saveGameExec", "getScorePosition",
            "commentGameExec", "updateGameExec", "addCollection"));
    /** Profile attributes, named as the app's JSON keys and the XML tags. */
    private static final String[] PROFILE = {"nick_name", "email", "register_date", "last_login_date", "province", "city",
            "district", "title", "birthday", "gender", "school", "faculty", "organization", "department", "signature", "QQ",
            "wechat", "weibo", "platform", "icon_ext", "icon_upload_date"};
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGklEQVR42mOYN2/ef0oww6gBowaMGjBcDAAAkUjZH+iHa1sAAAAASUVORK5CYII=");

    private static HttpServer server;
    private static HttpsServer httpsServer;

    static final class User {
        final int id;
        final String name;
        String password;
        final Set<String> oldTokens = new HashSet<>();
        final Map<String, String> attrs = new HashMap<>();
        int loginTimes;
        byte[] icon;

        User(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Exec {
        int id, user, type, gameId, standard, speed, timeUsed;
        String saved, content, remembered, date, title = "";
        final Set<Integer> likes = new HashSet<>();
        final List<String[]> comments = new ArrayList<>(); // user id, text, date
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Integer, User> usersById = new HashMap<>();
    private final Map<Integer, Exec> execs = new LinkedHashMap<>();
    private final List<int[]> follows = new ArrayList<>(); // fan, target
    private final List<String[]> collections = new ArrayList<>(); // id, user id, game exec id, date

    private GameServer() {
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("game server stand-in on " + server.getAddress());
    }

    /** Starts a server with no data, unless one runs already. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        GameServer data = new GameServer();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("service.example"), 80), 0);
        httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("www.app-server.example"), 443), 0);
        try {
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(LocalTls.context()));
        } catch (Exception e) {
            throw new IOException(e);
        }
        for (HttpServer listener : new HttpServer[]{server, httpsServer}) {
            listener.createContext("/", exchange -> {
                try {
                    data.handle(exchange);
                } catch (Exception e) {
                    reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            });
            listener.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            httpsServer.stop(0);
            server = null;
            httpsServer = null;
        }
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String lower = path.toLowerCase();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (lower.startsWith("/icon/") && "GET".equals(exchange.getRequestMethod())) {
            Matcher id = Pattern.compile("/(\\d{1,9})\\.\\w+$").matcher(path);
            synchronized (this) {
                User user = id.find() ? usersById.get(Integer.valueOf(id.group(1))) : null;
                boolean own = user != null && user.icon != null;
                reply(exchange, 200, own ? "image/" + user.attrs.get("icon_ext") : "image/png", own ? user.icon : PLACEHOLDER);
            }
        } else if (!(exchange instanceof HttpsExchange)) {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (lower.endsWith("/usermanager.asmx/uploadiconios")) {
            String uploaded = upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            reply(exchange, uploaded != null ? 200 : 500, "text/xml; charset=utf-8", (uploaded != null
                    ? "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"" + NS + "\">" + uploaded + "</string>"
                    : "invalid user name or password").getBytes(StandardCharsets.UTF_8));
        } else if (lower.endsWith("/webservice/usermanager.asmx") || lower.endsWith("/webservice/game.asmx")) {
            soap(exchange, lower.endsWith("usermanager.asmx") ? USER_SERVICE : GAME_SERVICE, body);
        } else {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void soap(HttpExchange exchange, Set<String> service, byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelopeBody = (Element) factory.newDocumentBuilder().parse(new ByteArrayInputStream(body))
                .getElementsByTagNameNS(ENVELOPE_NS, "Body").item(0);
        Element call = firstElement(envelopeBody);
        String method = call.getLocalName();
        Map<String, String> p = new HashMap<>();
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                p.put(n.getLocalName(), n.getTextContent());
            }
        }
        String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
        String xml;
        int status = 200;
        try {
            if (!service.contains(method) || !action.equals(NS + method)) {
                throw new IllegalArgumentException("Server did not recognize the value of HTTP Header SOAPAction: " + action + ".");
            }
            String result;
            synchronized (this) {
                boolean signed = p.containsKey("UserName") && p.containsKey("Password");
                User caller = signed ? auth(p.get("UserName"), p.get("Password")) : null;
                if (signed && caller == null) {
                    if (!TEXT_RESULTS.contains(method)) {
                        throw new IllegalArgumentException("invalid user name or password");
                    }
                    result = "-1";
                } else {
                    result = call(method, p, caller);
                }
            }
            xml = "<" + method + "Response xmlns=\"" + NS + "\">"
                    + (result == null ? "" : "<" + method + "Result>" + esc(result) + "</" + method + "Result>")
                    + "</" + method + "Response>";
        } catch (RuntimeException e) {
            status = 500;
            xml = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(e.getMessage()) + "</faultstring><detail /></soap:Fault>";
        }
        reply(exchange, status, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
                + ENVELOPE_NS + "\"><soap:Body>" + xml + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty SOAP body");
    }

    private User auth(String name, String password) {
        User user = users.get(name);
        return user != null && user.password.equals(password) ? user : null;
    }

    /** One SOAP method: the text of its result (XML for the list and record methods). */
    private String call(String method, Map<String, String> p, User me) {
        StringBuilder b = new StringBuilder();
        switch (method) {
            case "snsLoginCheck": {
                String name = p.getOrDefault("strUserName", ""), token = p.getOrDefault("strToken", "");
                if (name.isEmpty() || token.isEmpty()) {
                    return "-1";
                }
                User user = users.get(name);
                if (user == null) {
                    user = new User(users.size() + 1, name);
                    user.password = token;
                    user.attrs.put("register_date", now());
                    users.put(name, user);
                    usersById.put(user.id, user);
                } else if (user.oldTokens.contains(token)) {
                    return "-2"; // a token that a later sign-in replaced
                } else if (!user.password.equals(token)) {
                    if (!name.matches("\\d+_.+")) {
                        return "-3"; // an account of this server's own, with a wrong password
                    }
                    user.oldTokens.add(user.password); // a new sign-in of the platform's account
                    user.password = token;
                }
                user.loginTimes++;
                user.attrs.put("last_login_date", now());
                return String.valueOf(user.id);
            }
            case "setUserAtributebByJson": {
                Map<String, String> json = new HashMap<>();
                Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(p.getOrDefault("strUserJson", ""));
                while (m.find()) {
                    json.put(m.group(1), unescape(m.group(2)));
                }
                User user = auth(json.getOrDefault("name", ""), json.getOrDefault("password", ""));
                if (user == null) {
                    return "0";
                }
                json.remove("name");
                json.remove("password");
                json.values().removeIf(v -> v.trim().isEmpty()); // a blank attribute leaves the stored one as it is
                user.attrs.putAll(json);
                return "1";
            }
            case "getMyProfile":
                userRow(b, "myInfo", me, "user_id");
                return b.toString();
            case "getUserInfo": {
                User user = usersById.get(toInt(p.get("TargetUserID")));
                if (user == null) {
                    throw new IllegalArgumentException("no such user: " + p.get("TargetUserID"));
                }
                userRow(b, "UserInfo", user, "user_id");
                return b.toString();
            }
            case "getUserInfoByIDList":
                b.append("<NewDataSet>");
                for (String id : p.getOrDefault("UserIDList", "").replaceAll("[()\\s]", "").split(",")) {
                    if (usersById.containsKey(toInt(id))) {
                        userRow(b, "UserInfo", usersById.get(toInt(id)), "user_id");
                    }
                }
                return b.append("</NewDataSet>").toString();
            case "searchUser": {
                String key = p.getOrDefault("UserNameKeyWord", "").toLowerCase(), at = p.getOrDefault("UserLocation", "");
                List<User> found = new ArrayList<>();
                for (User user : users.values()) {
                    if (String.valueOf(user.attrs.get("nick_name")).toLowerCase().contains(key) && (at.isEmpty()
                            || at.equals(user.attrs.get("province")) || at.equals(user.attrs.get("city")) || at.equals(user.attrs.get("district")))) {
                        found.add(user);
                    }
                }
                b.append("<NewDataSet>");
                for (User user : page(found, p)) {
                    userRow(b, "user_list", user, "user_id");
                }
                return b.append("</NewDataSet>").toString();
            }
            case "JGIMRegister":
                return ImAccounts.register(p.get("JGUserName"), p.get("Password"), p.get("NickName")) ? "1" : "0";
            case "addFanTarget": {
                int target = toInt(p.get("targetUserID"));
                if (!usersById.containsKey(target) || target == me.id || follows(me.id, target)) {
                    return "0";
                }
                follows.add(new int[]{me.id, target});
                return "1";
            }
            case "getFansList":
            case "getFanTargetList": {
                boolean fans = method.equals("getFansList");
                List<User> list = new ArrayList<>();
                for (int i = follows.size() - 1; i >= 0; i--) {
                    int[] f = follows.get(i);
                    if (f[fans ? 1 : 0] == me.id) {
                        list.add(usersById.get(f[fans ? 0 : 1]));
                    }
                }
                b.append("<NewDataSet>");
                for (User user : page(list, p)) {
                    userRow(b, fans ? "fans_list" : "fan_target_list", user, fans ? "fans_user_id" : "fan_target_id");
                }
                return b.append("</NewDataSet>").toString();
            }
            case "addCollection": {
                String id = String.valueOf(toInt(p.get("GameExecID")));
                for (String[] c : collections) {
                    if (c[1].equals(String.valueOf(me.id)) && c[2].equals(id)) {
                        return "0";
                    }
                }
                if (!execs.containsKey(toInt(id))) {
                    return "0";
                }
                collections.add(new String[]{String.valueOf(collections.size() + 1), String.valueOf(me.id), id, now()});
                return "1";
            }
            case "getCollectionList": {
                List<String[]> mine = new ArrayList<>();
                for (int i = collections.size() - 1; i >= 0; i--) {
                    if (collections.get(i)[1].equals(String.valueOf(me.id))) {
                        mine.add(collections.get(i));
                    }
                }
                b.append("<NewDataSet>");
                for (String[] c : page(mine, p)) {
                    Exec e = execs.get(toInt(c[2]));
                    row(b, "collection_list", "collection_id", c[0], "title", e.title, "target_user_id", e.user,
                            "game_exec_id", e.id, "speed", e.speed, "collect_date", c[3]);
                }
                return b.append("</NewDataSet>").toString();
            }
            case "saveGameExec": {
                Exec e = new Exec();
                e.id = execs.size() + 1;
                e.user = me.id;
                e.type = toInt(p.get("Type"));
                e.gameId = toInt(p.get("GameID"));
                e.standard = toInt(p.get("StandardGameID"));
                e.saved = p.get("SavedNumber");
                e.content = p.get("MemoryContent");
                e.remembered = p.get("RememberedNumber");
                e.speed = toInt(p.get("Speed"));
                e.timeUsed = toInt(p.get("TimeUsed"));
                e.date = now();
                execs.put(e.id, e);
                return String.valueOf(e.id);
            }
            case "updateGameExec": {
                Exec e = execs.get(toInt(p.get("GameExecID")));
                if (e == null || e.user != me.id) {
                    return "0";
                }
                e.title = p.getOrDefault("Title", "");
                e.content = p.getOrDefault("MemoryContent", "");
                return "1";
            }
            case "likeGameExec": {
                Exec e = execs.get(toInt(p.get("GameExecID")));
                return e != null && e.likes.add(me.id) ? "1" : "0";
            }
            case "commentGameExec": {
                Exec e = execs.get(toInt(p.get("GameExecID")));
                if (e == null || p.getOrDefault("Comment", "").isEmpty()) {
                    return "0";
                }
                e.comments.add(new String[]{String.valueOf(me.id), p.get("Comment"), now()});
                return "1";
            }
            case "getGameExecComments": {
                Exec e = execs.get(toInt(p.get("GameExecID")));
                List<String[]> list = new ArrayList<>();
                for (int i = e == null ? -1 : e.comments.size() - 1; i >= 0; i--) {
                    list.add(e.comments.get(i));
                }
                int row = (Math.max(toInt(p.get("PageNumber")), 1) - 1) * toInt(p.get("RecordPerPage"));
                b.append("<NewDataSet>");
                for (String[] c : page(list, p)) {
                    User user = usersById.get(toInt(c[0]));
                    row(b, "game_exec_comments", "rows", ++row, "user_id_commentator", c[0], "comment", c[1],
                            "nick_name", user.attrs.get("nick_name"), "comment_date", c[2], "icon_ext", user.attrs.get("icon_ext"),
                            "icon_upload_date", user.attrs.get("icon_upload_date"));
                }
                return b.append("</NewDataSet>").toString();
            }
            case "getGameExecDetail": {
                Exec e = execs.get(toInt(p.get("GameExecID")));
                if (e == null) {
                    throw new IllegalArgumentException("no such game: " + p.get("GameExecID"));
                }
                int collected = 0;
                for (String[] c : collections) {
                    collected += c[2].equals(String.valueOf(e.id)) ? 1 : 0;
                }
                row(b, "game_exec_detail", "game_exec_id", e.id, "game_id", e.gameId, "standard_game_id", e.standard,
                        "user_id", e.user, "type", e.type, "saved_number", e.saved, "memory_content", e.content,
                        "remembered_number", e.remembered, "upload_date", e.date, "speed", e.speed, "time_used", e.timeUsed,
                        "collector_total", collected, "like_total", e.likes.size(), "comment_total", e.comments.size(), "title", e.title);
                return b.toString();
            }
            case "getGameExecList": {
                List<Exec> list = new ArrayList<>();
                for (Exec e : execs.values()) {
                    if (String.valueOf(e.user).equals(p.get("strUserID"))) {
                        list.add(0, e);
                    }
                }
                b.append("<NewDataSet>");
                for (Exec e : page(list, p)) {
                    row(b, "game_exec_list", "game_exec_id", e.id, "standard_game_id", e.standard, "user_id", e.user,
                            "type", e.type, "upload_date", e.date, "speed", e.speed, "time_used", e.timeUsed);
                }
                return b.append("</NewDataSet>").toString();
            }
            case "getScorePosition": {
                // the percentage of players whose best at that level is below the speed
                List<Exec> ranked = best(toInt(p.get("StandardGameID")), "all", "", false);
                int below = 0;
                for (Exec e : ranked) {
                    below += e.speed < toInt(p.get("Speed")) ? 1 : 0;
                }
                return String.valueOf(ranked.isEmpty() ? 0 : below * 100 / ranked.size());
            }
            case "getTopNRecord":
            case "getTopNHeroToday": {
                boolean today = method.equals("getTopNHeroToday");
                Set<Integer> games = new TreeSet<>();
                for (Exec e : execs.values()) {
                    games.add(e.standard);
                }
                String game = p.getOrDefault("StandardGameID", "");
                b.append("<NewDataSet>");
                for (int standard : game.isEmpty() ? games : Arrays.asList(toInt(game))) {
                    List<Exec> ranked = best(standard, p.get("ScopeType"), p.get("Scope"), today);
                    for (int i = 0; i < ranked.size() && i < toInt(p.get("TopN")); i++) {
                        recordRow(b, today ? "game_record_today" : "game_record", ranked.get(i), i + 1);
                    }
                }
                return b.append("</NewDataSet>").toString();
            }
            case "getTodayTopNHotGameExec": {
                List<Exec> hot = new ArrayList<>();
                String game = p.getOrDefault("StandardGameID", "");
                for (Exec e : execs.values()) {
                    if (e.date.startsWith(now().substring(0, 10)) && (game.isEmpty() || e.standard == toInt(game))
                            && inScope(usersById.get(e.user), p.get("ScopeType"), p.get("Scope"))) {
                        hot.add(e);
                    }
                }
                hot.sort(Comparator.comparingInt((Exec e) -> -(e.likes.size() + e.comments.size())).thenComparingInt(e -> -e.speed));
                b.append("<NewDataSet>");
                for (int i = 0; i < hot.size() && i < toInt(p.get("TopN")); i++) {
                    recordRow(b, "game_record_today", hot.get(i), i + 1);
                }
                return b.append("</NewDataSet>").toString();
            }
            case "getUserRelatedRecord": {
                int standard = toInt(p.get("StandardGameID"));
                Map<String, String> a = me.attrs;
                // record name, scope type; a type other than all is the user's own attribute, which must be set
                String[][] scopes = {{"person_reocrd", null}, {"faculty_record", "faculty"}, {"department_record", "department"},
                        {"school_record", "school"}, {"district_record", "district"}, {"city_reocrd", "city"},
                        {"province_record", "province"}, {"all_record", "all"}, {"world_record", "all"}}; // one server: its best is the world's
                b.append("<NewDataSet>");
                for (String[] s : scopes) {
                    boolean own = s[1] != null && !s[1].equals("all");
                    List<Exec> ranked = best(standard, s[1], own ? scopeOf(me, s[1]) : "", false);
                    if (s[1] == null) {
                        ranked.removeIf(e -> e.user != me.id);
                    }
                    if ((!own || a.get(s[1]) != null && !a.get(s[1]).isEmpty()) && !ranked.isEmpty()) {
                        Exec e = ranked.get(0);
                        User owner = usersById.get(e.user);
                        row(b, "record_list", "scope", s[0], "speed", e.speed, "game_exec_id", e.id, "user_id", e.user,
                                "icon_ext", owner.attrs.get("icon_ext"), "icon_upload_date", owner.attrs.get("icon_upload_date"));
                    }
                }
                return b.append("</NewDataSet>").toString();
            }
            default:
                throw new IllegalArgumentException("unknown method " + method);
        }
    }

    /** Each user's best game of that standard game in the scope (today's only, if asked), fastest first. */
    private List<Exec> best(int standard, String scopeType, String scope, boolean today) {
        Map<Integer, Exec> best = new LinkedHashMap<>();
        for (Exec e : execs.values()) {
            Exec held = best.get(e.user);
            if (e.standard == standard && (!today || e.date.startsWith(now().substring(0, 10)))
                    && inScope(usersById.get(e.user), scopeType, scope) && (held == null || e.speed > held.speed)) {
                best.put(e.user, e);
            }
        }
        List<Exec> ranked = new ArrayList<>(best.values());
        ranked.sort(Comparator.comparingInt((Exec e) -> -e.speed).thenComparingInt(e -> e.id));
        return ranked;
    }

    /**
     * Scope types as the app sends them: all, province, city, district, school, faculty ("school+faculty"), department.
     * A scope whose parts are all blank ("", "+") is no filter, as the all scope's empty value is.
     */
    private static boolean inScope(User user, String scopeType, String scope) {
        if (scopeType == null || scopeType.isEmpty() || "all".equals(scopeType) || scope == null || scope.replace("+", "").trim().isEmpty()) {
            return true;
        }
        return scope.equals(scopeOf(user, scopeType)) || "faculty".equals(scopeType) && scope.equals(user.attrs.get("faculty"));
    }

    /** The user's own value of a scope type, as the app sends it ("school+faculty", "organization+department"). */
    private static String scopeOf(User user, String scopeType) {
        Map<String, String> a = user.attrs;
        if ("faculty".equals(scopeType)) {
            return a.getOrDefault("school", "") + "+" + a.get("faculty");
        }
        if ("department".equals(scopeType)) {
            return a.getOrDefault("organization", "") + "+" + a.get("department");
        }
        return a.get(scopeType);
    }

    private boolean follows(int fan, int target) {
        for (int[] f : follows) {
            if (f[0] == fan && f[1] == target) {
                return true;
            }
        }
        return false;
    }

    /** A user as the profile, user-list, search and fans parsers read one. */
    private void userRow(StringBuilder b, String tag, User user, String idTag) {
        b.append('<').append(tag).append('>');
        row(b, null, idTag, user.id, "name", user.name, "login_times", user.loginTimes, "z_code_verified", 0);
        for (String key : PROFILE) {
            row(b, null, key, user.attrs.get(key));
        }
        int fans = 0, targets = 0, collected = 0;
        for (int[] f : follows) {
            fans += f[1] == user.id ? 1 : 0;
            targets += f[0] == user.id ? 1 : 0;
        }
        for (String[] c : collections) {
            collected += c[1].equals(String.valueOf(user.id)) ? 1 : 0;
        }
        row(b, null, "fans_total", fans, "fan_target_total", targets, "collector_total", collected);
        Exec latest = null;
        for (Exec e : execs.values()) {
            latest = e.user == user.id ? e : latest;
        }
        row(b, null, "lattest_standard_game_id", latest == null ? 0 : latest.standard, "lattest_game_exec_id",
                latest == null ? 0 : latest.id, "exec_date", latest == null ? null : latest.date, "speed", latest == null ? 0 : latest.speed);
        for (int standard = 1; standard <= 5; standard++) {
            Exec record = null;
            for (Exec e : execs.values()) {
                record = e.user == user.id && e.standard == standard && (record == null || e.speed > record.speed) ? e : record;
            }
            row(b, null, "record_speed" + standard, record == null ? 0 : record.speed, "record_exec_id" + standard, record == null ? 0 : record.id);
        }
        b.append("</").append(tag).append('>');
    }

    /** A game as the ranking parser reads one. */
    private void recordRow(StringBuilder b, String tag, Exec e, int position) {
        Map<String, String> a = usersById.get(e.user).attrs;
        row(b, tag, "position", position, "Standard_Game_ID", e.standard, "nick_name", a.get("nick_name"), "user_id", e.user,
                "game_exec_id", e.id, "speed", e.speed, "province", a.get("province"), "city", a.get("city"), "upload_date", e.date,
                "icon_ext", a.get("icon_ext"), "icon_upload_date", a.get("icon_upload_date"), "like_total", e.likes.size(),
                "comment_total", e.comments.size(), "title", e.title);
    }

    /** Appends tag-value pairs (values left out when null), wrapped in the tag when it is not null. */
    private static void row(StringBuilder b, String tag, Object... pairs) {
        if (tag != null) {
            b.append('<').append(tag).append('>');
        }
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                b.append('<').append(pairs[i]).append('>').append(esc(String.valueOf(pairs[i + 1]))).append("</").append(pairs[i]).append('>');
            }
        }
        if (tag != null) {
            b.append("</").append(tag).append('>');
        }
    }

    /** PageNumber counts from 1; RecordPerPage rows a page. */
    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int size = toInt(p.get("RecordPerPage")), from = (Math.max(toInt(p.get("PageNumber")), 1) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(from + size, list.size()));
    }

    /** The avatar upload: multipart fields UserName, Password, iconExt and the image file. */
    private String upload(String contentType, byte[] body) {
        String boundary = String.valueOf(contentType).replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                if (part.substring(0, split).contains("filename=")) {
                    file = value.getBytes(StandardCharsets.ISO_8859_1);
                } else {
                    fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
        synchronized (this) {
            User user = auth(String.valueOf(fields.get("UserName")), String.valueOf(fields.get("Password")));
            if (user == null || file == null) {
                return null;
            }
            String ext = fields.getOrDefault("iconExt", "jpg").isEmpty() ? "jpg" : fields.get("iconExt");
            user.icon = file;
            user.attrs.put("icon_ext", ext);
            user.attrs.put("icon_upload_date", now());
            return "/icon/" + user.id / 1000 + "/" + user.id + "." + ext;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Whole numbers as the app sends them ("2400", "2400.0"); anything else is 0. */
    private static int toInt(String text) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String esc(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String json) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '\\') {
                c = json.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(json.substring(i + 1, i + 5), 16);
                    i += 4;
                } else {
                    c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                }
            }
            b.append(c);
        }
        return b.toString();
    }
}
