/*
 * Stand-in for the app's REST backend (HttpConfig's api hosts), a server we cannot have. It serves
 * the paths of HttpConfig/NetworkConfig and the controllers from an in-memory store seeded from
 * stubs/server/seed.json (Store), answering as the client parses (Api). It also serves the files
 * the records point to (/files/NAME: uploads, else a placeholder PNG or PDF) and stands in for the
 * business-card recognition host (/BCRService/BCR_VCF2, a vCard) and the service of the maker's
 * mobitide library (/mobitide/service, XML; see Api.mobitide) and the weather hosts of WeatherUtil
 * (/ag9n/ and /data/, JSON).
 *
 * Listens on 127.0.0.1 only. Tests: Server s = Server.start(0); ... s.url(); ... s.stop();
 * By hand, from /work/main: java -cp <gson jar>:<classes> server.Server [port] [seed file]
 * The seed file is read from the system property standin.seed, default stubs/server/seed.json
 * (relative to the working directory, the project root).
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class Server {
    private final HttpServer http;
    private final Store store;
    private final Api api;

    /** Starts the server on the port (0 = any free port). */
    public static Server start(int port) throws IOException {
        return new Server(port, System.getProperty("standin.seed", "stubs/server/seed.json"));
    }

    private Server(int port, String seedFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String seed = new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8);
        store = new Store(seed, url());
        api = new Api(store);
        http.createContext("/", this::serve);
        http.start();
    }

    /** "http://127.0.0.1:PORT", without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The records of a collection as JSON text, for tests that check what the app stored. */
    public String records(String collection) {
        return store.all(collection).toString();
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 1) System.setProperty("standin.seed", args[1]);
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + server.url());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                byte[] data = store.file(name);
                send(ex, 200, contentType(name), data != null ? data : placeholder(name));
                return;
            }
            Api.Req r = new Api.Req(ex.getRequestMethod(), path);
            form(ex.getRequestURI().getRawQuery(), r);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) multipart(body, type, r);
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), r);
            String header = ex.getRequestHeaders().getFirst("token") != null ? ex.getRequestHeaders().getFirst("token")
                    : ex.getRequestHeaders().getFirst("Authorization");
            r.token = r.p("token") != null ? r.p("token") : header == null ? null : header.replaceFirst("^Bearer ", "");
            if (path.startsWith("/BCRService/")) {
                send(ex, 200, "text/plain; charset=utf-8", businessCard().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/ag9n/") || path.startsWith("/data/")) { // the weather hosts (WeatherUtil)
                send(ex, 200, "application/json; charset=utf-8", weather(path, r).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/mobitide/service")) { // the maker's mobitide library (HttpResponse): XML
                String[] reply = api.mobitide(r);
                send(ex, Integer.parseInt(reply[0]), reply[0].equals("200") ? "text/xml; charset=utf-8"
                        : "text/plain; charset=utf-8", reply[1].getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", api.handle(r).toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject error = new JsonObject();
            error.addProperty("code", 500);
            error.addProperty("msg", "stand-in backend: " + e);
            send(ex, 500, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The card the recognition service "reads": the first "bcr" record, as the vCard lines the app parses. */
    private String businessCard() {
        JsonObject c = store.all("bcr").isEmpty() ? new JsonObject() : store.all("bcr").get(0);
        return "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:" + Store.str(c, "fullname") + "\r\nORG:" + Store.str(c, "company")
                + "\r\nTITLE:" + Store.str(c, "title") + "\r\nTEL;CELL:+86" + Store.str(c, "cellphone")
                + "\r\nTEL;WORK:" + Store.str(c, "telephone") + "\r\nEMAIL;PREF;INTERNET:" + Store.str(c, "email")
                + "\r\nLABEL;WORK;PREF:" + Store.str(c, "address") + "\r\nEND:VCARD\r\n";
    }

    /**
     * The weather hosts, from the "weather" records: /ag9n/?lon=&lat= gives the area nearest to the
     * position, {"geo":{"id":areaid}}; /data/?areaid= gives its forecast as weather.com.cn sends it,
     * {"c":{"c1":areaid,"c3":city},"f":{"f0":time,"f1":[{"fa","fb","fc","fd"} for each day]}}.
     */
    private JsonObject weather(String path, Api.Req r) {
        JsonObject area = null;
        double best = Double.MAX_VALUE;
        for (JsonObject a : store.all("weather")) {
            double d = path.startsWith("/ag9n/")
                    ? Math.pow(Double.parseDouble(r.p("lon")) - a.get("lon").getAsDouble(), 2)
                    + Math.pow(Double.parseDouble(r.p("lat")) - a.get("lat").getAsDouble(), 2)
                    : Store.str(a, "areaid").equals(r.p("areaid")) ? 0 : 1;
            if (d < best) {
                best = d;
                area = a;
            }
        }
        JsonObject out = new JsonObject();
        if (path.startsWith("/ag9n/")) {
            JsonObject geo = new JsonObject();
            geo.addProperty("id", Store.str(area, "areaid"));
            out.add("geo", geo);
        } else {
            JsonObject c = new JsonObject();
            c.addProperty("c1", Store.str(area, "areaid"));
            c.addProperty("c3", Store.str(area, "city"));
            JsonObject f = new JsonObject();
            f.addProperty("f0", r.p("date"));
            f.add("f1", area.get("forecast"));
            out.add("c", c);
            out.add("f", f);
        }
        return out;
    }

    /** Adds the params of a query string or an x-www-form-urlencoded body. */
    private static void form(String text, Api.Req r) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            r.add(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Adds the text parts of a multipart/form-data body as params and keeps its files in the store. */
    private void multipart(byte[] body, String contentType, Api.Req r) {
        String boundary = contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2]; // a leading CRLF makes the first delimiter like the others
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        for (int at = indexOf(data, delimiter, 0); at >= 0; ) {
            int head = at + delimiter.length;
            if (head + 1 >= data.length || data[head] == '-') break; // "--" closes the body
            int headEnd = indexOf(data, blank, head), next = headEnd < 0 ? -1 : indexOf(data, delimiter, headEnd);
            if (next < 0) break;
            String headers = new String(data, head, headEnd - head, StandardCharsets.UTF_8);
            String name = attribute(headers, "name"), fileName = attribute(headers, "filename");
            byte[] content = Arrays.copyOfRange(data, headEnd + blank.length, next);
            if (name != null && fileName == null) r.add(name, new String(content, StandardCharsets.UTF_8));
            if (name != null && fileName != null) {
                if (!r.files.containsKey(name)) r.files.put(name, new ArrayList<String>());
                r.files.get(name).add(store.saveFile(fileName, content));
            }
            at = next;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String contentType(String name) {
        return name.endsWith(".pdf") ? "application/pdf" : name.matches(".*\\.(png|jpe?g|gif)$") ? "image/png"
                : "application/octet-stream";
    }

    /** A one-page PDF for *.pdf, else a 96x96 PNG of one colour taken from the name. */
    private static byte[] placeholder(String name) throws IOException {
        if (name.endsWith(".pdf")) {
            String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] >>"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            List<Integer> offsets = new ArrayList<>();
            for (int i = 0; i < objects.length; i++) {
                offsets.add(pdf.length());
                pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
            }
            int xref = pdf.length();
            pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
            for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
            pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(xref).append("\n%%EOF\n");
            return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        }
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }
}
