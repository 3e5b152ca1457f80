/*
 * Base for a session's local media: it keeps the context and the video flag, and initialize() asks
 * the subclass for a video source and a view sink only when video was requested. The constructor
 * does not call initialize(), so a subclass calls it once it is ready to build those two objects.
 */
package com.zalsaren.videospirometrykit.liveswitch;

import android.content.Context;

import fm.liveswitch.VideoEncodingConfig;
import fm.liveswitch.VideoSource;
import fm.liveswitch.ViewSink;

/**
 * Local media of a session. Subclasses choose the video source and the view that previews it.
 */
public abstract class LocalMedia<T> {

    protected Context context;
    private final boolean video;
    private VideoEncodingConfig[] videoEncodings;
    private VideoSource videoSource;
    private ViewSink<T> viewSink;

    public LocalMedia(Context context, boolean audio, boolean video, boolean rear, AecContext aecContext) {
        this.context = context;
        this.video = video;
    }

    public void setVideoEncodings(VideoEncodingConfig[] videoEncodings) {
        this.videoEncodings = videoEncodings;
    }

    /**
     * Builds the video track from the subclass's source and sink; without video nothing is built.
     */
    protected void initialize() {
        // With video false both fields stay null and neither factory method is called.
        if (video) {
            videoSource = createVideoSource();
            viewSink = createViewSink();
        }
    }

    protected abstract VideoSource createVideoSource();

    protected abstract ViewSink<T> createViewSink();
}
