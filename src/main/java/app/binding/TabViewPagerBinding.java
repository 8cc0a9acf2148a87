/*
 * Binds the tab and view pager widget layout: a LinearLayout root, exposed also as llRoot, with a
 * tab header, a KilaTabLayout, an AI result entry row with its icon and text, and a
 * CustomViewPager. inflate builds the tree and bind resolves six children by id in a fixed order,
 * throwing with the first missing view's resource name. Callers reach the tab layout and pager
 * through the fields rather than looking them up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.CustomViewPager;

public final class TabViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout flTabHeader;

  @NonNull
  public final KilaTabLayout hoverContainer;

  @NonNull
  public final AppCompatImageView ivAiResultEntryIcon;

  @NonNull
  public final LinearLayout llAiResultEntry;

  @NonNull
  public final CustomViewPager mainContainer;

  @NonNull
  public final AppCompatTextView tvAiResultEntry;

  private TabViewPagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout flTabHeader,
      @NonNull KilaTabLayout hoverContainer, @NonNull AppCompatImageView ivAiResultEntryIcon,
      @NonNull LinearLayout llAiResultEntry, @NonNull CustomViewPager mainContainer,
      @NonNull AppCompatTextView tvAiResultEntry) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.flTabHeader = flTabHeader;
    this.hoverContainer = hoverContainer;
    this.ivAiResultEntryIcon = ivAiResultEntryIcon;
    this.llAiResultEntry = llAiResultEntry;
    this.mainContainer = mainContainer;
    this.tvAiResultEntry = tvAiResultEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; addView below attaches when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.widget_tab_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast, not by id; a root that is not a LinearLayout throws
      // ClassCastException before any child lookup.
      LinearLayout llRoot = (LinearLayout) rootView;
      // Each lookup sets id first, so a break leaves id at the failing view; e.g. a layout without
      // the pager passes the four earlier checks and reports mainContainer.
      id = R.id.fl_tab_header;
      LinearLayout flTabHeader = ViewBindings.findChildViewById(rootView, id);
      if (flTabHeader == null) {
        break missingId;
      }

      id = R.id.hoverContainer;
      KilaTabLayout hoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoverContainer == null) {
        break missingId;
      }

      id = R.id.iv_ai_result_entry_icon;
      AppCompatImageView ivAiResultEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiResultEntryIcon == null) {
        break missingId;
      }

      id = R.id.ll_ai_result_entry;
      LinearLayout llAiResultEntry = ViewBindings.findChildViewById(rootView, id);
      if (llAiResultEntry == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      CustomViewPager mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.tv_ai_result_entry;
      AppCompatTextView tvAiResultEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvAiResultEntry == null) {
        break missingId;
      }

      // llRoot is passed twice, filling both rootView and llRoot with the same LinearLayout.
      return new TabViewPagerBinding(llRoot, llRoot, flTabHeader, hoverContainer,
          ivAiResultEntryIcon, llAiResultEntry, mainContainer, tvAiResultEntry);
    }
    // Only reached via a break; the resource name makes the missing view identifiable in the crash
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
