// Stand-in for fm.liveswitch.IAudioOutput of the LiveSwitch SDK (not served here): what an audio
// step can be fed from.
package fm.liveswitch;

public interface IAudioOutput {
    AudioConfig getConfig();
}
