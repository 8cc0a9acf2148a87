/*
 * Binds the anchor-rank dialog layout: a frame, a tab layout, two image buttons and a LinearLayout
 * under a ConstraintLayout root. bind resolves those five children by ID in a fixed order and
 * throws at the first absent one. contentLayout is never looked up, because it is the root itself.
 * As a result, contentLayout and getRoot return one object.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class DialogLiveAnchorRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, since bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout rankFrame;

  @NonNull
  public final KilaTabLayout rankTabLayout;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final ImageButton rulesButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  private DialogLiveAnchorRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout rankFrame,
      @NonNull KilaTabLayout rankTabLayout, @NonNull ImageButton refreshButton,
      @NonNull ImageButton rulesButton, @NonNull LinearLayout buttonsLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rankFrame = rankFrame;
    this.rankTabLayout = rankTabLayout;
    this.refreshButton = refreshButton;
    this.rulesButton = rulesButton;
    this.buttonsLayout = buttonsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveAnchorRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveAnchorRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, only when asked. When attachToParent is true, parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_live_anchor_rank_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveAnchorRankBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any child lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any missing child can be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // findChildViewById searches below the root, so the frame is found even when nested deeper.
      id = R.id.fragment_anchor_rank_framelayout;
      FrameLayout rankFrame = ViewBindings.findChildViewById(rootView, id);
      if (rankFrame == null) {
        break missingId;
      }

      id = R.id.fragment_anchor_rank_tabLayout;
      KilaTabLayout rankTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankTabLayout == null) {
        break missingId;
      }

      id = R.id.live_dialog_anchor_rank_refresh;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.live_dialog_anchor_rank_rules;
      ImageButton rulesButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesButton == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. Both casts yield the same reference that
      // contentLayout already holds.
      return new DialogLiveAnchorRankBinding((ConstraintLayout) rootView, contentLayout, rankFrame,
          rankTabLayout, refreshButton, rulesButton, buttonsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
