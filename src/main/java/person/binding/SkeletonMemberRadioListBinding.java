/*
 * Gives typed access to six SkeletonRectView children, srv1 through srv6, under a
 * SkeletonConstraintLayout root. The inflate overloads inflate this layout and pass its root to
 * bind. bind finds srv_1 through srv_6 in that order and either returns all six or throws a
 * NullPointerException naming the first absent id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class SkeletonMemberRadioListBinding implements ViewBinding {
  /**
   * bind casts the root to SkeletonConstraintLayout, so the layout's top element must be that
   * class or a subclass of it.
   */
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srv1;

  @NonNull
  public final SkeletonRectView srv2;

  @NonNull
  public final SkeletonRectView srv3;

  @NonNull
  public final SkeletonRectView srv4;

  @NonNull
  public final SkeletonRectView srv5;

  @NonNull
  public final SkeletonRectView srv6;

  private SkeletonMemberRadioListBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonRectView srv1, @NonNull SkeletonRectView srv2,
      @NonNull SkeletonRectView srv3, @NonNull SkeletonRectView srv4,
      @NonNull SkeletonRectView srv5, @NonNull SkeletonRectView srv6) {
    this.rootView = rootView;
    this.srv1 = srv1;
    this.srv2 = srv2;
    this.srv3 = srv3;
    this.srv4 = srv4;
    this.srv5 = srv5;
    this.srv6 = srv6;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonMemberRadioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonMemberRadioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies LayoutParams. Attaching, when
    // requested, happens through the addView below.
    View root = inflater.inflate(R.layout.skeleton_item_member_radio_list, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonMemberRadioListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, with srv_1 and srv_2 present and srv_3 absent, id is left holding R.id.srv_3
    // and srv_4 through srv_6 are never searched.
    missingId: {
      id = R.id.srv_1;
      // Searches only beneath the root and returns null when no view there has this id.
      SkeletonRectView srv1 = ViewBindings.findChildViewById(rootView, id);
      if (srv1 == null) {
        break missingId;
      }

      id = R.id.srv_2;
      SkeletonRectView srv2 = ViewBindings.findChildViewById(rootView, id);
      if (srv2 == null) {
        break missingId;
      }

      id = R.id.srv_3;
      SkeletonRectView srv3 = ViewBindings.findChildViewById(rootView, id);
      if (srv3 == null) {
        break missingId;
      }

      id = R.id.srv_4;
      SkeletonRectView srv4 = ViewBindings.findChildViewById(rootView, id);
      if (srv4 == null) {
        break missingId;
      }

      id = R.id.srv_5;
      SkeletonRectView srv5 = ViewBindings.findChildViewById(rootView, id);
      if (srv5 == null) {
        break missingId;
      }

      id = R.id.srv_6;
      SkeletonRectView srv6 = ViewBindings.findChildViewById(rootView, id);
      if (srv6 == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a root of the wrong type throws
      // ClassCastException only once every child is found.
      return new SkeletonMemberRadioListBinding((SkeletonConstraintLayout) rootView, srv1, srv2,
          srv3, srv4, srv5, srv6);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
