// Stand-in for fm.liveswitch.AudioEncoder of the LiveSwitch SDK (not served here); bitrates in kbps.
package fm.liveswitch;

public abstract class AudioEncoder extends AudioStep {
    private int targetBitrate;
    private int bitrate;

    public AudioEncoder(AudioFormat inputFormat, AudioFormat outputFormat) {
        super(outputFormat);
    }

    public void setTargetBitrate(int targetBitrate) {
        this.targetBitrate = targetBitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
