/*
 * Binds the second privacy protocol dialog layout, a FrameLayout root holding a scroll view, the
 * privacy text and a gradient view. inflate builds the root unattached, adds it to parent on
 * request, and passes it to bind. bind looks the three children up in order and throws with the
 * resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class TwicePrivacyProtocolDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up as R.id.max_scroll_view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView privacyContent;

  /**
   * Looked up as R.id.view_gradient.
   */
  @NonNull
  public final View gradientView;

  private TwicePrivacyProtocolDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView scrollView, @NonNull TextView privacyContent, @NonNull View gradientView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.privacyContent = privacyContent;
    this.gradientView = gradientView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwicePrivacyProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwicePrivacyProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attachment happens below when the flag is set.
    View root = inflater.inflate(R.layout.dialog_twice_user_privacy_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwicePrivacyProtocolDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Order matters for the message: if the scroll view is missing, the text and gradient lookups
    // never run and max_scroll_view is reported.
    missingId: {
      id = R.id.max_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_twice_privacy_content;
      TextView privacyContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyContent == null) {
        break missingId;
      }

      id = R.id.view_gradient;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new TwicePrivacyProtocolDialogBinding((FrameLayout) rootView, scrollView,
          privacyContent, gradientView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
