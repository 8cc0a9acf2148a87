/*
 * Binds the guardian gift card panel layout to eleven typed fields: an image, title, question
 * icon, date, gift content list, remind button, view-all text, close icon, a bottom barrier and
 * two groups. inflate merges the layout's views into the given parent and then binds that parent,
 * so getRoot returns the caller's own view. bind resolves the ids in a fixed order and throws on
 * the first missing one. Its fields and ids match the gift card binding; only the inflated layout
 * differs.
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

public final class LiveLayoutGuardianGiftCardPanelBinding implements ViewBinding {
  /**
   * Set from bind's argument, which after inflate is the parent rather than a view built from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatButton btnRemind;

  /**
   * A Group lets callers change the visibility of all its referenced views at once through this
   * single helper.
   */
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

  /**
   * Returned as found; no adapter or layout manager is set here, so callers must configure the
   * list before it shows items.
   */
  @NonNull
  public final RecyclerView rvGiftContent;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvViewAll;

  /**
   * Private; instances exist only once bind has found all eleven views.
   */
  private LiveLayoutGuardianGiftCardPanelBinding(@NonNull View rootView,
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
  public static LiveLayoutGuardianGiftCardPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the parameter name, since the non-null annotation alone does not stop a null
    // argument at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates into parent and attaches the result there; the returned view is dropped because
    // bind looks everything up again under parent.
    inflater.inflate(R.layout.live_layout_guardian_gift_card_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveLayoutGuardianGiftCardPanelBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in 'id'.
    int id;
    missingId: {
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

      // Reached only after all eleven lookups returned non-null, so no field of the binding is
      // ever null.
      return new LiveLayoutGuardianGiftCardPanelBinding(rootView, bottomBarrier, btnRemind,
          groupOpen, groupUnopen, ivClose, ivImg, ivTitleQuestion, rvGiftContent, tvDate, tvTitle,
          tvViewAll);
    }
    // For example, if every view before rv_gift_content is found but that one is not, id still
    // holds R.id.rv_gift_content and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
