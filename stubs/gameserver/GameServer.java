/*
 * Serves one HTTP request per connection on a background thread bound to a free loopback port;
 * url() gives its address and stop() ends the loop. Paths naming a key in files get a byte range,
 * tokenLogin and turn/home answer JSON from users, ruleTip and turnPlays, and anything else a
 * 404-coded JSON body.
 */
package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game server, which is not here: answers the app's requests on 127.0.0.1 from the data it holds. */
public class GameServer {
  public final Map<String, JSONObject> users = new HashMap<>();
  public final Map<String, byte[]> files = new HashMap<>();
  public String ruleTip = "";
  public JSONArray turnPlays = new JSONArray();
  private final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));

  public GameServer() throws IOException {
    new Thread(() -> {
      while (!socket.isClosed()) {
        try (Socket client = socket.accept()) {
          BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
          URI uri = URI.create(in.readLine().split(" ")[1]);
          Map<String, String> headers = new HashMap<>();
          for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
            headers.put(line.split(": *")[0].toLowerCase(), line.split(": *", 2)[1]);
          }
          answer(client.getOutputStream(), uri, headers);
        } catch (Exception e) {
          // a closed socket ends the loop; a broken request, its connection
        }
      }
    }).start();
  }

  private void answer(OutputStream out, URI uri, Map<String, String> headers) throws Exception {
    byte[] file = files.get(uri.getPath().replace("/files/", ""));
    if (file != null) {
      String[] range = headers.getOrDefault("range", "bytes=0-").substring(6).split("-", -1);
      int from = Integer.parseInt(range[0]), to = range[1].isEmpty() ? file.length - 1 : Integer.parseInt(range[1]);
      write(out, "206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + file.length
          + "\r\nContent-Type: application/octet-stream", Arrays.copyOfRange(file, from, to + 1));
      return;
    }
    Map<String, Object> body = Map.of("code", 404, "msg", "not found");
    if (uri.getPath().equals("/user/tokenLogin")) {
      JSONObject user = users.get(uri.getQuery().replaceAll(".*token=([^&]*).*", "$1"));
      body = user == null ? Map.of("code", 1, "msg", "token无效") : Map.of("code", 0, "data", user);
    } else if (uri.getPath().equals("/turn/home")) {
      JSONObject user = users.getOrDefault(headers.get("token"), new JSONObject());
      body = Map.of("code", 0, "data", new JSONObject(user.toString()).put("ruleTip", ruleTip).put("turnPlays", turnPlays));
    }
    write(out, "200 OK\r\nContent-Type: application/json", new JSONObject(body).toString().getBytes("UTF-8"));
  }

  private static void write(OutputStream out, String head, byte[] body) throws IOException {
    out.write(("HTTP/1.1 " + head + "\r\nContent-Length: " + body.length
        + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
    out.write(body);
  }

  public String url() {
    return "http://127.0.0.1:" + socket.getLocalPort();
  }

  public void stop() throws IOException {
    socket.close();
  }
}
