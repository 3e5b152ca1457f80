// Stand-in for fm.liveswitch.android.AudioTrackSink of the LiveSwitch SDK (not served here): plays
// nothing; its buffer delay is that of Android's smallest AudioTrack buffer.
package fm.liveswitch.android;

import android.media.AudioFormat;
import android.media.AudioTrack;

import fm.liveswitch.AudioConfig;
import fm.liveswitch.AudioSink;

public class AudioTrackSink extends AudioSink {
    public AudioTrackSink(AudioConfig config) {
    }

    /** In ms: the minimum buffer in bytes over the 16-bit byte rate of the config. */
    public static int getBufferDelay(AudioConfig config) {
        int mask = config.getChannelCount() == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int bytes = AudioTrack.getMinBufferSize(config.getClockRate(), mask, AudioFormat.ENCODING_PCM_16BIT);
        return bytes * 1000 / (config.getClockRate() * config.getChannelCount() * 2);
    }
}
