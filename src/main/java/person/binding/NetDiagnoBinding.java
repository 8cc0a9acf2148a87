/*
 * Binds the activity_net_diagno screen: a title bar, a button, a scroll view and a text view under
 * a LinearLayout root. inflate builds the layout and passes its root to bind. bind finds each
 * child by ID and throws with the resource name of the first one missing. contentLayout is not a
 * separate child; it is another reference to the root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class NetDiagnoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The constructor takes titleBar second and button third, which differs from the field
   * declaration order. Callers must follow the parameter list, not the field list.
   */
  private NetDiagnoBinding(@NonNull LinearLayout root, @NonNull TitleBar titleBar,
      @NonNull Button button, @NonNull LinearLayout contentLayout,
      @NonNull ScrollView scrollView, @NonNull TextView contentText) {
    this.root = root;
    this.button = button;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.contentText = contentText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NetDiagnoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetDiagnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_net_diagno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetDiagnoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title bar is found under the activity_setting_title ID. Renaming that ID in the layout
      // would make this lookup return null and throw.
      id = R.id.activity_setting_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.btn;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // contentLayout is the root itself, cast without any ID lookup. This step cannot trigger the
      // missing-view error, but it throws ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // root and contentLayout end up as the same LinearLayout object, so changes through either
      // field affect one view.
      return new NetDiagnoBinding((LinearLayout) rootView, titleBar, button, contentLayout,
          scrollView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
