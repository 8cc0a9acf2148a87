/*
 * Binds the person_fragment_manage_adv layout, exposing its ConstraintLayout root, a LinearLayout,
 * two PersonalSettingItemView rows, a TitleBar and a TextView as final fields. inflate creates the
 * view tree and hands it to bind, which resolves each id in turn and throws on the first one that
 * is missing.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalSettingItemView;

public final class PersonFragmentManageAdvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Both this field and pstivSharkAdv have the same view class, so only their ids tell them apart;
   * swapping the ids in the layout would swap them here without any error.
   */
  @NonNull
  public final PersonalSettingItemView pstivInfoAdv;

  @NonNull
  public final PersonalSettingItemView pstivSharkAdv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  private PersonFragmentManageAdvBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull PersonalSettingItemView pstivInfoAdv,
      @NonNull PersonalSettingItemView pstivSharkAdv, @NonNull TitleBar titleBar,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.pstivInfoAdv = pstivInfoAdv;
    this.pstivSharkAdv = pstivSharkAdv;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonFragmentManageAdvBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonFragmentManageAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root, which is what bind needs; a true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.person_fragment_manage_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonFragmentManageAdvBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Ids are checked in field order, ll_container first and tv_desc last, so the exception
    // reports the earliest missing view and says nothing about later ones.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.pstiv_info_adv;
      PersonalSettingItemView pstivInfoAdv = ViewBindings.findChildViewById(rootView, id);
      if (pstivInfoAdv == null) {
        break missingId;
      }

      id = R.id.pstiv_shark_adv;
      PersonalSettingItemView pstivSharkAdv = ViewBindings.findChildViewById(rootView, id);
      if (pstivSharkAdv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root cast happens after all five lookups, so a root of another class throws
      // ClassCastException only once every child was found.
      return new PersonFragmentManageAdvBinding((ConstraintLayout) rootView, llContainer,
          pstivInfoAdv, pstivSharkAdv, titleBar, tvDesc);
    }
    // The int id is turned into its resource name so the exception message shows the view's name
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
