// Stand-in for fm.liveswitch.AecContext of the LiveSwitch SDK (not served here): the echo
// canceller and the output sink a subclass supplies. No audio runs in this build.
package fm.liveswitch;

public abstract class AecContext {
    protected abstract AecPipe createProcessor();

    protected abstract AudioSink createOutputMixerSink(AudioConfig config);
}
