/*
 * Binds the live_layout_guardian_gift_card layout by inflating it straight into a parent the
 * caller supplies, which then serves as the binding's root. bind finds the eleven children by id
 * under that parent: a Barrier, a button, two Groups, two image views, an ImageFilterView, a
 * RecyclerView and three text views. Any missing child aborts with the name of its id. Because the
 * root is the parent rather than a view of its own, there is no detached inflate and no
 * ConstraintLayout cast.
 */
package room.binding;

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
   * Holds the parent passed to inflate, or whatever view was given to bind, rather than a view
   * from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barBottom;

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
   * Arguments arrive in bind's lookup order, and several share a type: two Groups, two
   * AppCompatImageViews and three AppCompatTextViews. A reordering would still compile but would
   * swap views.
   */
  private LiveLayoutGuardianGiftCardBinding(@NonNull View rootView, @NonNull Barrier barBottom,
      @NonNull AppCompatButton btnRemind, @NonNull Group groupOpen, @NonNull Group groupUnopen,
      @NonNull AppCompatImageView ivClose, @NonNull ImageFilterView ivImg,
      @NonNull AppCompatImageView ivTitleQuestion, @NonNull RecyclerView rvGiftContent,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvViewAll) {
    this.rootView = rootView;
    this.barBottom = barBottom;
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
    // The non-null annotation is not checked at run time, so this check gives a named NPE before
    // inflating, since the inflate call below attaches the views to parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. The returned view is
    // ignored because bind works on parent directly.
    inflater.inflate(R.layout.live_layout_guardian_gift_card, parent);
    // Lookups therefore search everything under parent, including any views it held before this
    // call.
    return bind(parent);
  }

  @NonNull
  public static LiveLayoutGuardianGiftCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order runs from bar_bottom to tv_view_all, as the fields are declared, and the first
    // absent id ends the block. For example, a layout without rv_gift_content reports that id
    // after the first seven lookups succeed.
    missingId: {
      id = R.id.bar_bottom;
      Barrier barBottom = ViewBindings.findChildViewById(rootView, id);
      if (barBottom == null) {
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

      // rootView is kept as it is, with no cast, so any View type works as the root.
      return new LiveLayoutGuardianGiftCardBinding(rootView, barBottom, btnRemind, groupOpen,
          groupUnopen, ivClose, ivImg, ivTitleQuestion, rvGiftContent, tvDate, tvTitle, tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
