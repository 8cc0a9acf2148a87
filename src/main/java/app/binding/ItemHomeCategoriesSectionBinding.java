/*
 * Binds the item_home_categories_section layout into an existing parent rather than into a view of
 * its own. inflate adds the layout's content straight to the given parent and then binds against
 * that parent, so getRoot returns the caller's ViewGroup and the root type is only View. bind
 * finds a FlowTagLayout and a title text view by id below the root and throws for the first one
 * that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.taglist.FlowTagLayout;

public final class ItemHomeCategoriesSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FlowTagLayout sectionCategories;

  @NonNull
  public final AppCompatTextView sectionTitle;

  private ItemHomeCategoriesSectionBinding(@NonNull View rootView,
      @NonNull FlowTagLayout sectionCategories, @NonNull AppCompatTextView sectionTitle) {
    this.rootView = rootView;
    this.sectionCategories = sectionCategories;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, this overload has no inflater-only form and no attach flag: the
   * parent is required and always receives the content.
   */
  @NonNull
  public static ItemHomeCategoriesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is dereferenced by the two-argument inflate below, so a null is rejected first
    // with a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent.
    inflater.inflate(R.layout.item_home_categories_section, parent);
    // Binding against parent means the children are searched among everything parent contains, not
    // only the views just added.
    return bind(parent);
  }

  @NonNull
  public static ItemHomeCategoriesSectionBinding bind(@NonNull View rootView) {
    int id;
    // section_categories is checked before section_title, so the first of the two in that order is
    // the one reported when missing.
    missingId: {
      id = R.id.section_categories;
      FlowTagLayout sectionCategories = ViewBindings.findChildViewById(rootView, id);
      if (sectionCategories == null) {
        break missingId;
      }

      id = R.id.section_title;
      AppCompatTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // rootView is passed as given, with no cast, since the root may be any View.
      return new ItemHomeCategoriesSectionBinding(rootView, sectionCategories, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
