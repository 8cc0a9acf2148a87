/*
 * Binds R.layout.layout_race_section_item_view into a parent the caller supplies. inflate attaches
 * the layout's content to parent and binds against parent, so getRoot returns that parent and not
 * a view of this layout. The fields reference a frame, two image views, a vertical text view and a
 * number text view. bind checks each id in order and throws with the resource name of the first
 * one it cannot find.
 */
package com.solrino.person.databinding;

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

public final class LayoutRaceSectionItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flRaceName;

  @NonNull
  public final ImageView ivSection;

  @NonNull
  public final ImageView ivSectionAnim;

  @NonNull
  public final TextViewVertical tvRaceName;

  @NonNull
  public final TextView tvRaceNumber;

  private LayoutRaceSectionItemViewBinding(@NonNull View rootView,
      @NonNull FrameLayout flRaceName, @NonNull ImageView ivSection,
      @NonNull ImageView ivSectionAnim, @NonNull TextViewVertical tvRaceName,
      @NonNull TextView tvRaceNumber) {
    this.rootView = rootView;
    this.flRaceName = flRaceName;
    this.ivSection = ivSection;
    this.ivSectionAnim = ivSectionAnim;
    this.tvRaceName = tvRaceName;
    this.tvRaceNumber = tvRaceNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRaceSectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time. This check makes a null parent fail
    // immediately with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent. The call returns parent itself, so parent is what
    // gets bound.
    inflater.inflate(R.layout.layout_race_section_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRaceSectionItemViewBinding bind(@NonNull View rootView) {
    // Holds the id under test. After a break it names the first absent view.
    int id;
    missingId: {
      id = R.id.fl_race_name;
      FrameLayout flRaceName = ViewBindings.findChildViewById(rootView, id);
      if (flRaceName == null) {
        break missingId;
      }

      id = R.id.iv_section;
      ImageView ivSection = ViewBindings.findChildViewById(rootView, id);
      if (ivSection == null) {
        break missingId;
      }

      id = R.id.iv_section_anim;
      ImageView ivSectionAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivSectionAnim == null) {
        break missingId;
      }

      id = R.id.tv_race_name;
      // If the view found under this id is not a TextViewVertical, the implicit cast throws
      // ClassCastException rather than reaching the null check.
      TextViewVertical tvRaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceName == null) {
        break missingId;
      }

      id = R.id.tv_race_number;
      TextView tvRaceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceNumber == null) {
        break missingId;
      }

      return new LayoutRaceSectionItemViewBinding(rootView, flRaceName, ivSection, ivSectionAnim,
          tvRaceName, tvRaceNumber);
    }
    // Example: if iv_section_anim is absent, flRaceName and ivSection are found, id stays at
    // R.id.iv_section_anim, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
