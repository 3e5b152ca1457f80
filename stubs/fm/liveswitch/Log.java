// Stand-in for fm.liveswitch.Log of the LiveSwitch SDK (not served here): writes to the Android log.
package fm.liveswitch;

public class Log {
    public static void error(String message) {
        android.util.Log.e("fm.liveswitch", message);
    }
}
