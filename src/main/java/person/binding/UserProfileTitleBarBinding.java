/*
 * Binds a title bar whose views are inflated straight into a caller's parent, which then becomes
 * the root. inflate requires a non-null parent: it merges the layout into that parent and then
 * binds the parent. bind resolves seven children in nested order. It returns a binding only if all
 * seven are found, and otherwise throws naming the first id that was missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;
import com.solrino.sharedbox.attention.AttentionButton;

/**
 * View binding for the R.layout.person_layout_user_profile_title_bar layout.
 */
public final class UserProfileTitleBarBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which after inflate is the caller's parent.
   */
  @NonNull private final View rootView;

  /**
   * An AttentionButton bound from btn_follow. A view of any other class under that id makes bind
   * throw ClassCastException.
   */
  @NonNull public final AttentionButton followButton;

  @NonNull public final AppCompatImageView backImage;

  @NonNull public final AppCompatImageView moreImage;

  /**
   * A ShapeableImageView bound from iv_personal_avatar. It is the only child typed beyond the
   * AppCompat widgets.
   */
  @NonNull public final ShapeableImageView avatarImage;

  @NonNull public final AppCompatTextView nicknameText;

  @NonNull public final AppCompatImageView shareImage;

  /**
   * A ConstraintLayout bound from ll_personal_top_avatar, despite the ll prefix.
   */
  @NonNull public final ConstraintLayout topAvatarLayout;

  /**
   * nicknameText comes last here, although the field is declared before shareImage. Three
   * parameters share the AppCompatImageView type, so swapping any two of them still compiles and
   * binds the wrong views. The call in bind has to keep this order.
   */
  private UserProfileTitleBarBinding(@NonNull View rootView,
      @NonNull AttentionButton followButton, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatImageView moreImage, @NonNull ShapeableImageView avatarImage,
      @NonNull AppCompatImageView shareImage, @NonNull ConstraintLayout topAvatarLayout,
      @NonNull AppCompatTextView nicknameText) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.backImage = backImage;
    this.moreImage = moreImage;
    this.avatarImage = avatarImage;
    this.shareImage = shareImage;
    this.topAvatarLayout = topAvatarLayout;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate entry point. There is no variant that returns a detached root,
   * because the content is always merged into parent.
   */
  @NonNull
  public static UserProfileTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this explicit check rejects a null parent,
    // with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent.
    inflater.inflate(R.layout.person_layout_user_profile_title_bar, parent);
    // parent is bound directly, so getRoot returns it. Each lookup searches parent's children and
    // takes the first match, which could be an existing view that reuses one of these ids.
    return bind(parent);
  }


  @NonNull
  public static UserProfileTitleBarBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. When a lookup returns null, control falls out of the
    // nested ifs with id naming that view. Example: with btn_follow and iv_back_user_profile
    // present but iv_more_user_profile absent, the exception names iv_more_user_profile.
    int id = R.id.btn_follow;
    AttentionButton followButton = (AttentionButton)ViewBindings.findChildViewById(rootView, id);
    if (followButton != null) {
      id = R.id.iv_back_user_profile;
      AppCompatImageView backImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
      if (backImage != null) {
        id = R.id.iv_more_user_profile;
        AppCompatImageView moreImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
        if (moreImage != null) {
          id = R.id.iv_personal_avatar;
          ShapeableImageView avatarImage = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
          if (avatarImage != null) {
            id = R.id.iv_share_user_profile;
            AppCompatImageView shareImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (shareImage != null) {
              id = R.id.ll_personal_top_avatar;
              // This lookup searches parent's children for a match. It succeeds whether the layout
              // sits at the top level or inside another child.
              ConstraintLayout topAvatarLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
              if (topAvatarLayout != null) {
                id = R.id.tv_personal_nickname;
                AppCompatTextView nicknameText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                if (nicknameText != null) {
                  // This is reached only when all seven lookups returned non-null views. The
                  // arguments follow the constructor's order, with nicknameText last.
                  return new UserProfileTitleBarBinding(rootView, followButton, backImage,
                      moreImage, avatarImage, shareImage, topAvatarLayout, nicknameText);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName returns the full package:type/entry name of the id that failed, and that
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
