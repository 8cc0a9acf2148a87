/*
 * Binds the follow-guide popup layout: a ConstraintLayout root that holds a FrameLayout popup and
 * an AppCompatTextView content. Each inflate overload builds the layout and passes the root to
 * bind. bind casts the root, then looks up the two children, and throws a NullPointerException
 * that names the first missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PopFollowGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The same object as root, because bind casts rootView once and passes it twice. layout and
   * getRoot therefore always return one view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FrameLayout popup;

  @NonNull
  public final AppCompatTextView content;

  private PopFollowGuideBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout,
      @NonNull FrameLayout popup, @NonNull AppCompatTextView content) {
    this.root = root;
    this.layout = layout;
    this.popup = popup;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopFollowGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFollowGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request, so the binding's root is the popup layout
    // itself and never parent.
    View root = inflater.inflate(R.layout.pop_follow_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFollowGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      // The root is not found by id, so it is never reported as missing. A root of another class
      // fails this cast with a ClassCastException before any lookup runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.fl_pop;
      FrameLayout popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }

      // Only checked when fl_pop was found, so the message never names tv_content while fl_pop is
      // also absent.
      id = R.id.tv_content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // rootView is cast again here. The second cast yields the same object already held in
      // layout.
      return new PopFollowGuideBinding((ConstraintLayout) rootView, layout, popup, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
