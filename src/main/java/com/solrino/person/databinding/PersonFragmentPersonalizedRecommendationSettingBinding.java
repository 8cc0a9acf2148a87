/*
 * Holds typed references to the root ConstraintLayout and four child views of the
 * person_fragment_personalized_recommendation_setting layout. Both inflate overloads create the
 * view tree and pass it to bind. bind looks up every child by id and builds the binding only if
 * all four are found. Otherwise it throws, naming the first missing id. Callers display getRoot
 * and reach the children through the public fields.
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

public final class PersonFragmentPersonalizedRecommendationSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final PersonalSettingItemView personalizedRecommendationItem;

  @NonNull
  public final TitleBar settingTitleBar;

  @NonNull
  public final TextView descText;

  private PersonFragmentPersonalizedRecommendationSettingBinding(
      @NonNull ConstraintLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull PersonalSettingItemView personalizedRecommendationItem,
      @NonNull TitleBar settingTitleBar, @NonNull TextView descText) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.personalizedRecommendationItem = personalizedRecommendationItem;
    this.settingTitleBar = settingTitleBar;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonFragmentPersonalizedRecommendationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonFragmentPersonalizedRecommendationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while attachment stays under
    // this method's control. With attachToParent true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.person_fragment_personalized_recommendation_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonFragmentPersonalizedRecommendationSettingBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id for the error message.
    int id;
    // Ids are checked in the fixed order below. For example, if tv_desc is missing, id still holds
    // R.id.tv_desc at the break, and the message ends with its resource name in the form
    // package:id/tv_desc.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.pstiv_personalized_recommendation;
      PersonalSettingItemView personalizedRecommendationItem = ViewBindings.findChildViewById(rootView, id);
      if (personalizedRecommendationItem == null) {
        break missingId;
      }

      id = R.id.tb_setting;
      TitleBar settingTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new PersonFragmentPersonalizedRecommendationSettingBinding((ConstraintLayout) rootView, llContainer,
          personalizedRecommendationItem, settingTitleBar, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
