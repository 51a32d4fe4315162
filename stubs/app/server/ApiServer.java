// Stands in for the app's backend (server API, J12): takes the CryptInterceptor's requests (gunzip, then decrypt),
// answers each endpoint from the data files in dataDir (ipJson from the request itself), encrypts and gzips the replies.
package app.server;

import com.crypt.CryptUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ApiServer {
  /** Decrypted request bodies (JSON) per endpoint path, e.g. "client/ping". */
  public final Map<String, List<String>> received = new ConcurrentHashMap<>();
  private final Map<String, String> replies = new HashMap<>();
  private final HttpServer server;

  public ApiServer(Path dataDir, int port) throws IOException {
    CryptUtils.init(readKey(Paths.get("src/main/res/values/settings.xml")));
    String vpsList = read(dataDir, "vpslist.json");
    replies.put("configInfo", read(dataDir, "config.json"));
    replies.put("new/vpslist", vpsList);
    replies.put("client/server", read(dataDir, "server.json"));
    replies.put("client/ping", read(dataDir, "ping.json"));
    String certUrl = JsonParser.parseString(vpsList).getAsJsonObject().get("cert_url").getAsString();
    replies.put(URI.create(certUrl).getPath().replaceFirst("^/", ""), read(dataDir, "cert.json"));
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
  }

  public void start() {
    server.start();
  }

  public String url() {
    return "http://localhost:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  /** The AES key the app uses: string crypt_key of the given values/settings.xml. */
  public static String readKey(Path settingsXml) throws IOException {
    Matcher m = Pattern.compile("<string name=\"crypt_key\"[^>]*>([^<]*)</string>").matcher(Files.readString(settingsXml));
    if (!m.find()) {
      throw new IOException("no crypt_key in " + settingsXml);
    }
    return m.group(1);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring(1);
    byte[] raw = new GZIPInputStream(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes())).readAllBytes();
    String request = new String(CryptUtils.decryptAESData(raw), StandardCharsets.UTF_8);
    received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(request);
    String reply = path.equals("util/new/ipJson") ? ipInfo(exchange, request) : replies.get(path);
    if (reply == null) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
      gzip.write(CryptUtils.encryptAESData(reply.getBytes(StandardCharsets.UTF_8)));
    }
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    exchange.sendResponseHeaders(200, out.size());
    exchange.getResponseBody().write(out.toByteArray());
    exchange.close();
  }

  // The caller's address as seen here, and the country the request names.
  private static String ipInfo(HttpExchange exchange, String request) {
    JsonElement country = JsonParser.parseString(request).getAsJsonObject().get("country");
    String code = country == null ? "" : country.getAsString();
    JsonObject ip = new JsonObject();
    ip.addProperty("result", true);
    ip.addProperty("country_short", code);
    ip.addProperty("country_long", new Locale("", code).getDisplayCountry(Locale.ENGLISH));
    ip.addProperty("region", "");
    ip.addProperty("city", "");
    ip.addProperty("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
    ip.addProperty("latitude", "");
    ip.addProperty("longitude", "");
    return ip.toString();
  }

  private static String read(Path dataDir, String name) throws IOException {
    return Files.readString(dataDir.resolve(name));
  }

  /** args: dataDir port (run from the project directory, where src/main/res/values/settings.xml is). */
  public static void main(String[] args) throws IOException {
    ApiServer server = new ApiServer(Paths.get(args[0]), Integer.parseInt(args[1]));
    server.start();
    System.out.println("ApiServer listening at " + server.url());
  }
}
