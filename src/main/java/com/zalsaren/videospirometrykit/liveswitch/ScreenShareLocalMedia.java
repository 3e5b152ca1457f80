/*
 * Local media that sends the device screen, captured through a MediaProjection, as video and shows
 * the local preview in an OpenGL view. The constructor stores the context and projection source,
 * may set simulcast encodings, and then calls initialize.
 */
package com.zalsaren.videospirometrykit.liveswitch;

import android.content.Context;
import android.media.projection.MediaProjection;
import android.widget.FrameLayout;

import fm.liveswitch.VideoEncodingConfig;
import fm.liveswitch.VideoSource;
import fm.liveswitch.ViewSink;
import fm.liveswitch.android.MediaProjectionSource;
import fm.liveswitch.android.OpenGLSink;

public class ScreenShareLocalMedia extends LocalMedia<FrameLayout> {

    private MediaProjectionSource projectionSource;

    public ScreenShareLocalMedia(MediaProjection projection, Context context, boolean getAudio, boolean getVideo, boolean mRear, AecContext mAecContext, boolean simulcast) {
        super(context, getAudio, getVideo, mRear, mAecContext);
        this.context = context;
        this.projectionSource = new MediaProjectionSource(projection, context, 1d);

        // With simulcast there are three layers: full scale at bitrate 1024 and 30 fps, half scale
        // at 512 and 15 fps, and quarter scale at 256 and 7.5 fps, which starts deactivated.
        if (simulcast) {
            VideoEncodingConfig[] encodingConfigs = new VideoEncodingConfig[3];

            encodingConfigs[0] = new VideoEncodingConfig();
            encodingConfigs[0].setBitrate(1024);
            encodingConfigs[0].setFrameRate(30);

            encodingConfigs[1] = new VideoEncodingConfig();
            encodingConfigs[1].setBitrate(512);
            encodingConfigs[1].setFrameRate(15);
            encodingConfigs[1].setScale(.5);

            encodingConfigs[2] = new VideoEncodingConfig();
            encodingConfigs[2].setDeactivated(true);
            encodingConfigs[2].setBitrate(256);
            encodingConfigs[2].setFrameRate(7.5);
            encodingConfigs[2].setScale(.25);

            this.setVideoEncodings(encodingConfigs);
        }

        // Called last, once projectionSource and the encodings are set, because createVideoSource
        // returns that field.
        super.initialize();
    }

    @Override
    protected VideoSource createVideoSource() {
        return this.projectionSource;
    }

    @Override
    protected ViewSink<FrameLayout> createViewSink() {
        return new OpenGLSink(this.context);
    }
}
