// Stand-in for androidx.viewbinding.ViewBinding (Google's view-binding library is not served here).
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one layout. */
public interface ViewBinding {
  View getRoot();
}
