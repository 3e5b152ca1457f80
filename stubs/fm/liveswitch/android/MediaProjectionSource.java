// Stand-in for fm.liveswitch.android.MediaProjectionSource of the LiveSwitch SDK (not served here):
// screen capture as a video source. Nothing is captured in this build.
package fm.liveswitch.android;

import android.content.Context;
import android.media.projection.MediaProjection;

import fm.liveswitch.VideoSource;

public class MediaProjectionSource extends VideoSource {
    public MediaProjectionSource(MediaProjection projection, Context context, double scale) {
    }
}
