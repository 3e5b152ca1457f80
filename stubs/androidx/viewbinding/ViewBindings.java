// Stand-in for androidx.viewbinding.ViewBindings (Google's view-binding library is not served here).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Finds a view among the children of a root, as the generated bindings do. */
public final class ViewBindings {
  private ViewBindings() {}

  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup rootViewGroup = (ViewGroup) rootView;
    for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
      T view = rootViewGroup.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
