// Stands in for the comic site (m.pufei8.com), its image API (api.comic-reader.example), its image
// host (res.img.youzipi.net) and its update service (updates.example, update-server.example), which
// can't be had here. A plain HTTP proxy on 127.0.0.1: the JVM's http.proxyHost/http.proxyPort send
// the app's own URLs here, and every answer is computed from the request and stubs/site/catalog.txt.
// Run alone from the project folder: java -cp <classes> site.Site 8089
package site;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.*;
import java.util.zip.*;

public class Site {
    /** The latest version the update service offers (the app is 1.0). */
    public static volatile String version = "1.1";
    static final Charset GB = Charset.forName("GB2312");
    static final List<String[]> comics = new ArrayList<>(); // id name author folder category status date intro chapters
    static final Map<String, String> searches = new ConcurrentHashMap<>();
    static final AtomicInteger searchIds = new AtomicInteger(100);
    static ServerSocket server;

    /** Starts the stand-in once (port 0: any free port) and returns its port on 127.0.0.1. */
    public static synchronized int start(int port) {
        if (server == null) try {
            for (String l : Files.readAllLines(Paths.get("stubs/site/catalog.txt"), UTF_8))
                if (!l.isBlank() && !l.startsWith("#")) comics.add(l.split("\\|", -1));
            ServerSocket s = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            daemon(() -> {
                while (true) try {
                    Socket c = s.accept();
                    daemon(() -> serve(c));
                } catch (IOException e) {
                    return;
                }
            });
            server = s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return server.getLocalPort();
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("site stand-in on 127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089));
        Thread.currentThread().join();
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r, "site");
        t.setDaemon(true);
        t.start();
    }

    static void serve(Socket c) {
        try (c) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), ISO_8859_1));
            String t = in.readLine().split(" ")[1], host = "", h;
            while ((h = in.readLine()) != null && !h.isEmpty())
                if (h.regionMatches(true, 0, "host:", 0, 5)) host = h.substring(5).trim();
            if (t.startsWith("http://")) {
                int i = t.indexOf('/', 7);
                host = t.substring(7, i < 0 ? t.length() : i);
                t = i < 0 ? "/" : t.substring(i);
            }
            int q = t.indexOf('?');
            Map<String, String> p = new HashMap<>();
            if (q >= 0) for (String kv : t.substring(q + 1).split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) p.put(kv.substring(0, e), URLDecoder.decode(kv.substring(e + 1), UTF_8));
            }
            Object[] r;
            try {
                r = answer(host.replaceFirst(":\\d+$", "").toLowerCase(), q < 0 ? t : t.substring(0, q), p);
            } catch (RuntimeException e) {
                r = null;
            }
            byte[] body = r == null ? new byte[0] : (byte[]) r[1];
            String head = r == null ? "HTTP/1.1 404 Not Found\r\n" : "HTTP/1.1 200 OK\r\nContent-Type: " + r[0] + "\r\n";
            OutputStream o = c.getOutputStream();
            o.write((head + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(ISO_8859_1));
            o.write(body);
            o.flush();
        } catch (Exception e) {
            // the client went away or sent no request line
        }
    }

    /** {content type, bytes}, or null for 404. */
    static Object[] answer(String host, String path, Map<String, String> p) throws IOException {
        switch (host) {
            case "m.pufei8.com":
                return site(path, p);
            case "res.img.youzipi.net":
                return new Object[]{"image/png", png(path.hashCode())};
            case "api.comic-reader.example":
                if (!path.equals("/select.php")) return null;
                for (String[] c : comics) for (String[] h : chapters(c)) if (h[0].equals(p.get("yeid"))) {
                    StringJoiner j = new StringJoiner(",", "{\"code\":true,\"json\":[", "]}");
                    for (int i = 1; i <= Integer.parseInt(h[2]); i++) j.add("\"" + h[0] + "_" + i + ".png\"");
                    return new Object[]{"application/json; charset=utf-8", j.toString().getBytes(UTF_8)};
                }
                return null;
            case "updates.example":
            case "update-server.example":
                String v = version;
                if (path.equals("/app/version.php"))
                    return new Object[]{"application/json; charset=utf-8", ("{\"code\":true,\"version\":\"" + v + "\",\"tips\":\"版本" + v
                            + "：修复已知问题\",\"time\":\"2026-12-01\",\"apk_url\":\"http://updates.example/app/manhua-" + v + ".apk\"}").getBytes(UTF_8)};
                Matcher m = Pattern.compile("/app/manhua-(.+)\\.apk").matcher(path);
                return m.matches() ? new Object[]{"application/vnd.android.package-archive", apk(m.group(1))} : null;
        }
        return null;
    }

    static Object[] site(String path, Map<String, String> p) {
        Matcher m;
        String[] c;
        if (path.equals("/")) return html(home());
        if ((m = match("/manhua/(\\d+)/(index\\.html)?", path)) != null)
            return (c = comic(m.group(1))) == null ? null : html(detail(c));
        if ((m = match("/manhua/(\\d+)/(\\d+)\\.html", path)) != null) {
            int i = (c = comic(m.group(1))) == null ? -1 : index(c, m.group(2));
            return i < 0 ? null : html(page(c[1] + " " + chapters(c)[i][1]) + "<h1 class=\"manga-title\" id=\"mangaTitle\">" + in(16)
                    + "<a href=\"/manhua/" + c[0] + "/\">" + c[1] + "</a>" + chapters(c)[i][1] + "</h1>" + END);
        }
        if (path.equals("/e/extend/ret_page/mindex.php")) {
            int i = (c = comic(p.get("bid"))) == null ? -1 : index(c, p.get("id")), j = i + ("1".equals(p.get("u")) ? 1 : -1);
            return html(i < 0 || j < 0 || j >= chapters(c).length ? "{\"status\":0}"
                    : "{\"status\":1,\"url\":\"/manhua/" + c[0] + "/" + chapters(c)[j][0] + ".html\"}");
        }
        if (path.equals("/e/search/") || path.equals("/e/search/index.php")) {
            String kw = p.getOrDefault("keyboard", "").trim(), id = "" + searchIds.incrementAndGet();
            if (kw.isEmpty() || found(kw).isEmpty()) return html(page("搜索") + "<div class=\"tips\">没有搜索到相关的内容</div>" + END);
            searches.put(id, kw);
            return results(id, 0);
        }
        if (path.equals("/e/search/result/index.php"))
            return searches.containsKey(p.get("searchid")) ? results(p.get("searchid"), Integer.parseInt(p.get("page"))) : null;
        if ((m = match("/(\\w+)/view(?:_([1-9]\\d*))?\\.html", path)) != null) {
            List<String[]> l = new ArrayList<>();
            for (String[] x : comics) if (x[3].equals(m.group(1))) l.add(x);
            int n = l.size(), from = Math.min(n, 25 * (m.group(2) == null ? 0 : Integer.parseInt(m.group(2)) - 1));
            return n == 0 ? null : html(page(l.get(0)[4]) + list(l.subList(from, Math.min(n, from + 25)))
                    + "</div><a title=\"Total record\">&nbsp;<b>" + n + "</b> </a>" + END);
        }
        return null;
    }

    static Object[] results(String id, int page) {
        List<String[]> l = found(searches.get(id));
        int n = l.size(), from = Math.min(n, Math.max(0, 21 * page));
        return html(page("搜索结果") + "<div class=\"result\" style=\"text-indent:0;\">共有" + n + "条符合搜索条件的漫画</div>\n<div class=\"order\"><a href=\"/e/search/result/?searchid="
                + id + "&orderby=newstime\">按更新时间</a></div>\n" + list(l.subList(from, Math.min(n, from + 21))) + "</div>" + END);
    }

    static List<String[]> found(String kw) {
        List<String[]> l = new ArrayList<>();
        for (String[] c : comics) if (c[1].contains(kw)) l.add(c);
        return l;
    }

    static String home() {
        List<String[]> late = new ArrayList<>(comics);
        late.sort((a, b) -> b[6].compareTo(a[6]));
        return page("漫画") + bar(1, "热门漫画", comics.subList(0, Math.min(6, comics.size()))) + bar(3, "最近更新", late.subList(0, Math.min(6, late.size()))) + END;
    }

    static String bar(int n, String title, List<String[]> l) {
        StringBuilder s = new StringBuilder("<div class=\"main-bar bar-bg" + n + "\">" + in(4) + "<h2>" + title + "</h2>" + in(4) + "<div>" + in(8) + "<div>" + in(12) + "<ul>");
        for (String[] c : l) s.append(in(12) + "<li>" + in(28) + "<a href=\"/manhua/" + c[0] + "/\"><img data-src=\"" + cover(c) + "\" /><h3>" + c[1]
                + "</h3><p>更至：" + latest(c) + "</p></a>" + in(24) + "</li>");
        return s + "</ul>" + in(16) + "</div>" + in(12) + "</div>" + in(8) + "</div>\n";
    }

    static String detail(String[] c) {
        StringBuilder s = new StringBuilder(page(c[1]) + "<h1>" + c[1] + "</h1>\n<div class=\"book-detail\">" + in(12) + "<div class=\"thumb\">" + in(20)
                + "<img src=\"" + cover(c) + "\" title=\"" + c[1] + "\" alt=\"" + c[1] + "\" />" + in(20) + "<i>" + c[5] + "</i>" + in(16) + "</div>"
                + dl("更新至", latest(c)) + dl("更新于", c[6]) + dl("类别", "<a href=\"/" + c[3] + "/\">" + c[4] + "</a>") + dl("作者", c[2])
                + "\n</div>" + in(12) + "<div class=\"book-intro book-intro-more\" id=\"bookIntro\">" + in(16) + "<p>" + c[7] + "</p>" + in(12) + "</div>\n");
        String[][] ch = chapters(c);
        if (ch.length > 0) {
            s.append("<div class=\"chapter-list\" id=\"chapterList2\">" + in(4) + "<ul>");
            for (int i = ch.length - 1; i >= 0; i--) // newest first
                s.append("\n<li><a href=\"/manhua/" + c[0] + "/" + ch[i][0] + ".html\" title=\"" + ch[i][1] + "\">" + ch[i][1] + "</a></li>");
            s.append("\n</ul>" + in(12) + "</div>");
        }
        return s + END;
    }

    static String dl(String dt, String dd) {
        return in(16) + "<dl>" + in(20) + "<dt>" + dt + "：</dt>" + in(20) + "<dd>" + dd + "</dd>" + in(16) + "</dl>";
    }

    /** The cont-list ul of category and search pages. */
    static String list(List<String[]> l) {
        StringBuilder s = new StringBuilder("<div class=\"cont-list\">" + in(12) + "<ul id=\"detail\">");
        for (String[] c : l) s.append("\n<li><a href=\"/manhua/" + c[0] + "\"><div class=\"thumb\"><img data-src=\"" + cover(c) + "\" /><i>" + c[5] + "</i></div></a><h3>"
                + c[1] + "</h3><dl><dt>作　者：</dt><dd>" + c[2] + "</dd></dl><dl><dt>类　别：</dt><dd><a href=/" + c[3] + "/>" + c[4] + "</a></dd></dl></li>");
        return s + "\n</ul>\n";
    }

    static final String END = "\n</body>\n</html>\n";

    static String page(String title) {
        return "<!DOCTYPE html>\n<html>\n<head><meta charset=\"gb2312\"><title>" + title + "</title></head>\n<body>\n";
    }

    static String in(int n) {
        return "\n" + " ".repeat(n);
    }

    static Object[] html(String s) {
        return new Object[]{"text/html; charset=gb2312", s.getBytes(GB)};
    }

    static Matcher match(String re, String s) {
        Matcher m = Pattern.compile(re).matcher(s);
        return m.matches() ? m : null;
    }

    static String[] comic(String id) {
        for (String[] c : comics) if (c[0].equals(id)) return c;
        return null;
    }

    /** {id, name, pages} per chapter, oldest first. */
    static String[][] chapters(String[] c) {
        if (c[8].isEmpty()) return new String[0][];
        String[] a = c[8].split(";");
        String[][] r = new String[a.length][];
        for (int i = 0; i < a.length; i++) r[i] = a[i].split(":");
        return r;
    }

    static int index(String[] c, String ch) {
        String[][] a = chapters(c);
        for (int i = 0; i < a.length; i++) if (a[i][0].equals(ch)) return i;
        return -1;
    }

    static String latest(String[] c) {
        String[][] a = chapters(c);
        return a.length == 0 ? "暂无" : a[a.length - 1][1];
    }

    static String cover(String[] c) {
        return "http://res.img.youzipi.net/cover/" + c[0] + ".png";
    }

    /** An 8x8 PNG of one light colour taken from the hash. */
    static byte[] png(int h) throws IOException {
        h = new Random(h).nextInt();
        byte[] raw = new byte[8 * 25];
        for (int i = 0; i < raw.length; i++) if (i % 25 != 0) raw[i] = (byte) (96 + (h >> 8 * ((i % 25 - 1) % 3) & 127));
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] z = new byte[512];
        z = Arrays.copyOf(z, d.deflate(z));
        d.end();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(b);
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(o, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        chunk(o, "IDAT", z);
        chunk(o, "IEND", new byte[0]);
        return b.toByteArray();
    }

    static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        o.writeInt(data.length);
        o.write(type.getBytes(ISO_8859_1));
        o.write(data);
        o.writeInt((int) crc.getValue());
    }

    /** The APK stand-in: a zip holding the version it was asked for. */
    static byte[] apk(String v) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            // A real Android package needs at least an AndroidManifest.xml, compiled code and a
            // signature. This zip holds only version.txt, so Android's package installer would
            // reject it as invalid.
            z.putNextEntry(new ZipEntry("version.txt"));
            z.write(("manhua " + v + "\n").getBytes(UTF_8));
        }
        return b.toByteArray();
    }
}
