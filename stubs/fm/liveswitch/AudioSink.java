// Stand-in for fm.liveswitch.AudioSink of the LiveSwitch SDK (not served here): where audio is
// played. Nothing is played in this build.
package fm.liveswitch;

public abstract class AudioSink {
}
