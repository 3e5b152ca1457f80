// Stand-in for fm.liveswitch.ViewSink of the LiveSwitch SDK (not served here): renders video into a
// view of type T. Nothing is rendered in this build.
package fm.liveswitch;

public abstract class ViewSink<T> {
}
