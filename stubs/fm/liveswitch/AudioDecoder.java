// Stand-in for fm.liveswitch.AudioDecoder of the LiveSwitch SDK (not served here).
package fm.liveswitch;

public abstract class AudioDecoder extends AudioStep {
    public AudioDecoder(AudioFormat inputFormat, AudioFormat outputFormat) {
        super(outputFormat);
    }
}
