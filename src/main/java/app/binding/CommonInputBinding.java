/*
 * Binds the activity_common_input layout's edit field, counter and notice texts, container and
 * TitleBar to typed fields. inflate creates the tree detached, optionally adds it to a parent,
 * then calls bind. bind finds each child and casts the root to LinearLayout. The first child not
 * found ends binding with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

public final class CommonInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TitleBar titleBar;

  private CommonInputBinding(@NonNull LinearLayout root, @NonNull EditText contentEdit,
      @NonNull TextView countText, @NonNull LinearLayout container, @NonNull TextView noticeText,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.contentEdit = contentEdit;
    this.countText = countText;
    this.container = container;
    this.noticeText = noticeText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonInputBinding bind(@NonNull View rootView) {
    // Set just before each break so the code after the block knows which lookup failed.
    int id;
    // Five lookups run in fixed order. With content_et present but count_tv absent, binding stops
    // at the second step and the message names count_tv.
    missingId: {
      EditText contentEdit = ViewBindings.findChildViewById(rootView, R.id.content_et);
      if (contentEdit == null) {
        id = R.id.content_et;
        break missingId;
      }

      TextView countText = ViewBindings.findChildViewById(rootView, R.id.count_tv);
      if (countText == null) {
        id = R.id.count_tv;
        break missingId;
      }

      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.ll_container);
      if (container == null) {
        id = R.id.ll_container;
        break missingId;
      }

      TextView noticeText = ViewBindings.findChildViewById(rootView, R.id.notice_tv);
      if (noticeText == null) {
        id = R.id.notice_tv;
        break missingId;
      }

      TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleBar == null) {
        id = R.id.title;
        break missingId;
      }

      // All five children were found; the root itself must be a LinearLayout or the cast throws
      // ClassCastException.
      return new CommonInputBinding((LinearLayout) rootView, contentEdit, countText, container,
          noticeText, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with no parent, the root gets no layout params from a parent
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_input, parent, false);
    // Requires a non-null parent when true; the tree was inflated detached, so adding it here is
    // the only attachment step.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
