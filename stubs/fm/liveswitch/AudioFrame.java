// Stand-in for fm.liveswitch.AudioFrame of the LiveSwitch SDK (not served here): the buffers one
// frame has had along the pipeline, the newest last.
package fm.liveswitch;

import java.util.ArrayList;
import java.util.List;

public class AudioFrame {
    private final List<AudioBuffer> buffers = new ArrayList<>();

    public void addBuffer(AudioBuffer buffer) {
        buffers.add(buffer);
    }

    AudioBuffer getLastBuffer() {
        return buffers.get(buffers.size() - 1);
    }
}
