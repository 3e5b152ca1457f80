// Stand-in for fm.liveswitch.BasicAudioPacketizer of the LiveSwitch SDK (not served here): with no
// network transport, frames pass through unchanged.
package fm.liveswitch;

public abstract class BasicAudioPacketizer extends AudioStep {
    public BasicAudioPacketizer(AudioFormat format) {
        super(format);
    }

    protected void doProcessFrame(AudioFrame frame, AudioBuffer buffer) {
        raiseFrame(frame);
    }

    protected void doDestroy() {
    }
}
