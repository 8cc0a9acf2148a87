/*
 * Holds typed, non-null references to the children of layout activity_language, whose root is a
 * ConstraintLayout: a title bar, a card, three plain divider Views and an icon-and-text pair for
 * each of four choices. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up all thirteen children by id, stops at the first missing one with a
 * NullPointerException, and only then calls the private constructor.
 */
package com.solrino.person.databinding;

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

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chineseIcon;

  @NonNull
  public final TextView chineseText;

  @NonNull
  public final ImageView englishIcon;

  @NonNull
  public final TextView englishText;

  @NonNull
  public final ImageView followSystemIcon;

  @NonNull
  public final TextView followSystemText;

  @NonNull
  public final ImageView japaneseIcon;

  @NonNull
  public final TextView japaneseText;

  /**
   * line1 to line3 are bound from v_line_1 to v_line_3 and typed as plain View, so only View
   * methods are available on them without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ConstraintLayout selectCard;

  /**
   * Bound from R.id.activity_setting_title, not from an id named after the field, so search the
   * layout for that id when editing it.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, and reached only from bind after all thirteen lookups succeeded, so every field here
   * is non-null.
   */
  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chineseIcon, @NonNull TextView chineseText,
      @NonNull ImageView englishIcon, @NonNull TextView englishText,
      @NonNull ImageView followSystemIcon, @NonNull TextView followSystemText,
      @NonNull ImageView japaneseIcon, @NonNull TextView japaneseText, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull ConstraintLayout selectCard,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.chineseIcon = chineseIcon;
    this.chineseText = chineseText;
    this.englishIcon = englishIcon;
    this.englishText = englishText;
    this.followSystemIcon = followSystemIcon;
    this.followSystemText = followSystemText;
    this.japaneseIcon = japaneseIcon;
    this.japaneseText = japaneseText;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.selectCard = selectCard;
    this.titleBar = titleBar;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument, typed narrower than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value. A requested
    // attach happens by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in id-name order, not field order. If iv_english and tv_english are both
    // missing, the break happens at iv_english, and that is the id reported.
    missingId: {
      id = R.id.activity_setting_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.cl_select_card;
      ConstraintLayout selectCard = ViewBindings.findChildViewById(rootView, id);
      if (selectCard == null) {
        break missingId;
      }

      id = R.id.iv_chinese;
      ImageView chineseIcon = ViewBindings.findChildViewById(rootView, id);
      if (chineseIcon == null) {
        break missingId;
      }

      id = R.id.iv_english;
      ImageView englishIcon = ViewBindings.findChildViewById(rootView, id);
      if (englishIcon == null) {
        break missingId;
      }

      id = R.id.iv_follow_system;
      ImageView followSystemIcon = ViewBindings.findChildViewById(rootView, id);
      if (followSystemIcon == null) {
        break missingId;
      }

      id = R.id.iv_janpanese;
      ImageView japaneseIcon = ViewBindings.findChildViewById(rootView, id);
      if (japaneseIcon == null) {
        break missingId;
      }

      id = R.id.tv_chinese;
      TextView chineseText = ViewBindings.findChildViewById(rootView, id);
      if (chineseText == null) {
        break missingId;
      }

      id = R.id.tv_english;
      TextView englishText = ViewBindings.findChildViewById(rootView, id);
      if (englishText == null) {
        break missingId;
      }

      id = R.id.tv_follow_system;
      TextView followSystemText = ViewBindings.findChildViewById(rootView, id);
      if (followSystemText == null) {
        break missingId;
      }

      id = R.id.tv_janpanese;
      TextView japaneseText = ViewBindings.findChildViewById(rootView, id);
      if (japaneseText == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.v_line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // Several neighbouring arguments share a type (ImageView/TextView pairs and three Views). A
      // swapped argument here still compiles and silently binds the wrong view to a field.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, chineseIcon, chineseText,
          englishIcon, englishText, followSystemIcon, followSystemText, japaneseIcon,
          japaneseText, line1, line2, line3, selectCard, titleBar);
    }
    // getResourceName turns the failed integer id into its package:type/entry name, so the message
    // names, say, id/tv_follow_system rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
