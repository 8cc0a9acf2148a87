/*
 * Binds the personal-center toolbar by inflating its layout directly into a required parent and
 * treating that parent as the binding root. bind walks the parent's subtree for seven required
 * views: the avatar image and its wrapping row, the nickname text, and scan, search, service and
 * setting icons. All seven go into public final fields, or the call throws, naming the first id
 * not found.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

/**
 * 个人中心头部
 */
public final class PersonalCenterToolbarBinding2 implements ViewBinding {
  /**
   * Holds the parent that was passed to inflate, or whatever view was given to bind, not a
   * layout-specific root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivPersonalAvatar;

  @NonNull
  public final AppCompatImageView ivScanPersonalCenter;

  @NonNull
  public final AppCompatImageView ivSearchPersonalCenter;

  @NonNull
  public final AppCompatImageView ivServicePersonalCenter;

  @NonNull
  public final AppCompatImageView ivSettingPersonalCenter;

  @NonNull
  public final LinearLayout llPersonalTopAvatar;

  @NonNull
  public final AppCompatTextView tvPersonalNickname;

  private PersonalCenterToolbarBinding2(@NonNull View rootView,
      @NonNull ShapeableImageView ivPersonalAvatar,
      @NonNull AppCompatImageView ivScanPersonalCenter,
      @NonNull AppCompatImageView ivSearchPersonalCenter,
      @NonNull AppCompatImageView ivServicePersonalCenter,
      @NonNull AppCompatImageView ivSettingPersonalCenter,
      @NonNull LinearLayout llPersonalTopAvatar,
      @NonNull AppCompatTextView tvPersonalNickname) {
    this.rootView = rootView;
    this.ivPersonalAvatar = ivPersonalAvatar;
    this.ivScanPersonalCenter = ivScanPersonalCenter;
    this.ivSearchPersonalCenter = ivSearchPersonalCenter;
    this.ivServicePersonalCenter = ivServicePersonalCenter;
    this.ivSettingPersonalCenter = ivSettingPersonalCenter;
    this.llPersonalTopAvatar = llPersonalTopAvatar;
    this.tvPersonalNickname = tvPersonalNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCenterToolbarBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the toolbar is inflated into it and it becomes the binding
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root without an attach flag makes LayoutInflater add the inflated views to
    // parent.
    inflater.inflate(R.layout.layout_personal_center_toolbar, parent);
    // Lookups run against the parent, so an id must be unique within the parent's whole subtree.
    // Otherwise findChildViewById may return a view outside the toolbar.
    return bind(parent);
  }

  @NonNull
  public static PersonalCenterToolbarBinding2 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each missing view exits here with id set to it. The order is avatar, scan, search, service,
    // setting, avatar row, then nickname.
    missingId: {
      id = R.id.iv_personal_avatar;
      ShapeableImageView ivPersonalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalAvatar == null) {
        break missingId;
      }

      id = R.id.iv_scan_personal_center;
      AppCompatImageView ivScanPersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivScanPersonalCenter == null) {
        break missingId;
      }

      id = R.id.iv_search_personal_center;
      AppCompatImageView ivSearchPersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchPersonalCenter == null) {
        break missingId;
      }

      id = R.id.iv_service_personal_center;
      AppCompatImageView ivServicePersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivServicePersonalCenter == null) {
        break missingId;
      }

      id = R.id.iv_setting_personal_center;
      AppCompatImageView ivSettingPersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingPersonalCenter == null) {
        break missingId;
      }

      id = R.id.ll_personal_top_avatar;
      LinearLayout llPersonalTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalTopAvatar == null) {
        break missingId;
      }

      id = R.id.tv_personal_nickname;
      AppCompatTextView tvPersonalNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalNickname == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View type can back this binding.
      return new PersonalCenterToolbarBinding2(rootView, ivPersonalAvatar, ivScanPersonalCenter,
          ivSearchPersonalCenter, ivServicePersonalCenter, ivSettingPersonalCenter, llPersonalTopAvatar,
          tvPersonalNickname);
    }
    // Turns the id into its resource name, for example one ending in id/tv_personal_nickname, for
    // a readable failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
