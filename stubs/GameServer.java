// Stand-in for the game's servers (not the real ones): a plain in-memory HTTP server for local runs
// and tests. The game's JVM reaches it through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT;
// every host is answered by the request path alone.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers each request from its path and query alone: handle splits the raw query into a map of
 * URL-decoded values (a later duplicate key overwrites an earlier one, a part without '=' maps to
 * ""), then calls answer while holding this object's lock, so requests reach the maps one at a
 * time; any exception thrown there turns the body into "FAIL", and every reply goes out as status
 * 200 in UTF-8. The tests set and read the same fields (pass, record, items, waiting, online,
 * prices) directly.
 */
public class GameServer {

    static final int FULL = 1000000;
    static final String BLANK = "(): \r\r\n";

    HttpServer server;
    ExecutorService pool;
    Map<String, String> pass = new LinkedHashMap<String, String>();
    Map<String, String> record = new HashMap<String, String>();
    Map<String, String> items = new HashMap<String, String>();
    Map<String, String> waiting = new HashMap<String, String>();
    Map<String, Map<String, String>> online = new HashMap<String, Map<String, String>>();
    List<String> chat = new ArrayList<String>();
    String prices = "500 500 500 1000 1000 1000 ";
    int boss = FULL;
    Random random = new Random();

    public static void main(String[] args) throws Exception {
        System.out.println("GameServer on port " + start(Integer.parseInt(args[0])).port());
    }

    public static GameServer start(int port) throws Exception {
        final GameServer g = new GameServer();
        g.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        g.server.createContext("/", ex -> g.handle(ex));
        g.pool = Executors.newCachedThreadPool();
        g.server.setExecutor(g.pool);
        g.server.start();
        return g;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    void handle(HttpExchange ex) throws java.io.IOException {
        String body;
        try {
            Map<String, String> q = new HashMap<String, String>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null)
                for (String p : raw.split("&")) {
                    int i = p.indexOf('=');
                    if (i < 0) q.put(p, "");
                    else q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
                }
            synchronized (this) { body = answer(ex.getRequestURI().getPath(), q); }
        } catch (Exception e) {
            body = "FAIL";
        }
        byte[] b = body.getBytes("UTF-8");
        ex.sendResponseHeaders(200, b.length);
        OutputStream o = ex.getResponseBody();
        o.write(b);
        o.close();
    }

    // the codes transcode wrote turned back, followed by what the URL carries after the last code (CR LF)
    static String decoded(String info) throws Exception {
        return cherrytext.detranscode(info) + info.substring(info.lastIndexOf(' ') + 1);
    }

    String answer(String path, Map<String, String> q) throws Exception {
        String a = q.get("action"), info = q.get("info"), name = q.get("name"), login = q.get("login");
        boolean known = name != null && q.get("pass") != null && q.get("pass").equals(pass.get(name));
        if (path.equals("/game.php3")) {
            if ("register".equals(a)) {
                if (name == null || pass.containsKey(name)) return "FAIL";
                pass.put(name, q.get("pass"));
                return "OK";
            }
            if ("login".equals(a)) return known ? "OK" : "FAIL";
            if ("save".equals(a) && known) { record.put(name, info); return "OK"; }
            if ("load".equals(a) && known && record.containsKey(name)) return record.get(name);
            return "FAIL";
        }
        if (path.equals("/time.php3")) return new SimpleDateFormat("HH:mm").format(new Date());
        if (path.equals("/items.php3")) {
            if ("say".equals(a)) { items.put(login, info); return "OK"; }
            return items.containsKey(login) ? items.get(login) : "0 0 0 ";
        }
        if (path.equals("/economy.php3")) {
            if ("send".equals(a)) {
                String[] w = info.split(" ");
                prices = w[0] + " " + w[1] + " " + w[2] + " " + w[3] + " " + w[4] + " " + w[5] + " ";
                return "OK";
            }
            return prices;
        }
        if (path.equals("/chat.php3")) {
            if ("say".equals(a)) { chat.add(decoded(info)); return "OK"; }
            StringBuilder s = new StringBuilder();
            for (int i = chat.size() - 10; i < chat.size(); i++) s.append(i < 0 ? BLANK : chat.get(i));
            return s.toString();
        }
        if (path.equals("/online.php3")) {
            Map<String, String> m = online.get(q.get("map"));
            if (m == null) online.put(q.get("map"), m = new LinkedHashMap<String, String>());
            if ("ka".equals(a)) {
                String e = decoded(info), who = e.split("\\+")[1];
                m.put(who, e);
                return "OK";
            }
            StringBuilder s = new StringBuilder();
            for (String e : m.values()) s.append(e);
            return s.toString();
        }
        if (path.equals("/private.php3")) {
            if ("get".equals(a)) {
                StringBuilder s = new StringBuilder();
                for (String n : pass.keySet()) s.append(n).append(' ');
                return s.toString();
            }
            if ("say".equals(a)) { waiting.put(login, info); return "OK"; }
            return waiting.containsKey(login) ? waiting.get(login) : "0";
        }
        if (path.equals("/boss.php")) {
            if ("edit".equals(a)) { boss = Integer.parseInt(q.get("num").trim()); return "OK"; }
            if ("reset".equals(a)) { boss = FULL; return "OK"; }
            return "" + boss;
        }
        if (path.equals("/arena.php3")) {
            List<String> others = new ArrayList<String>();
            for (String n : record.keySet()) if (!n.equals(login)) others.add(n);
            if (others.isEmpty()) return " <br />";
            String n = others.get(random.nextInt(others.size()));
            return n + " " + record.get(n);
        }
        return "FAIL";
    }
}
