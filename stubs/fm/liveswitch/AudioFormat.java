// Stand-in for fm.liveswitch.AudioFormat of the LiveSwitch SDK (not served here): a sample format
// at a given config.
package fm.liveswitch;

public class AudioFormat {
    private final AudioConfig config;
    private final int bitsPerSample;
    private final boolean littleEndian;

    protected AudioFormat(AudioConfig config, int bitsPerSample, boolean littleEndian) {
        this.config = config;
        this.bitsPerSample = bitsPerSample;
        this.littleEndian = littleEndian;
    }

    public AudioConfig getConfig() {
        return config;
    }

    public boolean getLittleEndian() {
        return littleEndian;
    }

    /** In kbps, e.g. 64 for 8-bit samples at 8000 Hz mono. */
    public int getMaxBitrate() {
        return config.getClockRate() * config.getChannelCount() * bitsPerSample / 1000;
    }
}
