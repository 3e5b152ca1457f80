// Stand-in for fm.liveswitch.android.LayoutManager of the LiveSwitch SDK (not served here): lays out
// the video views in a container. No video is rendered in this build, so it adds none.
package fm.liveswitch.android;

import android.view.ViewGroup;

public class LayoutManager {
    public LayoutManager(ViewGroup container) {
    }
}
