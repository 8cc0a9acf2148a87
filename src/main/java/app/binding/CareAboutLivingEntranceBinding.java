/*
 * Gives typed access to the RecyclerView of a layout that is inflated directly into a
 * caller-supplied parent. inflateInto adds the layout's views to that parent and then calls bind
 * on the parent itself. The stored root, which getRoot returns, is therefore the caller's
 * ViewGroup rather than a newly created view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * Generated from layout: live_layout_care_about_living_entrance.xml
 */
public final class CareAboutLivingEntranceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView livingEntranceList;

  private CareAboutLivingEntranceBinding(@NonNull View rootView,
      @NonNull RecyclerView livingEntranceList) {
    this.rootView = rootView;
    this.livingEntranceList = livingEntranceList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CareAboutLivingEntranceBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent at once, so they are found by
    // searching parent in bind.
    inflater.inflate(R.layout.live_layout_care_about_living_entrance, parent);
    return CareAboutLivingEntranceBinding.bind(parent);
  }

  @NonNull
  public static CareAboutLivingEntranceBinding bind(@NonNull View rootView) {
    int id = R.id.rv_care_about_living_entrance;
    RecyclerView livingEntranceList = ViewBindings.findChildViewById(rootView, id);
    if (livingEntranceList == null) {
      // getResourceName turns the numeric id back into its package:type/name form, so the message
      // names the missing view.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    else {
      return new CareAboutLivingEntranceBinding(rootView, livingEntranceList);
    }
  }
}
