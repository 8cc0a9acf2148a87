/*
 * Binds a record-list layout with a ConstraintLayout root. inflate builds it unattached,
 * optionally adds it to a parent, and passes the root to bind. bind finds thirteen required views
 * beneath the root in a fixed order before it builds the binding. The first absent id aborts the
 * whole bind with an exception naming it, so a binding either holds every view or is never
 * created.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class GuardGiftRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgGiftType;

  /**
   * A ConstraintLayout helper that refers to other views by id; changing its visibility applies to
   * each view it refers to.
   */
  @NonNull
  public final Group groupGiftType;

  @NonNull
  public final AppCompatImageView ivBackBtn;

  @NonNull
  public final AppCompatImageView ivGiftType;

  @NonNull
  public final AppCompatImageView ivGuardGiftBg;

  @NonNull
  public final AppCompatImageView ivGuardGiftTopBg;

  /**
   * This field and swipeRefreshHeader are typed only as View, so callers need a cast to use
   * anything beyond the View API.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final AppCompatTextView tvGiftType;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the stub object itself; once the stub is inflated it replaces itself in the hierarchy,
   * and this field then refers to a view no longer on screen.
   */
  @NonNull
  public final ViewStub vsEmptyLayout;

  /**
   * Parameters follow the field order, and several share a type, so a swapped argument in bind
   * would still compile and bind the wrong view silently.
   */
  private GuardGiftRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGiftType,
      @NonNull Group groupGiftType, @NonNull AppCompatImageView ivBackBtn,
      @NonNull AppCompatImageView ivGiftType, @NonNull AppCompatImageView ivGuardGiftBg,
      @NonNull AppCompatImageView ivGuardGiftTopBg, @NonNull View swipeLoadMoreFooter,
      @NonNull View swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull AppCompatTextView tvGiftType,
      @NonNull AppCompatTextView tvTitle, @NonNull ViewStub vsEmptyLayout) {
    this.rootView = rootView;
    this.bgGiftType = bgGiftType;
    this.groupGiftType = groupGiftType;
    this.ivBackBtn = ivBackBtn;
    this.ivGiftType = ivGiftType;
    this.ivGuardGiftBg = ivGuardGiftBg;
    this.ivGuardGiftTopBg = ivGuardGiftTopBg;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvGiftType = tvGiftType;
    this.tvTitle = tvTitle;
    this.vsEmptyLayout = vsEmptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching happens through addView, so bind always
    // receives the layout's own root rather than the parent. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_guard_gift_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardGiftRecordBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    // The order of these lookups decides which id is reported when several views are missing: only
    // the first absent one in this sequence, starting with bg_gift_type, appears in the message.
    missingId: {
      id = R.id.bg_gift_type;
      View bgGiftType = ViewBindings.findChildViewById(rootView, id);
      if (bgGiftType == null) {
        break missingId;
      }

      id = R.id.group_gift_type;
      // The result type is inferred from the variable, so a view with this id that is not a Group
      // throws ClassCastException here instead of being reported as missing.
      Group groupGiftType = ViewBindings.findChildViewById(rootView, id);
      if (groupGiftType == null) {
        break missingId;
      }

      id = R.id.iv_back_btn;
      AppCompatImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.iv_gift_type;
      AppCompatImageView ivGiftType = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftType == null) {
        break missingId;
      }

      id = R.id.iv_guard_gift_bg;
      AppCompatImageView ivGuardGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardGiftBg == null) {
        break missingId;
      }

      id = R.id.iv_guard_gift_top_bg;
      AppCompatImageView ivGuardGiftTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardGiftTopBg == null) {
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
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_gift_type;
      AppCompatTextView tvGiftType = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vs_empty_layout;
      ViewStub vsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirteen children are found, so a root
      // of another type throws ClassCastException at this point.
      return new GuardGiftRecordBinding((ConstraintLayout) rootView, bgGiftType, groupGiftType,
          ivBackBtn, ivGiftType, ivGuardGiftBg, ivGuardGiftTopBg, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvGiftType, tvTitle, vsEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
