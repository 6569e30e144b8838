package f.b0.a;

/** Stand-in for a logging library's LogUtils (not served): writes to Android's log. */
public class LogUtils {
  public static void log(String message) {
    android.util.Log.d("LogUtils", message);
  }
}
