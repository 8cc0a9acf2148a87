/*
 * Binds a weekly task top section into a container the caller supplies. It exposes typed
 * references to two sample images, two proportion texts, a title and three plain views. inflate
 * places the layout's views inside parent and binds parent, so getRoot returns that same
 * container. bind checks eight ids in a fixed order and throws on the first missing one, so a
 * returned binding never holds a null field.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutLiveGuardRankingWeekTaskTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView sample;

  @NonNull
  public final ImageView sampleBackground;

  /**
   * Declared only as View, like three and two, so callers get only the View API and must cast for
   * anything more specific.
   */
  @NonNull
  public final View one;

  @NonNull
  public final TextView proportion;

  @NonNull
  public final TextView proportionTotal;

  @NonNull
  public final View three;

  @NonNull
  public final TextView title;

  @NonNull
  public final View two;

  private LayoutLiveGuardRankingWeekTaskTopBinding(@NonNull View rootView,
      @NonNull ImageView sample, @NonNull ImageView sampleBackground, @NonNull View one,
      @NonNull TextView proportion, @NonNull TextView proportionTotal, @NonNull View three,
      @NonNull TextView title, @NonNull View two) {
    this.rootView = rootView;
    this.sample = sample;
    this.sampleBackground = sampleBackground;
    this.one = one;
    this.proportion = proportion;
    this.proportionTotal = proportionTotal;
    this.three = three;
    this.title = title;
    this.two = two;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveGuardRankingWeekTaskTopBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Refused because the views are added into parent and parent becomes the binding's root, so no
    // other view could take that role.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_live_guard_ranking_week_task_top, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveGuardRankingWeekTaskTopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_task_sample;
      ImageView sample = ViewBindings.findChildViewById(rootView, id);
      if (sample == null) {
        break missingId;
      }

      id = R.id.iv_task_sample_bg;
      ImageView sampleBackground = ViewBindings.findChildViewById(rootView, id);
      if (sampleBackground == null) {
        break missingId;
      }

      id = R.id.tv_one;
      // Requested as a plain View, so this lookup succeeds whatever widget type carries tv_one.
      // The same holds for tv_three and tv_two.
      View one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.tv_proportion;
      TextView proportion = ViewBindings.findChildViewById(rootView, id);
      if (proportion == null) {
        break missingId;
      }

      id = R.id.tv_proportion_total;
      TextView proportionTotal = ViewBindings.findChildViewById(rootView, id);
      if (proportionTotal == null) {
        break missingId;
      }

      id = R.id.tv_three;
      View three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_two;
      View two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      return new LayoutLiveGuardRankingWeekTaskTopBinding(rootView, sample, sampleBackground, one,
          proportion, proportionTotal, three, title, two);
    }
    // Resources turns id into its full package:type/entry name. A missing tv_proportion, for
    // example, is reported under that qualified name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
