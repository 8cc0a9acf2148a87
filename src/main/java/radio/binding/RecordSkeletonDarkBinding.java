/*
 * Holds the placeholder views of the radio_record_skeleton_dark_layout layout. inflate builds the
 * tree, and bind collects 21 children by id into plain View fields, so each id only needs to
 * exist, whatever its view class. Numbered ids map to camel-case fields (desc_1 to desc1, icon_3
 * to icon3). The root must be a ConstraintLayout for the final cast.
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

public final class RecordSkeletonDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Every child field is typed View, so callers can use only View methods such as visibility or
   * layout params without casting.
   */
  @NonNull
  public final View attention;

  @NonNull
  public final View button1;

  @NonNull
  public final View button2;

  @NonNull
  public final View button3;

  @NonNull
  public final View desc;

  @NonNull
  public final View desc1;

  @NonNull
  public final View desc2;

  @NonNull
  public final View desc3;

  @NonNull
  public final View header;

  @NonNull
  public final View icon1;

  @NonNull
  public final View icon2;

  @NonNull
  public final View icon3;

  @NonNull
  public final View name1;

  @NonNull
  public final View name2;

  @NonNull
  public final View name3;

  @NonNull
  public final View show1;

  @NonNull
  public final View show2;

  @NonNull
  public final View show3;

  @NonNull
  public final View tag1;

  @NonNull
  public final View tag2;

  @NonNull
  public final View title;

  /**
   * Parameters are 21 Views in bind's lookup order. Since they all share one type, a reordered
   * argument compiles and silently swaps two fields, so the call in bind and this list must change
   * together.
   */
  private RecordSkeletonDarkBinding(@NonNull ConstraintLayout root, @NonNull View attention,
      @NonNull View button1, @NonNull View button2, @NonNull View button3, @NonNull View desc,
      @NonNull View desc1, @NonNull View desc2, @NonNull View desc3, @NonNull View header,
      @NonNull View icon1, @NonNull View icon2, @NonNull View icon3, @NonNull View name1,
      @NonNull View name2, @NonNull View name3, @NonNull View show1, @NonNull View show2,
      @NonNull View show3, @NonNull View tag1, @NonNull View tag2, @NonNull View title) {
    this.root = root;
    this.attention = attention;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.desc = desc;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.header = header;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.show1 = show1;
    this.show2 = show2;
    this.show3 = show3;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecordSkeletonDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordSkeletonDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from that parent, while attachToRoot false
    // returns the root itself. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.radio_record_skeleton_dark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordSkeletonDarkBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // The break leaves id holding the failing lookup. For example, if tag_2 is absent, 19 lookups
    // succeed and the 20th breaks, and the message names tag_2 even if title is also missing,
    // because the title lookup never runs.
    missingId: {
      // Lookups run in id order, attention first and title last, which fixes which missing id is
      // reported first.
      id = R.id.attention;
      View attention = ViewBindings.findChildViewById(rootView, id);
      if (attention == null) {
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

      id = R.id.desc;
      View desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.tag_2;
      View tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root that is not a ConstraintLayout but has every id
      // present throws ClassCastException here.
      return new RecordSkeletonDarkBinding((ConstraintLayout) rootView, attention, button1, button2,
          button3, desc, desc1, desc2, desc3, header, icon1, icon2, icon3, name1, name2, name3,
          show1, show2, show3, tag1, tag2, title);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
