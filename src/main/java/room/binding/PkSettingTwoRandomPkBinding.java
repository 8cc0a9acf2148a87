/*
 * Gives typed access to eighteen child views of the fragment_pk_setting_two_random_pk layout under
 * a RelativeLayout root. These are layouts, image views, text views and a
 * UserIdentificationInfoLayout. inflate creates the tree, optionally attaches it, and passes it to
 * bind. bind is also usable alone on an existing tree. bind resolves each id in one fixed order
 * and either returns a binding with every field non-null or throws, naming the first id it could
 * not find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class PkSettingTwoRandomPkBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as RelativeLayout because bind casts the root view
   * to that type.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Bound from the divider_1 id, and topRow is bound from ll_1. Because these field names differ
   * from their ids, look a view up in the layout by its id rather than by the field name.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final ImageView authIcon;

  /**
   * A ShapeableImageView from the Material library, so shape and stroke settings are available
   * without a cast. The lookup fails with ClassCastException if iv_avatar is a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final LinearLayout topRow;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final TextView damNum;

  @NonNull
  public final TextView fansNum;

  @NonNull
  public final TextView mode;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView slogan;

  @NonNull
  public final TextView nextPage;

  @NonNull
  public final TextView prevPage;

  /**
   * The field carries the custom class type, so the view found under user_identify must be of that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UserIdentificationInfoLayout userIdentify;

  /**
   * Private, so instances come only from bind. The nineteen arguments are matched by position, so
   * reordering them here requires the same change in the call at the end of bind.
   */
  private PkSettingTwoRandomPkBinding(@NonNull RelativeLayout root,
      @NonNull View divider, @NonNull FrameLayout avatarFrame,
      @NonNull ImageView authIcon, @NonNull ShapeableImageView avatar,
      @NonNull LinearLayout topRow, @NonNull LinearLayout buttons,
      @NonNull LinearLayout center, @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout nicknameLayout, @NonNull TextView damNum,
      @NonNull TextView fansNum, @NonNull TextView mode, @NonNull TextView nickname,
      @NonNull TextView retry, @NonNull TextView slogan, @NonNull TextView nextPage,
      @NonNull TextView prevPage, @NonNull UserIdentificationInfoLayout userIdentify) {
    this.root = root;
    this.divider = divider;
    this.avatarFrame = avatarFrame;
    this.authIcon = authIcon;
    this.avatar = avatar;
    this.topRow = topRow;
    this.buttons = buttons;
    this.center = center;
    this.emptyLayout = emptyLayout;
    this.nicknameLayout = nicknameLayout;
    this.damNum = damNum;
    this.fansNum = fansNum;
    this.mode = mode;
    this.nickname = nickname;
    this.retry = retry;
    this.slogan = slogan;
    this.nextPage = nextPage;
    this.prevPage = prevPage;
    this.userIdentify = userIdentify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PkSettingTwoRandomPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSettingTwoRandomPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent supplying layout params, and added only when
    // attachToParent is true. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_pk_setting_two_random_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSettingTwoRandomPkBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    // Ids are checked in the order their fields are declared. If both iv_avatar and tv_retry are
    // missing, only iv_avatar is reported, because the block exits at the first null.
    missingId: {
      id = R.id.divider_1;
      // This local is divider1 while the field is divider, and the local top below feeds topRow.
      // They reach their fields only by their position in the constructor call.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_auth;
      ImageView authIcon = ViewBindings.findChildViewById(rootView, id);
      if (authIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.tv_dam_num;
      TextView damNum = ViewBindings.findChildViewById(rootView, id);
      if (damNum == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView slogan = ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      id = R.id.two_page_next;
      TextView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.two_page_pre;
      TextView prevPage = ViewBindings.findChildViewById(rootView, id);
      if (prevPage == null) {
        break missingId;
      }

      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
      if (userIdentify == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null. The RelativeLayout cast can still
      // throw if the root view has another type.
      return new PkSettingTwoRandomPkBinding((RelativeLayout) rootView, divider1, avatarFrame,
          authIcon, avatar, top, buttons, center, emptyLayout, nicknameLayout, damNum, fansNum,
          mode, nickname, retry, slogan, nextPage, prevPage, userIdentify);
    }
    // id still holds the failed lookup's id, so the message names exactly that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
