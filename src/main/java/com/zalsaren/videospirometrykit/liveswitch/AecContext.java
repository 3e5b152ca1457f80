/*
 * Supplies echo cancellation for LiveSwitch audio: createProcessor builds a 48 kHz stereo
 * canceller set to the device's combined playback and capture buffer delay, and
 * createOutputMixerSink plays mixed remote audio through an Android AudioTrack sink.
 */
package com.zalsaren.videospirometrykit.liveswitch;

import fm.liveswitch.AecPipe;
import fm.liveswitch.AudioConfig;
import fm.liveswitch.AudioSink;
import fm.liveswitch.Log;
import fm.liveswitch.android.AudioRecordSource;
import fm.liveswitch.android.AudioTrackSink;
import fm.liveswitch.audioprocessing.AecProcessor;

public class AecContext extends fm.liveswitch.AecContext {
    @Override
    protected AecPipe createProcessor() {
        AudioConfig audioSourceConfig = new AudioConfig(48000, 2);

        try {
            int audioSinkBufferDelay = AudioTrackSink.getBufferDelay(audioSourceConfig);
            int audioSourceBufferDelay = AudioRecordSource.getBufferDelay(audioSourceConfig);
            // Sound is delayed once by the playback buffer and again by the capture buffer before
            // it comes back in, so the canceller gets the sum.
            int bufferDelay = audioSinkBufferDelay + audioSourceBufferDelay;
            return new AecProcessor(audioSourceConfig, bufferDelay);
        } catch(Exception ex) {
            Log.error("ERROR - " + ex.getMessage());
            // Any failure is logged and null is returned, so no processor is built.
            return null;
        }
    }

    @Override
    protected AudioSink createOutputMixerSink(AudioConfig audioConfig) {
        return new AudioTrackSink(audioConfig);
    }
}
