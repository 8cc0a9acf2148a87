/*
 * Binds the activity_edit_character screen to public final fields. Its LinearLayout root holds a
 * title bar, eight UserInfoItemView rows and four tag sections, each a LinearLayout wrapper with a
 * FlowTagLayout. inflate builds the tree from the layout and passes it to bind. bind resolves all
 * seventeen child views in a fixed order and constructs the holder only if every one is found. The
 * first absent view stops the lookup and becomes a NullPointerException naming its resource id, so
 * a built holder never has a null field.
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
import com.solrino.ui.taglist.FlowTagLayout;

public final class EditCharacterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is private, so callers reach it only
   * through the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserInfoItemView animalYear;

  @NonNull
  public final UserInfoItemView characterInfo;

  @NonNull
  public final UserInfoItemView constellation;

  @NonNull
  public final UserInfoItemView decoration;

  @NonNull
  public final UserInfoItemView describe;

  @NonNull
  public final LinearLayout emotionalLayout;

  @NonNull
  public final FlowTagLayout emotionalTags;

  @NonNull
  public final UserInfoItemView height;

  @NonNull
  public final LinearLayout interestLayout;

  @NonNull
  public final FlowTagLayout interestTags;

  @NonNull
  public final UserInfoItemView nature;

  @NonNull
  public final LinearLayout propertyLayout;

  @NonNull
  public final FlowTagLayout propertyTags;

  @NonNull
  public final LinearLayout skillLayout;

  @NonNull
  public final FlowTagLayout skillTags;

  @NonNull
  public final UserInfoItemView soundRay;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private EditCharacterBinding(@NonNull LinearLayout rootView,
      @NonNull UserInfoItemView animalYear, @NonNull UserInfoItemView characterInfo,
      @NonNull UserInfoItemView constellation, @NonNull UserInfoItemView decoration,
      @NonNull UserInfoItemView describe, @NonNull LinearLayout emotionalLayout,
      @NonNull FlowTagLayout emotionalTags, @NonNull UserInfoItemView height,
      @NonNull LinearLayout interestLayout, @NonNull FlowTagLayout interestTags,
      @NonNull UserInfoItemView nature, @NonNull LinearLayout propertyLayout,
      @NonNull FlowTagLayout propertyTags, @NonNull LinearLayout skillLayout,
      @NonNull FlowTagLayout skillTags, @NonNull UserInfoItemView soundRay,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.animalYear = animalYear;
    this.characterInfo = characterInfo;
    this.constellation = constellation;
    this.decoration = decoration;
    this.describe = describe;
    this.emotionalLayout = emotionalLayout;
    this.emotionalTags = emotionalTags;
    this.height = height;
    this.interestLayout = interestLayout;
    this.interestTags = interestTags;
    this.nature = nature;
    this.propertyLayout = propertyLayout;
    this.propertyTags = propertyTags;
    this.skillLayout = skillLayout;
    this.skillTags = skillTags;
    this.soundRay = soundRay;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. The addView below attaches it only when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCharacterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
    // The labeled block holds the success path. Any missing view breaks out to the throw after the
    // block, while finding all of them returns from inside it. Because id is overwritten before
    // every lookup, it always holds the id of the view that was not found.
    missingId: {
      id = R.id.animalYear;
      // findChildViewById returns null when rootView is not a ViewGroup, so such a root fails here
      // as a missing animalYear rather than with a class cast.
      UserInfoItemView animalYear = ViewBindings.findChildViewById(rootView, id);
      if (animalYear == null) {
        break missingId;
      }

      id = R.id.character_info;
      UserInfoItemView characterInfo = ViewBindings.findChildViewById(rootView, id);
      if (characterInfo == null) {
        break missingId;
      }

      id = R.id.constellation;
      UserInfoItemView constellation = ViewBindings.findChildViewById(rootView, id);
      if (constellation == null) {
        break missingId;
      }

      id = R.id.decoration;
      UserInfoItemView decoration = ViewBindings.findChildViewById(rootView, id);
      if (decoration == null) {
        break missingId;
      }

      id = R.id.describe;
      UserInfoItemView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.emotional_layout;
      LinearLayout emotionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (emotionalLayout == null) {
        break missingId;
      }

      id = R.id.emotional_tags;
      FlowTagLayout emotionalTags = ViewBindings.findChildViewById(rootView, id);
      if (emotionalTags == null) {
        break missingId;
      }

      id = R.id.height;
      UserInfoItemView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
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
      UserInfoItemView nature = ViewBindings.findChildViewById(rootView, id);
      if (nature == null) {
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
      UserInfoItemView soundRay = ViewBindings.findChildViewById(rootView, id);
      if (soundRay == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all lookups pass. A root of another ViewGroup
      // type throws ClassCastException here.
      return new EditCharacterBinding((LinearLayout) rootView, animalYear, characterInfo,
          constellation, decoration, describe, emotionalLayout, emotionalTags, height,
          interestLayout, interestTags, nature, propertyLayout, propertyTags, skillLayout, skillTags,
          soundRay, titleBar);
    }
    // For example, if the layout lacked the skill tags view, id would still be R.id.skill_tags.
    // The message would then end with that id's resource name, in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
