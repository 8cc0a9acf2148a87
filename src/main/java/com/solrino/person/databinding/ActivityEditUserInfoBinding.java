/*
 * Binds the user-info edit layout to a LinearLayout root and twenty-three child views: fifteen
 * UserInfoItemView rows, three LinearLayout sections, five plain View separator lines and a
 * TitleBar. Callers either inflate through one of the two inflate overloads, which always end in
 * bind, or call bind directly on a tree they already have. bind resolves each id one after another
 * and builds the binding only when every lookup returned a view. The first id that is not found
 * stops the search and is named in the exception it throws.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.basemodule.view.UserInfoItemView;
import com.solrino.person.R;

public final class ActivityEditUserInfoBinding implements ViewBinding {
  /**
   * The root as a LinearLayout; bind casts the root to this type, so the layout's top element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final UserInfoItemView avatarItem;

  @NonNull
  public final UserInfoItemView backgroundItem;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies bind; only a missing id
   * can make it fail.
   */
  @NonNull
  public final View backgroundLine;

  @NonNull
  public final View backgroundLineMaster;

  @NonNull
  public final UserInfoItemView basicInfoItem;

  @NonNull
  public final View basicInfoLine;

  @NonNull
  public final UserInfoItemView birthdayItem;

  @NonNull
  public final UserInfoItemView characterItem;

  @NonNull
  public final View characterLine;

  @NonNull
  public final UserInfoItemView honorItem;

  @NonNull
  public final View lineUserHeight;

  /**
   * Field names do not always follow the ids: this one is found by ll_basic_info, and the two
   * LinearLayouts below by ll_character and ll_container.
   */
  @NonNull
  public final LinearLayout basicInfoLayout;

  @NonNull
  public final LinearLayout characterLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final UserInfoItemView masterItem;

  @NonNull
  public final UserInfoItemView nicknameItem;

  @NonNull
  public final UserInfoItemView sexItem;

  /**
   * Found by the id titlebar, not title_bar as in the author-info and character bindings, so this
   * layout must keep that spelling.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final UserInfoItemView userHeightItem;

  @NonNull
  public final UserInfoItemView userMakeFriendIntentItem;

  @NonNull
  public final UserInfoItemView userSignItem;

  @NonNull
  public final UserInfoItemView userSoundItem;

  @NonNull
  public final UserInfoItemView userTitlesItem;

  /**
   * Private so that only bind constructs it, after every one of the twenty-four arguments has been
   * checked for null.
   */
  private ActivityEditUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull UserInfoItemView avatarItem, @NonNull UserInfoItemView backgroundItem,
      @NonNull View backgroundLine, @NonNull View backgroundLineMaster,
      @NonNull UserInfoItemView basicInfoItem, @NonNull View basicInfoLine,
      @NonNull UserInfoItemView birthdayItem, @NonNull UserInfoItemView characterItem,
      @NonNull View characterLine, @NonNull UserInfoItemView honorItem,
      @NonNull View lineUserHeight, @NonNull LinearLayout basicInfoLayout,
      @NonNull LinearLayout characterLayout, @NonNull LinearLayout containerLayout,
      @NonNull UserInfoItemView masterItem, @NonNull UserInfoItemView nicknameItem,
      @NonNull UserInfoItemView sexItem, @NonNull TitleBar titleBar,
      @NonNull UserInfoItemView userHeightItem,
      @NonNull UserInfoItemView userMakeFriendIntentItem, @NonNull UserInfoItemView userSignItem,
      @NonNull UserInfoItemView userSoundItem, @NonNull UserInfoItemView userTitlesItem) {
    this.rootLayout = rootView;
    this.avatarItem = avatarItem;
    this.backgroundItem = backgroundItem;
    this.backgroundLine = backgroundLine;
    this.backgroundLineMaster = backgroundLineMaster;
    this.basicInfoItem = basicInfoItem;
    this.basicInfoLine = basicInfoLine;
    this.birthdayItem = birthdayItem;
    this.characterItem = characterItem;
    this.characterLine = characterLine;
    this.honorItem = honorItem;
    this.lineUserHeight = lineUserHeight;
    this.basicInfoLayout = basicInfoLayout;
    this.characterLayout = characterLayout;
    this.containerLayout = containerLayout;
    this.masterItem = masterItem;
    this.nicknameItem = nicknameItem;
    this.sexItem = sexItem;
    this.titleBar = titleBar;
    this.userHeightItem = userHeightItem;
    this.userMakeFriendIntentItem = userMakeFriendIntentItem;
    this.userSignItem = userSignItem;
    this.userSoundItem = userSoundItem;
    this.userTitlesItem = userTitlesItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root held since construction; it never changes, because the field is final.
    return rootLayout;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add the root to a container or set
    // it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false regardless of attachToParent, so parent is used only for layout params while
    // inflating.
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    // Attaching here requires a non-null parent, because addView is called on parent without a
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A single id variable serves every step: it is set just before each lookup, so at a break it
    // names the failing view. For example, if avatar and background are found but background_line
    // is not, id ends as R.id.background_line and the remaining twenty lookups are skipped.
    missingId: {
      id = R.id.avatar;
      UserInfoItemView avatarItem = ViewBindings.findChildViewById(rootView, id);
      if (avatarItem == null) {
        break missingId;
      }

      id = R.id.background;
      UserInfoItemView backgroundItem = ViewBindings.findChildViewById(rootView, id);
      if (backgroundItem == null) {
        break missingId;
      }

      id = R.id.background_line;
      // The five separator lookups return plain Views, so they fail only when the id is absent,
      // never because of the view's type.
      View backgroundLine = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLine == null) {
        break missingId;
      }

      id = R.id.background_line_master;
      View backgroundLineMaster = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLineMaster == null) {
        break missingId;
      }

      id = R.id.basic_info;
      UserInfoItemView basicInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoItem == null) {
        break missingId;
      }

      id = R.id.basic_info_line;
      View basicInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoLine == null) {
        break missingId;
      }

      id = R.id.birthday;
      UserInfoItemView birthdayItem = ViewBindings.findChildViewById(rootView, id);
      if (birthdayItem == null) {
        break missingId;
      }

      id = R.id.character;
      UserInfoItemView characterItem = ViewBindings.findChildViewById(rootView, id);
      if (characterItem == null) {
        break missingId;
      }

      id = R.id.character_line;
      View characterLine = ViewBindings.findChildViewById(rootView, id);
      if (characterLine == null) {
        break missingId;
      }

      id = R.id.honor;
      UserInfoItemView honorItem = ViewBindings.findChildViewById(rootView, id);
      if (honorItem == null) {
        break missingId;
      }

      id = R.id.line_user_height;
      View lineUserHeight = ViewBindings.findChildViewById(rootView, id);
      if (lineUserHeight == null) {
        break missingId;
      }

      id = R.id.ll_basic_info;
      LinearLayout basicInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_character;
      LinearLayout characterLayout = ViewBindings.findChildViewById(rootView, id);
      if (characterLayout == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.master;
      UserInfoItemView masterItem = ViewBindings.findChildViewById(rootView, id);
      if (masterItem == null) {
        break missingId;
      }

      id = R.id.nickname;
      UserInfoItemView nicknameItem = ViewBindings.findChildViewById(rootView, id);
      if (nicknameItem == null) {
        break missingId;
      }

      id = R.id.sex;
      UserInfoItemView sexItem = ViewBindings.findChildViewById(rootView, id);
      if (sexItem == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The UserInfoItemView and TitleBar lookups are cast to their field types, so a view with
      // the right id but the wrong class ends in ClassCastException rather than the missing-view
      // message.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_height;
      UserInfoItemView userHeightItem = ViewBindings.findChildViewById(rootView, id);
      if (userHeightItem == null) {
        break missingId;
      }

      id = R.id.user_make_friend_intent;
      UserInfoItemView userMakeFriendIntentItem = ViewBindings.findChildViewById(rootView, id);
      if (userMakeFriendIntentItem == null) {
        break missingId;
      }

      id = R.id.user_sign;
      UserInfoItemView userSignItem = ViewBindings.findChildViewById(rootView, id);
      if (userSignItem == null) {
        break missingId;
      }

      id = R.id.user_sound;
      UserInfoItemView userSoundItem = ViewBindings.findChildViewById(rootView, id);
      if (userSoundItem == null) {
        break missingId;
      }

      id = R.id.user_titles;
      UserInfoItemView userTitlesItem = ViewBindings.findChildViewById(rootView, id);
      if (userTitlesItem == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the argument order must match the
      // constructor's parameter order, because several parameters share the type UserInfoItemView
      // or View.
      return new ActivityEditUserInfoBinding((LinearLayout) rootView, avatarItem, backgroundItem,
          backgroundLine, backgroundLineMaster, basicInfoItem, basicInfoLine, birthdayItem,
          characterItem, characterLine, honorItem, lineUserHeight, basicInfoLayout,
          characterLayout, containerLayout, masterItem, nicknameItem, sexItem, titleBar,
          userHeightItem, userMakeFriendIntentItem, userSignItem, userSoundItem, userTitlesItem);
    }
    // getResourceName turns the integer id into its package:id/name form for the message; this
    // line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the name of the first missing view in lookup order, so the other
    // absent views go unreported until that one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
