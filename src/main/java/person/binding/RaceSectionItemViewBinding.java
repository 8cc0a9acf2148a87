/*
 * Binds layout_race_section_item_view, whose views are inflated directly into a parent container
 * that becomes the binding's root. inflate attaches the layout to the parent and then calls bind
 * on that parent. bind finds a FrameLayout, two ImageViews, a TextViewVertical and a TextView
 * among its descendants in a fixed order. Because the root is typed View and never cast, bind
 * accepts any container that holds these IDs.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.view.TextViewVertical;

public final class RaceSectionItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout raceNameLayout;

  @NonNull
  public final ImageView sectionImage;

  @NonNull
  public final ImageView sectionAnimImage;

  @NonNull
  public final TextViewVertical raceNameView;

  @NonNull
  public final TextView raceNumberView;

  private RaceSectionItemViewBinding(@NonNull View rootView,
      @NonNull FrameLayout raceNameLayout, @NonNull ImageView sectionImage,
      @NonNull ImageView sectionAnimImage, @NonNull TextViewVertical raceNameView,
      @NonNull TextView raceNumberView) {
    this.rootView = rootView;
    this.raceNameLayout = raceNameLayout;
    this.sectionImage = sectionImage;
    this.sectionAnimImage = sectionAnimImage;
    this.raceNameView = raceNameView;
    this.raceNumberView = raceNumberView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceSectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because attaching is the only inflate mode here; the check fails with the
    // message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_race_section_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RaceSectionItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and the first null result skips the remaining lookups. For
    // example, a layout lacking both iv_section and tv_race_number reports only iv_section.
    missingId: {
      id = R.id.fl_race_name;
      FrameLayout raceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (raceNameLayout == null) {
        break missingId;
      }

      id = R.id.iv_section;
      ImageView sectionImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionImage == null) {
        break missingId;
      }

      id = R.id.iv_section_anim;
      ImageView sectionAnimImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionAnimImage == null) {
        break missingId;
      }

      id = R.id.tv_race_name;
      TextViewVertical raceNameView = ViewBindings.findChildViewById(rootView, id);
      if (raceNameView == null) {
        break missingId;
      }

      id = R.id.tv_race_number;
      TextView raceNumberView = ViewBindings.findChildViewById(rootView, id);
      if (raceNumberView == null) {
        break missingId;
      }

      // rootView is passed uncast, so it is the same container that was handed to inflate or bind.
      return new RaceSectionItemViewBinding(rootView, raceNameLayout, sectionImage, sectionAnimImage,
          raceNameView, raceNumberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
