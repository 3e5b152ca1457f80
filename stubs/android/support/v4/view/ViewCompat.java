// Stand-in for the old support library's android.support.v4.view.ViewCompat (not served here):
// only the call GraphView 4.2.2 makes.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
