/*
 * Inflates or binds the radio_item_my_send_full_header layout and exposes its ConstraintLayout
 * root with ten required children: three info and arrow images, an avatar, a UxinRecyclerView
 * list, a RadioMultiBuyCoverView and four TextViews. The inflate overloads end in bind, which
 * looks up each child by id in a fixed order. All ten must be found for the binding to be built;
 * the first absent one aborts with a NullPointerException naming its resource.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.radio.R;
import com.solrino.radio.multibuy.view.RadioMultiBuyCoverView;

public final class MySendFullHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several fields are renamed from their ids: claimInfoIcon from iv_claim_info, memorialInfoIcon
   * from iv_memorial_info, avatar from iv_user_avatar, memorialList from rv_memorial, coverView
   * from send_cover_view and nickname from tv_user_nickname.
   */
  @NonNull
  public final ImageView claimInfoIcon;

  @NonNull
  public final ImageView memorialArrow;

  @NonNull
  public final ImageView memorialInfoIcon;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final UxinRecyclerView memorialList;

  @NonNull
  public final RadioMultiBuyCoverView coverView;

  @NonNull
  public final TextView claimTitle;

  @NonNull
  public final TextView memorialCount;

  @NonNull
  public final TextView memorialTitle;

  @NonNull
  public final TextView nickname;

  /**
   * Parameters are positional and include three ImageViews and four TextViews of the same type, so
   * the order here must match both bind's call and the field assignments below.
   */
  private MySendFullHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView claimInfoIcon, @NonNull ImageView memorialArrow,
      @NonNull ImageView memorialInfoIcon, @NonNull ShapeableImageView avatar,
      @NonNull UxinRecyclerView memorialList, @NonNull RadioMultiBuyCoverView coverView,
      @NonNull TextView claimTitle, @NonNull TextView memorialCount,
      @NonNull TextView memorialTitle, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.claimInfoIcon = claimInfoIcon;
    this.memorialArrow = memorialArrow;
    this.memorialInfoIcon = memorialInfoIcon;
    this.avatar = avatar;
    this.memorialList = memorialList;
    this.coverView = coverView;
    this.claimTitle = claimTitle;
    this.memorialCount = memorialCount;
    this.memorialTitle = memorialTitle;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySendFullHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySendFullHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is the separate addView step.
    View root = inflater.inflate(R.layout.radio_item_my_send_full_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySendFullHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups follow this fixed order, so if both iv_memorial_arrow and tv_user_nickname are
      // absent the break happens at iv_memorial_arrow and only that id is reported.
      id = R.id.iv_claim_info;
      ImageView claimInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (claimInfoIcon == null) {
        break missingId;
      }

      id = R.id.iv_memorial_arrow;
      ImageView memorialArrow = ViewBindings.findChildViewById(rootView, id);
      if (memorialArrow == null) {
        break missingId;
      }

      id = R.id.iv_memorial_info;
      ImageView memorialInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (memorialInfoIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      // Assignment casts the found view to ShapeableImageView; a plain ImageView at iv_user_avatar
      // throws ClassCastException rather than the missing-view error.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.rv_memorial;
      // The custom list and cover view types are checked the same way: the id must exist and the
      // view there must be of exactly this class or a subclass.
      UxinRecyclerView memorialList = ViewBindings.findChildViewById(rootView, id);
      if (memorialList == null) {
        break missingId;
      }

      id = R.id.send_cover_view;
      RadioMultiBuyCoverView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.tv_claim_title;
      TextView claimTitle = ViewBindings.findChildViewById(rootView, id);
      if (claimTitle == null) {
        break missingId;
      }

      id = R.id.tv_memorial_count;
      TextView memorialCount = ViewBindings.findChildViewById(rootView, id);
      if (memorialCount == null) {
        break missingId;
      }

      id = R.id.tv_memorial_title;
      TextView memorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (memorialTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the arguments follow the lookup order,
      // which matches the constructor's parameters.
      return new MySendFullHeaderBinding((ConstraintLayout) rootView, claimInfoIcon,
          memorialArrow, memorialInfoIcon, avatar, memorialList, coverView, claimTitle,
          memorialCount, memorialTitle, nickname);
    }
    // Reached only by a break, so id is always the one whose lookup returned null, and
    // getResourceName turns it into the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
