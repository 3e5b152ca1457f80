// Stand-in for fm.liveswitch.android.OpenGLSink of the LiveSwitch SDK (not served here). Nothing is
// rendered in this build.
package fm.liveswitch.android;

import android.content.Context;
import android.widget.FrameLayout;

import fm.liveswitch.ViewSink;

public class OpenGLSink extends ViewSink<FrameLayout> {
    public OpenGLSink(Context context) {
    }
}
