// Stand-in for fm.liveswitch.android.AudioRecordSource of the LiveSwitch SDK (not served here):
// only the buffer delay, that of Android's smallest AudioRecord buffer; nothing is recorded.
package fm.liveswitch.android;

import android.media.AudioFormat;
import android.media.AudioRecord;

import fm.liveswitch.AudioConfig;

public class AudioRecordSource {
    /** In ms: the minimum buffer in bytes over the 16-bit byte rate of the config. */
    public static int getBufferDelay(AudioConfig config) {
        int mask = config.getChannelCount() == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int bytes = AudioRecord.getMinBufferSize(config.getClockRate(), mask, AudioFormat.ENCODING_PCM_16BIT);
        return bytes * 1000 / (config.getClockRate() * config.getChannelCount() * 2);
    }
}
