/*
 * Binds the character-editing layout, whose root is a LinearLayout, to seventeen child views held
 * as final fields: eight UserInfoItemView rows, four LinearLayout containers each paired with a
 * FlowTagLayout (emotional, interest, property, skill), and a TitleBar. Inflating and binding
 * follow one path. Each inflate overload inflates without attaching, attaches by hand if asked,
 * and then calls bind, which resolves every id in sequence and only then calls the private
 * constructor. If any lookup fails, no binding is created and bind throws, naming the first
 * missing id.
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
import com.solrino.ui.taglist.FlowTagLayout;

public final class ActivityEditCharacterBinding implements ViewBinding {
  /**
   * Named rootLayout while the constructor and bind call it rootView; getRoot returns this field.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final UserInfoItemView animalYearItem;

  @NonNull
  public final UserInfoItemView characterInfoItem;

  @NonNull
  public final UserInfoItemView constellationItem;

  @NonNull
  public final UserInfoItemView decorationItem;

  @NonNull
  public final UserInfoItemView describeItem;

  @NonNull
  public final LinearLayout emotionalLayout;

  @NonNull
  public final FlowTagLayout emotionalTags;

  @NonNull
  public final UserInfoItemView heightItem;

  @NonNull
  public final LinearLayout interestLayout;

  @NonNull
  public final FlowTagLayout interestTags;

  @NonNull
  public final UserInfoItemView natureItem;

  @NonNull
  public final LinearLayout propertyLayout;

  @NonNull
  public final FlowTagLayout propertyTags;

  @NonNull
  public final LinearLayout skillLayout;

  @NonNull
  public final FlowTagLayout skillTags;

  @NonNull
  public final UserInfoItemView soundRayItem;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private so that instances come only from bind, which has checked each of the eighteen
   * arguments for null.
   */
  private ActivityEditCharacterBinding(@NonNull LinearLayout rootView,
      @NonNull UserInfoItemView animalYearItem, @NonNull UserInfoItemView characterInfoItem,
      @NonNull UserInfoItemView constellationItem, @NonNull UserInfoItemView decorationItem,
      @NonNull UserInfoItemView describeItem, @NonNull LinearLayout emotionalLayout,
      @NonNull FlowTagLayout emotionalTags, @NonNull UserInfoItemView heightItem,
      @NonNull LinearLayout interestLayout, @NonNull FlowTagLayout interestTags,
      @NonNull UserInfoItemView natureItem, @NonNull LinearLayout propertyLayout,
      @NonNull FlowTagLayout propertyTags, @NonNull LinearLayout skillLayout,
      @NonNull FlowTagLayout skillTags, @NonNull UserInfoItemView soundRayItem,
      @NonNull TitleBar titleBar) {
    this.rootLayout = rootView;
    this.animalYearItem = animalYearItem;
    this.characterInfoItem = characterInfoItem;
    this.constellationItem = constellationItem;
    this.decorationItem = decorationItem;
    this.describeItem = describeItem;
    this.emotionalLayout = emotionalLayout;
    this.emotionalTags = emotionalTags;
    this.heightItem = heightItem;
    this.interestLayout = interestLayout;
    this.interestTags = interestTags;
    this.natureItem = natureItem;
    this.propertyLayout = propertyLayout;
    this.propertyTags = propertyTags;
    this.skillLayout = skillLayout;
    this.skillTags = skillTags;
    this.soundRayItem = soundRayItem;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout. Children reached through the fields stay inside it for the
    // life of the binding.
    return rootLayout;
  }

  @NonNull
  public static ActivityEditCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false in this call, so the inflater never attaches the view
    // itself; the flag below does that instead.
    View root = inflater.inflate(R.layout.activity_edit_character, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCharacterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The ids are tried in the order written. When several views are absent, only the first one in
    // this order is reported; for example, if both height and nature are missing, the message
    // names height.
    missingId: {
      id = R.id.animalYear;
      // The found view is cast to the declared field type, so a view with this id but of another
      // type fails with ClassCastException rather than reaching the missing-id path.
      UserInfoItemView animalYearItem = ViewBindings.findChildViewById(rootView, id);
      if (animalYearItem == null) {
        break missingId;
      }

      id = R.id.character_info;
      UserInfoItemView characterInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (characterInfoItem == null) {
        break missingId;
      }

      id = R.id.constellation;
      UserInfoItemView constellationItem = ViewBindings.findChildViewById(rootView, id);
      if (constellationItem == null) {
        break missingId;
      }

      id = R.id.decoration;
      UserInfoItemView decorationItem = ViewBindings.findChildViewById(rootView, id);
      if (decorationItem == null) {
        break missingId;
      }

      id = R.id.describe;
      UserInfoItemView describeItem = ViewBindings.findChildViewById(rootView, id);
      if (describeItem == null) {
        break missingId;
      }

      id = R.id.emotional_layout;
      LinearLayout emotionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (emotionalLayout == null) {
        break missingId;
      }

      id = R.id.emotional_tags;
      // Each FlowTagLayout is looked up separately from its LinearLayout container, so both views
      // must carry their own ids for bind to succeed.
      FlowTagLayout emotionalTags = ViewBindings.findChildViewById(rootView, id);
      if (emotionalTags == null) {
        break missingId;
      }

      id = R.id.height;
      UserInfoItemView heightItem = ViewBindings.findChildViewById(rootView, id);
      if (heightItem == null) {
        break missingId;
      }

      id = R.id.interest_layout;
      LinearLayout interestLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestLayout == null) {
        break missingId;
      }

      id = R.id.interest_tags;
      FlowTagLayout interestTags = ViewBindings.findChildViewById(rootView, id);
      if (interestTags == null) {
        break missingId;
      }

      id = R.id.nature;
      UserInfoItemView natureItem = ViewBindings.findChildViewById(rootView, id);
      if (natureItem == null) {
        break missingId;
      }

      id = R.id.property_layout;
      LinearLayout propertyLayout = ViewBindings.findChildViewById(rootView, id);
      if (propertyLayout == null) {
        break missingId;
      }

      id = R.id.property_tags;
      FlowTagLayout propertyTags = ViewBindings.findChildViewById(rootView, id);
      if (propertyTags == null) {
        break missingId;
      }

      id = R.id.skill_layout;
      LinearLayout skillLayout = ViewBindings.findChildViewById(rootView, id);
      if (skillLayout == null) {
        break missingId;
      }

      id = R.id.skill_tags;
      FlowTagLayout skillTags = ViewBindings.findChildViewById(rootView, id);
      if (skillTags == null) {
        break missingId;
      }

      id = R.id.soundRay;
      UserInfoItemView soundRayItem = ViewBindings.findChildViewById(rootView, id);
      if (soundRayItem == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Uses the title_bar id, as the author-info layout does.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reachable after all seventeen lookups returned non-null; the root cast requires the
      // layout's top element to be a LinearLayout.
      return new ActivityEditCharacterBinding((LinearLayout) rootView, animalYearItem,
          characterInfoItem, constellationItem, decorationItem, describeItem, emotionalLayout,
          emotionalTags, heightItem, interestLayout, interestTags, natureItem, propertyLayout,
          propertyTags, skillLayout, skillTags, soundRayItem, titleBar);
    }
    // Reached only by a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, with the resource name appended to the fixed message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
