/*
 * Binds the edit-user-info screen, whose root is a LinearLayout, to typed references for its 23
 * child views, most of them UserInfoItemView rows plus plain divider Views, three nested
 * LinearLayouts and a TitleBar. The one-argument inflate calls the three-argument one, which
 * inflates the layout detached and then calls bind. bind resolves every id in the order its fields
 * are declared. The first id it cannot find ends the search with a NullPointerException naming
 * that id, so a binding object exists only when every view was found.
 */
package person.binding;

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

/**
 * Each instance pins the views found under one inflated root and does not search again, so a view
 * that is replaced later keeps its old reference here.
 */
public final class EditUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserInfoItemView avatar;

  @NonNull
  public final UserInfoItemView background;

  @NonNull
  public final View backgroundLine;

  @NonNull
  public final View backgroundLineMaster;

  @NonNull
  public final UserInfoItemView basicInfo;

  @NonNull
  public final View basicInfoLine;

  @NonNull
  public final UserInfoItemView birthday;

  @NonNull
  public final UserInfoItemView character;

  @NonNull
  public final View characterLine;

  @NonNull
  public final UserInfoItemView honor;

  @NonNull
  public final View lineUserHeight;

  @NonNull
  public final LinearLayout llBasicInfo;

  @NonNull
  public final LinearLayout llCharacter;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final UserInfoItemView master;

  @NonNull
  public final UserInfoItemView nickname;

  @NonNull
  public final UserInfoItemView sex;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final UserInfoItemView userHeight;

  @NonNull
  public final UserInfoItemView userMakeFriendIntent;

  @NonNull
  public final UserInfoItemView userSign;

  @NonNull
  public final UserInfoItemView userSound;

  @NonNull
  public final UserInfoItemView userTitles;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private EditUserInfoBinding(@NonNull LinearLayout rootView, @NonNull UserInfoItemView avatar,
      @NonNull UserInfoItemView background, @NonNull View backgroundLine,
      @NonNull View backgroundLineMaster, @NonNull UserInfoItemView basicInfo,
      @NonNull View basicInfoLine, @NonNull UserInfoItemView birthday,
      @NonNull UserInfoItemView character, @NonNull View characterLine,
      @NonNull UserInfoItemView honor, @NonNull View lineUserHeight,
      @NonNull LinearLayout llBasicInfo, @NonNull LinearLayout llCharacter,
      @NonNull LinearLayout llContainer, @NonNull UserInfoItemView master,
      @NonNull UserInfoItemView nickname, @NonNull UserInfoItemView sex,
      @NonNull TitleBar titlebar, @NonNull UserInfoItemView userHeight,
      @NonNull UserInfoItemView userMakeFriendIntent, @NonNull UserInfoItemView userSign,
      @NonNull UserInfoItemView userSound, @NonNull UserInfoItemView userTitles) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.background = background;
    this.backgroundLine = backgroundLine;
    this.backgroundLineMaster = backgroundLineMaster;
    this.basicInfo = basicInfo;
    this.basicInfoLine = basicInfoLine;
    this.birthday = birthday;
    this.character = character;
    this.characterLine = characterLine;
    this.honor = honor;
    this.lineUserHeight = lineUserHeight;
    this.llBasicInfo = llBasicInfo;
    this.llCharacter = llCharacter;
    this.llContainer = llContainer;
    this.master = master;
    this.nickname = nickname;
    this.sex = sex;
    this.titlebar = titlebar;
    this.userHeight = userHeight;
    this.userMakeFriendIntent = userMakeFriendIntent;
    this.userSign = userSign;
    this.userSound = userSound;
    this.userTitles = userTitles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until someone adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent is used only to build layout parameters;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // Every lookup below follows the same pattern: store the id, search for it, and break out on
    // null so the id names the first missing view.
    missingId: {
      // The lookup order sets which name is reported when several views are missing; with both
      // birthday and honor absent, the message names birthday because it is checked first.
      id = R.id.avatar;
      UserInfoItemView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.background;
      UserInfoItemView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_line;
      // The divider lines are bound as plain View, so any widget type carrying these ids satisfies
      // the lookup.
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
      UserInfoItemView basicInfo = ViewBindings.findChildViewById(rootView, id);
      if (basicInfo == null) {
        break missingId;
      }

      id = R.id.basic_info_line;
      View basicInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoLine == null) {
        break missingId;
      }

      id = R.id.birthday;
      UserInfoItemView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.character;
      UserInfoItemView character = ViewBindings.findChildViewById(rootView, id);
      if (character == null) {
        break missingId;
      }

      id = R.id.character_line;
      View characterLine = ViewBindings.findChildViewById(rootView, id);
      if (characterLine == null) {
        break missingId;
      }

      id = R.id.honor;
      UserInfoItemView honor = ViewBindings.findChildViewById(rootView, id);
      if (honor == null) {
        break missingId;
      }

      id = R.id.line_user_height;
      View lineUserHeight = ViewBindings.findChildViewById(rootView, id);
      if (lineUserHeight == null) {
        break missingId;
      }

      // The three LinearLayout lookups rely on the generic return type of findChildViewById, so a
      // view of another class under these ids fails with a ClassCastException at this assignment
      // rather than with the missing-view message.
      id = R.id.ll_basic_info;
      LinearLayout llBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBasicInfo == null) {
        break missingId;
      }

      id = R.id.ll_character;
      LinearLayout llCharacter = ViewBindings.findChildViewById(rootView, id);
      if (llCharacter == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.master;
      UserInfoItemView master = ViewBindings.findChildViewById(rootView, id);
      if (master == null) {
        break missingId;
      }

      id = R.id.nickname;
      UserInfoItemView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.sex;
      UserInfoItemView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      // The TitleBar is found by the same search as the rows.
      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.user_height;
      UserInfoItemView userHeight = ViewBindings.findChildViewById(rootView, id);
      if (userHeight == null) {
        break missingId;
      }

      id = R.id.user_make_friend_intent;
      UserInfoItemView userMakeFriendIntent = ViewBindings.findChildViewById(rootView, id);
      if (userMakeFriendIntent == null) {
        break missingId;
      }

      id = R.id.user_sign;
      UserInfoItemView userSign = ViewBindings.findChildViewById(rootView, id);
      if (userSign == null) {
        break missingId;
      }

      id = R.id.user_sound;
      UserInfoItemView userSound = ViewBindings.findChildViewById(rootView, id);
      if (userSound == null) {
        break missingId;
      }

      id = R.id.user_titles;
      UserInfoItemView userTitles = ViewBindings.findChildViewById(rootView, id);
      if (userTitles == null) {
        break missingId;
      }

      // The root is cast only after all 23 lookups succeed, so a root that is not a LinearLayout
      // fails here with a ClassCastException, not with the missing-view message.
      return new EditUserInfoBinding((LinearLayout) rootView, avatar, background, backgroundLine,
          backgroundLineMaster, basicInfo, basicInfoLine, birthday, character, characterLine, honor,
          lineUserHeight, llBasicInfo, llCharacter, llContainer, master, nickname, sex, titlebar,
          userHeight, userMakeFriendIntent, userSign, userSound, userTitles);
    }
    // getResourceName gives the id's full name, such as "package:id/user_sign", which makes the
    // message readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
