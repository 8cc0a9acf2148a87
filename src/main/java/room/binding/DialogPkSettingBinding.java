/*
 * Holds typed references to the children of the dialog_layout_pk_setting layout. Both inflate
 * overloads inflate that layout and pass its root to bind, which looks up thirteen children in a
 * fixed order and only then calls the private constructor, so an instance never carries a null
 * field. A missing child aborts with a NullPointerException naming the first ID that could not be
 * found.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogPkSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAcceptSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoFocus;

  @NonNull
  public final ImageView ivPkDuration;

  @NonNull
  public final LinearLayout llAcceptNoFocus;

  @NonNull
  public final LinearLayout llAcceptSearch;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility and elevation to the
   * views it references, so hiding pkGroup can hide several of the fields below at once.
   */
  @NonNull
  public final Group pkGroup;

  @NonNull
  public final TextView tvPkAcceptInvite;

  @NonNull
  public final TextView tvPkAssign;

  @NonNull
  public final TextView tvPkDuration;

  @NonNull
  public final TextView tvPkSet;

  @NonNull
  public final TextView tvTitle;

  /**
   * A ViewStub stays in the hierarchy only until it is inflated; after ViewStub.inflate it is
   * replaced, and this reference no longer points at an attached view.
   */
  @NonNull
  public final ViewStub vsEmptyLayout;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private DialogPkSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAcceptSearch, @NonNull ImageView ivBack, @NonNull ImageView ivNoFocus,
      @NonNull ImageView ivPkDuration, @NonNull LinearLayout llAcceptNoFocus,
      @NonNull LinearLayout llAcceptSearch, @NonNull Group pkGroup,
      @NonNull TextView tvPkAcceptInvite, @NonNull TextView tvPkAssign,
      @NonNull TextView tvPkDuration, @NonNull TextView tvPkSet, @NonNull TextView tvTitle,
      @NonNull ViewStub vsEmptyLayout) {
    this.rootView = rootView;
    this.ivAcceptSearch = ivAcceptSearch;
    this.ivBack = ivBack;
    this.ivNoFocus = ivNoFocus;
    this.ivPkDuration = ivPkDuration;
    this.llAcceptNoFocus = llAcceptNoFocus;
    this.llAcceptSearch = llAcceptSearch;
    this.pkGroup = pkGroup;
    this.tvPkAcceptInvite = tvPkAcceptInvite;
    this.tvPkAssign = tvPkAssign;
    this.tvPkDuration = tvPkDuration;
    this.tvPkSet = tvPkSet;
    this.tvTitle = tvTitle;
    this.vsEmptyLayout = vsEmptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // the parent, if any, only provides LayoutParams until addView below attaches it.
    View root = inflater.inflate(R.layout.dialog_layout_pk_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkSettingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out so its ID can be reported.
    int id;
    missingId: {
      // Lookups follow a fixed order, so if iv_back and tv_title were both absent, the exception
      // would name iv_back, which is checked earlier.
      id = R.id.iv_accept_search;
      ImageView ivAcceptSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivAcceptSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_no_focus;
      ImageView ivNoFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivNoFocus == null) {
        break missingId;
      }

      id = R.id.iv_pk_duration;
      ImageView ivPkDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivPkDuration == null) {
        break missingId;
      }

      id = R.id.ll_accept_no_focus;
      LinearLayout llAcceptNoFocus = ViewBindings.findChildViewById(rootView, id);
      if (llAcceptNoFocus == null) {
        break missingId;
      }

      id = R.id.ll_accept_search;
      LinearLayout llAcceptSearch = ViewBindings.findChildViewById(rootView, id);
      if (llAcceptSearch == null) {
        break missingId;
      }

      id = R.id.pk_group;
      Group pkGroup = ViewBindings.findChildViewById(rootView, id);
      if (pkGroup == null) {
        break missingId;
      }

      id = R.id.tv_pk_accept_invite;
      TextView tvPkAcceptInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvPkAcceptInvite == null) {
        break missingId;
      }

      id = R.id.tv_pk_assign;
      TextView tvPkAssign = ViewBindings.findChildViewById(rootView, id);
      if (tvPkAssign == null) {
        break missingId;
      }

      id = R.id.tv_pk_duration;
      TextView tvPkDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPkDuration == null) {
        break missingId;
      }

      id = R.id.tv_pk_set;
      TextView tvPkSet = ViewBindings.findChildViewById(rootView, id);
      if (tvPkSet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vs_empty_layout;
      // Binding a root whose stub was already inflated can fail here, since ViewStub.inflate
      // removes the stub from its parent and the search then no longer finds a ViewStub under this
      // ID.
      ViewStub vsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyLayout == null) {
        break missingId;
      }

      return new DialogPkSettingBinding((ConstraintLayout) rootView, ivAcceptSearch, ivBack,
          ivNoFocus, ivPkDuration, llAcceptNoFocus, llAcceptSearch, pkGroup, tvPkAcceptInvite,
          tvPkAssign, tvPkDuration, tvPkSet, tvTitle, vsEmptyLayout);
    }
    // The numeric ID is turned into its resource name, so a missing tv_pk_set gives a message
    // ending in :id/tv_pk_set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
