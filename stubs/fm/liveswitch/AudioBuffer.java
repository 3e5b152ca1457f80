// Stand-in for fm.liveswitch.AudioBuffer of the LiveSwitch SDK (not served here).
package fm.liveswitch;

public class AudioBuffer {
    private final DataBuffer dataBuffer;

    public AudioBuffer(DataBuffer dataBuffer, AudioFormat format) {
        this.dataBuffer = dataBuffer;
    }

    public DataBuffer getDataBuffer() {
        return dataBuffer;
    }

    /** DataBufferPool reuses nothing, so there is nothing to give back. */
    public void free() {
    }
}
