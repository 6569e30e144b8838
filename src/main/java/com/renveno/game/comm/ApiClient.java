/*
 * Runs each GET on a new thread, parses the body as JSON and hands the callback either the data
 * object with a null error when code is 0, or null data with the msg text. Any exception becomes a
 * body holding only a msg, so every failure takes the same error path.
 */
package com.renveno.game.comm;

import com.comm.lib.utils.ThreadUtil;
import com.renveno.game.BuildConfig;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Asks the game server (BuildConfig.HOST, or the property game.host); calls back on the main thread. */
public class ApiClient {
  public interface Callback {
    void done(JSONObject data, String error);
  }

  public static void get(String path, Callback callback) {
    new Thread(() -> {
      JSONObject body;
      try {
        URL url = new URL(System.getProperty("game.host", BuildConfig.HOST) + "/" + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Login state is read on each request, so a login saved mid-session applies to the next
        // call.
        if (UserManager.getInstance().isUserLogined()) {
          connection.setRequestProperty("token", UserManager.getInstance().getUserInfo().getToken());
        }
        body = new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
      } catch (Exception e) {
        // The msg is a fixed prefix plus the exception message; with no code field, the check
        // below reads -1 and reports failure.
        body = new JSONObject(Map.of("msg", "网络错误: " + e.getMessage()));
      }
      // Effectively final copy for the lambda.
      JSONObject result = body;
      ThreadUtil.getMainThreadHandler().post(() -> {
        // A missing code counts as -1, a failure: {"code":0,"data":{...}} gives the data and a
        // null error, {"code":1,"msg":"x"} gives null and "x".
        boolean ok = result.optInt("code", -1) == 0;
        callback.done(ok ? result.optJSONObject("data") : null, ok ? null : result.optString("msg"));
      });
    }).start();
  }
}
