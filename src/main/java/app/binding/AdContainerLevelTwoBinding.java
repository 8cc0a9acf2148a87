/*
 * Binds the views of the level-two ad container layout, which is inflated straight into a
 * caller-supplied parent rather than into a root of its own. inflate adds the layout's views to
 * that parent and hands the parent to bind. bind looks up eight ViewStub placeholders and one
 * plain shade view by id and stores them in final fields. A binding exists only when every lookup
 * succeeds; otherwise bind throws naming the first missing id, so callers never get a partly
 * filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class AdContainerLevelTwoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Stub fields like this one hold no inflated content until the caller inflates them; once a
   * ViewStub inflates, it replaces itself in the hierarchy, so the field keeps pointing at the
   * detached stub and not at the new view.
   */
  @NonNull
  public final ViewStub adContainerAttention;

  @NonNull
  public final ViewStub adContainerButton;

  @NonNull
  public final ViewStub adContainerButtonGo;

  @NonNull
  public final ViewStub adContainerButtonHand;

  @NonNull
  public final ViewStub adContainerShake;

  @NonNull
  public final ViewStub adContainerSwipeClickView;

  @NonNull
  public final ViewStub adContainerTransparent;

  @NonNull
  public final ViewStub adContainerUpScroll;

  /**
   * Looked up with R.id.view_shade, so the field name and the layout id differ.
   */
  @NonNull
  public final View shadeView;

  private AdContainerLevelTwoBinding(@NonNull View rootView,
      @NonNull ViewStub adContainerAttention, @NonNull ViewStub adContainerButton,
      @NonNull ViewStub adContainerButtonGo, @NonNull ViewStub adContainerButtonHand,
      @NonNull ViewStub adContainerShake, @NonNull ViewStub adContainerSwipeClickView,
      @NonNull ViewStub adContainerTransparent, @NonNull ViewStub adContainerUpScroll,
      @NonNull View shadeView) {
    this.rootView = rootView;
    this.adContainerAttention = adContainerAttention;
    this.adContainerButton = adContainerButton;
    this.adContainerButtonGo = adContainerButtonGo;
    this.adContainerButtonHand = adContainerButtonHand;
    this.adContainerShake = adContainerShake;
    this.adContainerSwipeClickView = adContainerSwipeClickView;
    this.adContainerTransparent = adContainerTransparent;
    this.adContainerUpScroll = adContainerUpScroll;
    this.shadeView = shadeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, not a view created by this class, so it may hold other
    // children besides these.
    return rootView;
  }

  @NonNull
  public static AdContainerLevelTwoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this test turns a null parent into an
    // immediate, named failure before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent and not the return value.
    inflater.inflate(R.layout.ad_layout_container_level_two, parent);
    return bind(parent);
  }

  @NonNull
  public static AdContainerLevelTwoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores the id it is about to look up before searching, so a break leaves id
    // holding exactly the missing one; e.g. if ad_container_button is absent, id is
    // R.id.ad_container_button and the seven later lookups are skipped.
    missingId: {
      id = R.id.ad_container_attention;
      ViewStub adContainerAttention = ViewBindings.findChildViewById(rootView, id);
      if (adContainerAttention == null) {
        break missingId;
      }

      id = R.id.ad_container_button;
      ViewStub adContainerButton = ViewBindings.findChildViewById(rootView, id);
      if (adContainerButton == null) {
        break missingId;
      }

      id = R.id.ad_container_button_go;
      ViewStub adContainerButtonGo = ViewBindings.findChildViewById(rootView, id);
      if (adContainerButtonGo == null) {
        break missingId;
      }

      id = R.id.ad_container_button_hand;
      ViewStub adContainerButtonHand = ViewBindings.findChildViewById(rootView, id);
      if (adContainerButtonHand == null) {
        break missingId;
      }

      id = R.id.ad_container_shake;
      ViewStub adContainerShake = ViewBindings.findChildViewById(rootView, id);
      if (adContainerShake == null) {
        break missingId;
      }

      id = R.id.ad_container_swipe_click_view;
      ViewStub adContainerSwipeClickView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerSwipeClickView == null) {
        break missingId;
      }

      id = R.id.ad_container_transparent;
      ViewStub adContainerTransparent = ViewBindings.findChildViewById(rootView, id);
      if (adContainerTransparent == null) {
        break missingId;
      }

      id = R.id.ad_container_up_scroll;
      ViewStub adContainerUpScroll = ViewBindings.findChildViewById(rootView, id);
      if (adContainerUpScroll == null) {
        break missingId;
      }

      id = R.id.view_shade;
      View shadeView = ViewBindings.findChildViewById(rootView, id);
      if (shadeView == null) {
        break missingId;
      }

      return new AdContainerLevelTwoBinding(rootView, adContainerAttention, adContainerButton,
          adContainerButtonGo, adContainerButtonHand, adContainerShake, adContainerSwipeClickView,
          adContainerTransparent, adContainerUpScroll, shadeView);
    }
    // Turns the numeric id into its resource name so the message reads as a layout id rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
