/*
 * Binds the views of the radio_fragment_danmaku_action layout, which has a ConstraintLayout root,
 * to typed final fields. inflate creates the tree from that layout and passes it to bind. bind
 * looks up six required children by id in a fixed order and throws on the first one that is
 * absent. A binding therefore exists only when all six were found. viewStubAction holds the
 * ViewStub itself, not the view it would inflate.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.play.danmaku.BoundedLinearLayout;

public final class DanmakuActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final AppCompatTextView tvDanmakuContent;

  @NonNull
  public final TextView tvTips;

  /**
   * A ViewStub removes itself from its parent when it is inflated, so after that this field refers
   * to a stub that is no longer in the hierarchy.
   */
  @NonNull
  public final ViewStub viewStubAction;

  @NonNull
  public final BoundedLinearLayout viewTips;

  private DanmakuActionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMenu,
      @NonNull ImageView ivStyle, @NonNull AppCompatTextView tvDanmakuContent,
      @NonNull TextView tvTips, @NonNull ViewStub viewStubAction,
      @NonNull BoundedLinearLayout viewTips) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.ivStyle = ivStyle;
    this.tvDanmakuContent = tvDanmakuContent;
    this.tvTips = tvTips;
    this.viewStubAction = viewStubAction;
    this.viewTips = viewTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmakuActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and nothing is attached;
    // the caller adds it later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmakuActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attaching is requested. With true, LayoutInflater
    // would return the parent instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.radio_fragment_danmaku_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmakuActionBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cl_menu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.tv_danmaku_content;
      AppCompatTextView tvDanmakuContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDanmakuContent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_stub_action;
      ViewStub viewStubAction = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAction == null) {
        break missingId;
      }

      id = R.id.view_tips;
      BoundedLinearLayout viewTips = ViewBindings.findChildViewById(rootView, id);
      if (viewTips == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, so a missing child is reported
      // before a wrong root type can raise ClassCastException.
      return new DanmakuActionBinding((ConstraintLayout) rootView, clMenu, ivStyle,
          tvDanmakuContent, tvTips, viewStubAction, viewTips);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
