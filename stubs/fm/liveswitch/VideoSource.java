// Stand-in for fm.liveswitch.VideoSource of the LiveSwitch SDK (not served here). Nothing is
// captured in this build.
package fm.liveswitch;

public abstract class VideoSource {
}
