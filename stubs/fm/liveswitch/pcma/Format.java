// Stand-in for fm.liveswitch.pcma.Format of the LiveSwitch SDK (not served here): G.711 A-law.
package fm.liveswitch.pcma;

import fm.liveswitch.AudioConfig;

public class Format extends fm.liveswitch.g711.Format {
    public Format(AudioConfig config) {
        super(config);
    }
}
