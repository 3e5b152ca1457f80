// Stand-in for fm.liveswitch.VideoEncodingConfig of the LiveSwitch SDK (not served here): one
// encoding layer's settings. No video is encoded in this build.
package fm.liveswitch;

public class VideoEncodingConfig {
    private int bitrate;
    private double frameRate;
    private double scale = 1;
    private boolean deactivated;

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFrameRate(double frameRate) {
        this.frameRate = frameRate;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setDeactivated(boolean deactivated) {
        this.deactivated = deactivated;
    }
}
