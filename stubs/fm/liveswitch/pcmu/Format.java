// Stand-in for fm.liveswitch.pcmu.Format of the LiveSwitch SDK (not served here): G.711 mu-law.
package fm.liveswitch.pcmu;

import fm.liveswitch.AudioConfig;

public class Format extends fm.liveswitch.g711.Format {
    public Format() {
        this(getDefaultConfig());
    }

    public Format(AudioConfig config) {
        super(config);
    }
}
