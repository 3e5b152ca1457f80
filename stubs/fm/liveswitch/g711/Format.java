// Stand-in for fm.liveswitch.g711.Format of the LiveSwitch SDK (not served here): 8-bit G.711
// samples, by default at 8000 Hz mono.
package fm.liveswitch.g711;

import fm.liveswitch.AudioConfig;
import fm.liveswitch.AudioFormat;

public class Format extends AudioFormat {
    public Format(AudioConfig config) {
        super(config, 8, false);
    }

    public static AudioConfig getDefaultConfig() {
        return new AudioConfig(8000, 1);
    }
}
