/*
 * Binds the guardian gift card layout to eleven typed fields: a close icon, title, question icon,
 * date, image, gift content list, remind button, view-all text, a bottom barrier and two groups.
 * inflate puts the layout's views directly into the given parent and binds that parent, so getRoot
 * returns the caller's own view. bind resolves the eleven ids in a fixed order and throws, naming
 * the first absent one. The binding keeps no state beyond these final references.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveLayoutGuardianGiftCardBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; when created through inflate this is the parent that received
   * the layout's children.
   */
  @NonNull
  private final View rootView;

  /**
   * Barrier and Group are ConstraintLayout helpers rather than drawn content, yet bind still
   * requires each one to be present.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatButton btnRemind;

  @NonNull
  public final Group groupOpen;

  @NonNull
  public final Group groupUnopen;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageFilterView ivImg;

  @NonNull
  public final AppCompatImageView ivTitleQuestion;

  @NonNull
  public final RecyclerView rvGiftContent;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvViewAll;

  /**
   * Private; bind is the only caller and passes the views in the same order as the fields are
   * declared.
   */
  private LiveLayoutGuardianGiftCardBinding(@NonNull View rootView,
      @NonNull Barrier bottomBarrier, @NonNull AppCompatButton btnRemind,
      @NonNull Group groupOpen, @NonNull Group groupUnopen,
      @NonNull AppCompatImageView ivClose, @NonNull ImageFilterView ivImg,
      @NonNull AppCompatImageView ivTitleQuestion, @NonNull RecyclerView rvGiftContent,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvViewAll) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.btnRemind = btnRemind;
    this.groupOpen = groupOpen;
    this.groupUnopen = groupUnopen;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.ivTitleQuestion = ivTitleQuestion;
    this.rvGiftContent = rvGiftContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutGuardianGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The non-null annotation is not enforced at runtime, so this check stops with the parameter
    // name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent and ignores the return value; bind then searches
    // under parent for each id.
    inflater.inflate(R.layout.live_layout_guardian_gift_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveLayoutGuardianGiftCardBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in 'id'.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if both tv_date and tv_title are
      // missing, the exception names tv_date because it is checked first.
      id = R.id.bar_bottom;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.btn_remind;
      AppCompatButton btnRemind = ViewBindings.findChildViewById(rootView, id);
      if (btnRemind == null) {
        break missingId;
      }

      id = R.id.group_open;
      Group groupOpen = ViewBindings.findChildViewById(rootView, id);
      if (groupOpen == null) {
        break missingId;
      }

      id = R.id.group_unopen;
      Group groupUnopen = ViewBindings.findChildViewById(rootView, id);
      if (groupUnopen == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_title_question;
      AppCompatImageView ivTitleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleQuestion == null) {
        break missingId;
      }

      id = R.id.rv_gift_content;
      RecyclerView rvGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      AppCompatTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      return new LiveLayoutGuardianGiftCardBinding(rootView, bottomBarrier, btnRemind, groupOpen,
          groupUnopen, ivClose, ivImg, ivTitleQuestion, rvGiftContent, tvDate, tvTitle, tvViewAll);
    }
    // getResourceName returns the full package, type and entry name of the id, so the message
    // points at the exact layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
