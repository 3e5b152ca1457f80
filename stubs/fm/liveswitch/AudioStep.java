// Stand-in part of the LiveSwitch SDK's audio pipeline (not served here), the common base of
// AudioEncoder, AudioDecoder and BasicAudioPacketizer: processes each frame a source raises and
// raises its own frames to the steps fed from it.
package fm.liveswitch;

import java.util.ArrayList;
import java.util.List;

public abstract class AudioStep implements IAudioOutput {
    private final AudioFormat outputFormat;
    private final List<AudioStep> outputs = new ArrayList<>();

    protected AudioStep(AudioFormat outputFormat) {
        this.outputFormat = outputFormat;
    }

    public AudioFormat getOutputFormat() {
        return outputFormat;
    }

    public AudioConfig getConfig() {
        return outputFormat.getConfig();
    }

    public abstract String getLabel();

    protected abstract void doProcessFrame(AudioFrame frame, AudioBuffer buffer);

    protected abstract void doDestroy();

    public void addInput(IAudioOutput source) {
        if (source instanceof AudioStep) ((AudioStep) source).outputs.add(this);
    }

    protected void raiseFrame(AudioFrame frame) {
        for (AudioStep output : outputs) output.doProcessFrame(frame, frame.getLastBuffer());
    }
}
