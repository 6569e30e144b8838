package e.a;

/** Stand-in for a video player library's PlaybackHelper (obfuscated, not served): it keeps whether a video plays. */
public class PlaybackHelper {
  public static boolean playing;

  public static void goOnPlayOnPause() {
    playing = false;
  }
}
