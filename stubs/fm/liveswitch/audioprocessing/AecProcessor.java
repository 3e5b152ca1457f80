// Stand-in for fm.liveswitch.audioprocessing.AecProcessor of the LiveSwitch SDK (not served here):
// echo cancellation for a config and a round-trip delay in ms. No audio runs in this build.
package fm.liveswitch.audioprocessing;

import fm.liveswitch.AecPipe;
import fm.liveswitch.AudioConfig;

public class AecProcessor extends AecPipe {
    public AecProcessor(AudioConfig config, int bufferDelay) {
    }
}
