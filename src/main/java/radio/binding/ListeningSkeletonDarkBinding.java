/*
 * Binds a dark skeleton layout made of twenty-seven plain views under a ConstraintLayout root.
 * Every field is typed View, so bind accepts any widget type under those ids and only checks that
 * each exists. inflate builds the tree unattached, optionally adds it to a parent and delegates to
 * bind, which resolves the ids in a fixed order and throws on the first one absent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * Holds only view references taken at bind time; it does no drawing or state changes of its own.
 */
public final class ListeningSkeletonDarkBinding implements ViewBinding {
  /**
   * The inflated ConstraintLayout itself; every other field is one of its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resource id attention; its sibling attention1 comes from attention_1, the underscore being
   * dropped in the field name.
   */
  @NonNull
  public final View attention;

  @NonNull
  public final View attention1;

  /**
   * button1 to button3 match ids named without underscores, unlike the numbered desc, icon, name
   * and show ids.
   */
  @NonNull
  public final View button1;

  @NonNull
  public final View button2;

  @NonNull
  public final View button3;

  /**
   * desc1 to desc5 map to ids desc_1 through desc_5.
   */
  @NonNull
  public final View desc1;

  @NonNull
  public final View desc2;

  @NonNull
  public final View desc3;

  @NonNull
  public final View desc4;

  @NonNull
  public final View desc5;

  /**
   * header and header1 map to ids header and header_1.
   */
  @NonNull
  public final View header;

  @NonNull
  public final View header1;

  /**
   * icon1 to icon5 come from ids icon_1 through icon_5.
   */
  @NonNull
  public final View icon1;

  @NonNull
  public final View icon2;

  @NonNull
  public final View icon3;

  @NonNull
  public final View icon4;

  @NonNull
  public final View icon5;

  /**
   * name1 to name5 come from ids name_1 through name_5.
   */
  @NonNull
  public final View name1;

  @NonNull
  public final View name2;

  @NonNull
  public final View name3;

  @NonNull
  public final View name4;

  @NonNull
  public final View name5;

  /**
   * show1 to show3 come from ids show_1 through show_3; this group has three members where desc,
   * icon and name have five.
   */
  @NonNull
  public final View show1;

  @NonNull
  public final View show2;

  @NonNull
  public final View show3;

  @NonNull
  public final View tag1;

  @NonNull
  public final View title;

  /**
   * Takes the root plus all twenty-seven views in the same order bind finds them; private so only
   * bind, after its checks, can call it.
   */
  private ListeningSkeletonDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull View attention, @NonNull View attention1, @NonNull View button1,
      @NonNull View button2, @NonNull View button3, @NonNull View desc1, @NonNull View desc2,
      @NonNull View desc3, @NonNull View desc4, @NonNull View desc5, @NonNull View header,
      @NonNull View header1, @NonNull View icon1, @NonNull View icon2, @NonNull View icon3,
      @NonNull View icon4, @NonNull View icon5, @NonNull View name1, @NonNull View name2,
      @NonNull View name3, @NonNull View name4, @NonNull View name5, @NonNull View show1,
      @NonNull View show2, @NonNull View show3, @NonNull View tag1, @NonNull View title) {
    this.rootView = rootView;
    this.attention = attention;
    this.attention1 = attention1;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.desc4 = desc4;
    this.desc5 = desc5;
    this.header = header;
    this.header1 = header1;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.name4 = name4;
    this.name5 = name5;
    this.show1 = show1;
    this.show2 = show2;
    this.show3 = show3;
    this.tag1 = tag1;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed to the constructor, so callers can attach or show
    // it.
    return rootView;
  }

  @NonNull
  public static ListeningSkeletonDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListeningSkeletonDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it generate layout parameters for the
    // root; addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_listening_skeleton_dark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListeningSkeletonDarkBinding bind(@NonNull View rootView) {
    int id;
    // All lookups sit inside this labelled block; any null breaks out to the error path with id
    // still set to the view being searched.
    missingId: {
      // Lookup order follows the constructor's argument order; e.g. with attention found and
      // attention_1 missing, the thrown message names attention_1 and the remaining twenty-five
      // ids are not checked.
      id = R.id.attention;
      // findChildViewById searches beneath the root rather than matching the root itself.
      View attention = ViewBindings.findChildViewById(rootView, id);
      if (attention == null) {
        break missingId;
      }

      id = R.id.attention_1;
      View attention1 = ViewBindings.findChildViewById(rootView, id);
      if (attention1 == null) {
        break missingId;
      }

      id = R.id.button1;
      View button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      View button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      View button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.desc_1;
      View desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc_2;
      View desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc_3;
      View desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.desc_4;
      View desc4 = ViewBindings.findChildViewById(rootView, id);
      if (desc4 == null) {
        break missingId;
      }

      id = R.id.desc_5;
      View desc5 = ViewBindings.findChildViewById(rootView, id);
      if (desc5 == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_1;
      View header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.icon_1;
      View icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      View icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      View icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon_4;
      View icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon_5;
      View icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.name_1;
      View name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name_2;
      View name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name_3;
      View name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.name_4;
      View name4 = ViewBindings.findChildViewById(rootView, id);
      if (name4 == null) {
        break missingId;
      }

      id = R.id.name_5;
      View name5 = ViewBindings.findChildViewById(rootView, id);
      if (name5 == null) {
        break missingId;
      }

      id = R.id.show_1;
      View show1 = ViewBindings.findChildViewById(rootView, id);
      if (show1 == null) {
        break missingId;
      }

      id = R.id.show_2;
      View show2 = ViewBindings.findChildViewById(rootView, id);
      if (show2 == null) {
        break missingId;
      }

      id = R.id.show_3;
      View show3 = ViewBindings.findChildViewById(rootView, id);
      if (show3 == null) {
        break missingId;
      }

      id = R.id.tag_1;
      View tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      // title is the last of the twenty-seven; getting past this check means every id resolved.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all views are found; another root
      // type raises ClassCastException instead of the missing-view error.
      return new ListeningSkeletonDarkBinding((ConstraintLayout) rootView, attention, attention1,
          button1, button2, button3, desc1, desc2, desc3, desc4, desc5, header, header1, icon1,
          icon2, icon3, icon4, icon5, name1, name2, name3, name4, name5, show1, show2, show3, tag1,
          title);
    }
    // Converts the failing id into its resource name so the message identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
