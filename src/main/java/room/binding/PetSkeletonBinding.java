/*
 * Binds the placeholder shapes of a pet loading skeleton: fifteen SkeletonRectView children under
 * a SkeletonConstraintLayout root. The inflate overloads inflate the layout and pass the root to
 * bind. bind finds each child by ID in declaration order and throws a NullPointerException naming
 * the first one absent. The private constructor stores each reference in a final field, so callers
 * read the views directly without further lookups.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

/**
 * All sixteen fields are non-null after construction, since bind calls the constructor only once
 * every lookup has succeeded.
 */
public final class PetSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  /**
   * Bound to the ID skeletonRectView, unlike the other fourteen children, whose IDs start with
   * srv_.
   */
  @NonNull
  public final SkeletonRectView skeletonBlock;

  /**
   * skeletonLine1 through skeletonLine8 map one to one to srv_line_1 through srv_line_8.
   */
  @NonNull
  public final SkeletonRectView skeletonLine1;

  @NonNull
  public final SkeletonRectView skeletonLine2;

  @NonNull
  public final SkeletonRectView skeletonLine3;

  @NonNull
  public final SkeletonRectView skeletonLine4;

  @NonNull
  public final SkeletonRectView skeletonLine5;

  @NonNull
  public final SkeletonRectView skeletonLine6;

  @NonNull
  public final SkeletonRectView skeletonLine7;

  @NonNull
  public final SkeletonRectView skeletonLine8;

  @NonNull
  public final SkeletonRectView skeletonRect;

  /**
   * skeletonRound1 through skeletonRound5 map to srv_round_1 through srv_round_5.
   */
  @NonNull
  public final SkeletonRectView skeletonRound1;

  @NonNull
  public final SkeletonRectView skeletonRound2;

  @NonNull
  public final SkeletonRectView skeletonRound3;

  @NonNull
  public final SkeletonRectView skeletonRound4;

  @NonNull
  public final SkeletonRectView skeletonRound5;

  /**
   * Parameter order must match the argument order in bind. All fifteen children share one type, so
   * a swap would still compile but would bind views to the wrong fields.
   */
  private PetSkeletonBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonRectView skeletonBlock, @NonNull SkeletonRectView skeletonLine1,
      @NonNull SkeletonRectView skeletonLine2, @NonNull SkeletonRectView skeletonLine3,
      @NonNull SkeletonRectView skeletonLine4, @NonNull SkeletonRectView skeletonLine5,
      @NonNull SkeletonRectView skeletonLine6, @NonNull SkeletonRectView skeletonLine7,
      @NonNull SkeletonRectView skeletonLine8, @NonNull SkeletonRectView skeletonRect,
      @NonNull SkeletonRectView skeletonRound1, @NonNull SkeletonRectView skeletonRound2,
      @NonNull SkeletonRectView skeletonRound3, @NonNull SkeletonRectView skeletonRound4,
      @NonNull SkeletonRectView skeletonRound5) {
    this.rootView = rootView;
    this.skeletonBlock = skeletonBlock;
    this.skeletonLine1 = skeletonLine1;
    this.skeletonLine2 = skeletonLine2;
    this.skeletonLine3 = skeletonLine3;
    this.skeletonLine4 = skeletonLine4;
    this.skeletonLine5 = skeletonLine5;
    this.skeletonLine6 = skeletonLine6;
    this.skeletonLine7 = skeletonLine7;
    this.skeletonLine8 = skeletonLine8;
    this.skeletonRect = skeletonRect;
    this.skeletonRound1 = skeletonRound1;
    this.skeletonRound2 = skeletonRound2;
    this.skeletonRound3 = skeletonRound3;
    this.skeletonRound4 = skeletonRound4;
    this.skeletonRound5 = skeletonRound5;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only lends layout parameters. Attaching is done by the
    // addView below, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.live_skeleton_layout_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetSkeletonBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so the break carries it to the error path. For
    // example, if srv_line_3 is missing, skeletonRectView, srv_line_1 and srv_line_2 are found,
    // the chain stops at srv_line_3, and the eleven lookups after it are skipped.
    int id;
    missingId: {
      id = R.id.skeletonRectView;
      SkeletonRectView skeletonBlock = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBlock == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView skeletonLine1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLine1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView skeletonLine2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLine2 == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView skeletonLine3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLine3 == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView skeletonLine4 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLine4 == null) {
        break missingId;
      }

      id = R.id.srv_line_5;
      SkeletonRectView skeletonLine5 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLine5 == null) {
        break missingId;
      }

      id = R.id.srv_line_6;
      SkeletonRectView skeletonLine6 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLine6 == null) {
        break missingId;
      }

      id = R.id.srv_line_7;
      SkeletonRectView skeletonLine7 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLine7 == null) {
        break missingId;
      }

      id = R.id.srv_line_8;
      SkeletonRectView skeletonLine8 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLine8 == null) {
        break missingId;
      }

      id = R.id.srv_rect;
      SkeletonRectView skeletonRect = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRect == null) {
        break missingId;
      }

      id = R.id.srv_round_1;
      SkeletonRectView skeletonRound1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRound1 == null) {
        break missingId;
      }

      id = R.id.srv_round_2;
      SkeletonRectView skeletonRound2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRound2 == null) {
        break missingId;
      }

      id = R.id.srv_round_3;
      SkeletonRectView skeletonRound3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRound3 == null) {
        break missingId;
      }

      id = R.id.srv_round_4;
      SkeletonRectView skeletonRound4 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRound4 == null) {
        break missingId;
      }

      id = R.id.srv_round_5;
      SkeletonRectView skeletonRound5 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRound5 == null) {
        break missingId;
      }

      // The root is cast to SkeletonConstraintLayout, so a root of another type throws
      // ClassCastException here even when all children were found.
      return new PetSkeletonBinding((SkeletonConstraintLayout) rootView, skeletonBlock,
          skeletonLine1, skeletonLine2, skeletonLine3, skeletonLine4, skeletonLine5, skeletonLine6,
          skeletonLine7, skeletonLine8, skeletonRect, skeletonRound1, skeletonRound2, skeletonRound3,
          skeletonRound4, skeletonRound5);
    }
    // getResourceName turns the numeric ID into its resource name for the message. This line is
    // reached only through a break, so id has been set by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
