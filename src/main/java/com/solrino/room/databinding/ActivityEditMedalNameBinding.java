/*
 * Gives typed access to the views of the activity_edit_medal_name layout, whose root is a
 * FrameLayout. inflate() creates the tree and hands it to bind(). bind() looks up six required ids
 * below the root in order and throws a NullPointerException naming the first one missing;
 * otherwise it builds the binding through the private constructor.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

/**
 * 编辑勋章名字页面
 */
public final class ActivityEditMedalNameBinding implements ViewBinding {

  /**
   * Root FrameLayout, reachable only through getRoot().
   */
  @NonNull
  private final FrameLayout rootView;
  /**
   * 勋章名称编辑框
   */
  @NonNull
  public final EditText contentEdit;
  /**
   * 字数统计
   */
  @NonNull
  public final TextView countText;
  @NonNull
  public final LinearLayout containerLayout;
  /**
   * 提示信息
   */
  @NonNull
  public final TextView noticeText;
  /**
   * TitleBar comes from com.solrino.base.baseclass.view and is found under the id title; the found
   * view must be a TitleBar, or the assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final View selectStyleBgView;

  private ActivityEditMedalNameBinding(@NonNull FrameLayout rootView,
      @NonNull EditText contentEdit, @NonNull TextView countText,
      @NonNull LinearLayout containerLayout, @NonNull TextView noticeText,
      @NonNull TitleBar titleBar, @NonNull View selectStyleBgView) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.countText = countText;
    this.containerLayout = containerLayout;
    this.noticeText = noticeText;
    this.titleBar = titleBar;
    this.selectStyleBgView = selectStyleBgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMedalNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent needs a non-null parent. The root is inflated unattached so that it, not the
   * parent, is what gets bound.
   */
  @NonNull
  public static ActivityEditMedalNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_medal_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks content_et first and view_select_style_bg last; when several ids are missing, only the
   * earliest is named. The FrameLayout cast runs only after all lookups succeed.
   */
  @NonNull
  public static ActivityEditMedalNameBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_et;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_select_style_bg;
      View selectStyleBgView = ViewBindings.findChildViewById(rootView, id);
      if (selectStyleBgView == null) {
        break missingId;
      }

      return new ActivityEditMedalNameBinding((FrameLayout) rootView, contentEdit, countText,
          containerLayout, noticeText, titleBar, selectStyleBgView);
    }
    // getResourceName expands the id left by the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
