/*
 * Wraps view_reelview_container, whose RelativeLayout root has ten bound children that mix
 * platform widgets with FlyParticleView, ReelLayout and TextViewVertical. The inflate overloads
 * produce the tree and pass it to bind, which resolves the ten ids one after another and stops at
 * the first absent one. Callers therefore get either a binding whose every field refers to a child
 * under getRoot() or a NullPointerException naming the id that was not found.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.prinolia.view.particle.FlyParticleView;
import com.solrino.person.prinolia.view.reel.ReelLayout;
import com.solrino.ui.view.TextViewVertical;

public final class ViewReelviewContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Read from id ivLeft; the lookup result is assigned to a FlyParticleView, so a view of another
   * class at that id fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final FlyParticleView leftParticles;

  @NonNull
  public final FlyParticleView rightParticles;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final ImageView typeLight;

  @NonNull
  public final RelativeLayout reelTitleLayout;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final ReelLayout reelLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextViewVertical titleText;

  @NonNull
  public final TextViewVertical verticalText;

  private ViewReelviewContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FlyParticleView leftParticles, @NonNull FlyParticleView rightParticles,
      @NonNull ImageView typeIcon, @NonNull ImageView typeLight,
      @NonNull RelativeLayout reelTitleLayout, @NonNull LinearLayout scrollContent,
      @NonNull ReelLayout reelLayout, @NonNull HorizontalScrollView scrollView,
      @NonNull TextViewVertical titleText, @NonNull TextViewVertical verticalText) {
    this.rootView = rootView;
    this.leftParticles = leftParticles;
    this.rightParticles = rightParticles;
    this.typeIcon = typeIcon;
    this.typeLight = typeLight;
    this.reelTitleLayout = reelTitleLayout;
    this.scrollContent = scrollContent;
    this.reelLayout = reelLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.verticalText = verticalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReelviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReelviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root parent-specific layout params
    // while leaving insertion to the explicit addView call.
    View root = inflater.inflate(R.layout.view_reelview_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReelviewContainerBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // With ten sequential lookups, the order decides which id is reported when several are absent:
    // if both ivRight and scrollview are missing, the break happens at ivRight and scrollview is
    // never searched.
    missingId: {
      id = R.id.ivLeft;
      FlyParticleView leftParticles = ViewBindings.findChildViewById(rootView, id);
      if (leftParticles == null) {
        break missingId;
      }

      // Each step reuses the single id variable, overwriting the previous value only after that
      // previous view was found.
      id = R.id.ivRight;
      FlyParticleView rightParticles = ViewBindings.findChildViewById(rootView, id);
      if (rightParticles == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.iv_type_light;
      ImageView typeLight = ViewBindings.findChildViewById(rootView, id);
      if (typeLight == null) {
        break missingId;
      }

      id = R.id.layout_reel_title;
      RelativeLayout reelTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (reelTitleLayout == null) {
        break missingId;
      }

      id = R.id.ll_scrollview;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.reel_layout;
      ReelLayout reelLayout = ViewBindings.findChildViewById(rootView, id);
      if (reelLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextViewVertical titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvVertical;
      TextViewVertical verticalText = ViewBindings.findChildViewById(rootView, id);
      if (verticalText == null) {
        break missingId;
      }

      // All ten locals are non-null here; the cast to RelativeLayout throws ClassCastException if
      // bind is given a root of another class.
      return new ViewReelviewContainerBinding((RelativeLayout) rootView, leftParticles,
          rightParticles, typeIcon, typeLight, reelTitleLayout, scrollContent, reelLayout,
          scrollView, titleText, verticalText);
    }
    // getResourceName turns the saved id into its full package:type/entry name, e.g. one ending in
    // id/tvVertical when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
