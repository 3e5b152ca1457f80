// Stand-in for fm.liveswitch.pcm.Format of the LiveSwitch SDK (not served here): 16-bit
// little-endian PCM.
package fm.liveswitch.pcm;

import fm.liveswitch.AudioConfig;
import fm.liveswitch.AudioFormat;

public class Format extends AudioFormat {
    public Format(AudioConfig config) {
        super(config, 16, true);
    }
}
