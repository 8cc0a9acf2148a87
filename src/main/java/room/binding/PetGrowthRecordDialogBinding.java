/*
 * Binds the pet growth record dialog: a ConstraintLayout root with a background and title image, a
 * confirm text, an empty-state ViewStub and a SwipeToLoadLayout that contains a refresh header, a
 * load-more footer and the recycler view as its swipe target. inflate creates the dialog view
 * detached, adds it to the parent only when attachToParent is true, then passes the root to bind.
 * bind looks up all ten children in a fixed order and builds the binding only when every one is
 * found; otherwise it throws with the name of the first missing id. Layout helpers such as the
 * Barrier and the Space count as required too.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class PetGrowthRecordDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier barrierBottom;

  /**
   * Once inflated, a ViewStub removes itself and is replaced by its content, so keep the View its
   * inflate call returns; this field still refers to the removed stub.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final ImageFilterView ivBg;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final Space spaceBottom;

  /**
   * The header and footer are held as plain Views, so any view class with these ids passes the
   * lookup; typing is left to whoever uses them.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  /**
   * The swipe target, header, footer and layout are all searched from the dialog root, so they
   * only have to be descendants of it, at any depth.
   */
  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final AppCompatTextView tvConfirm;

  private PetGrowthRecordDialogBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier barrierBottom, @NonNull ViewStub emptyStub, @NonNull ImageFilterView ivBg,
      @NonNull AppCompatImageView ivTitle, @NonNull Space spaceBottom,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull AppCompatTextView tvConfirm) {
    this.root = root;
    this.barrierBottom = barrierBottom;
    this.emptyStub = emptyStub;
    this.ivBg = ivBg;
    this.ivTitle = ivTitle;
    this.spaceBottom = spaceBottom;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PetGrowthRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetGrowthRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; with the one-argument inflate it is
    // null and the dialog view stays detached.
    View root = inflater.inflate(R.layout.live_dialog_pet_growth_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetGrowthRecordDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so if barrier_bottom is found but empty_view is not, the
    // exception names empty_view and skips the remaining eight lookups.
    missingId: {
      id = R.id.barrier_bottom;
      // A Barrier only positions other views, yet a missing barrier_bottom still makes bind throw
      // like any other absent child.
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageFilterView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails at this cast with a
      // ClassCastException rather than the missing-id message.
      return new PetGrowthRecordDialogBinding((ConstraintLayout) rootView, barrierBottom,
          emptyStub, ivBg, ivTitle, spaceBottom, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout, tvConfirm);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
