/*
 * Holds typed references to the views of the author-info editing screen: an inflate overload
 * creates the layout, and bind walks the tree to find each required view by id. Lookups run in a
 * fixed order, and the first one that comes back null aborts binding with a NullPointerException
 * naming that id, so no partly filled binding is ever returned. The root must be a
 * ConstraintLayout for the final cast to succeed.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class EditAuthorInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText introduceEdit;

  @NonNull
  public final AppCompatEditText nameEdit;

  @NonNull
  public final AppCompatImageView nameCloseImage;

  @NonNull
  public final LinearLayout introduceLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView introduceText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView introduceCountText;

  @NonNull
  public final AppCompatTextView nameCountText;

  @NonNull
  public final AppCompatTextView saveText;

  private EditAuthorInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText introduceEdit, @NonNull AppCompatEditText nameEdit,
      @NonNull AppCompatImageView nameCloseImage, @NonNull LinearLayout introduceLayout,
      @NonNull LinearLayout nameLayout, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView introduceText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView introduceCountText, @NonNull AppCompatTextView nameCountText,
      @NonNull AppCompatTextView saveText) {
    this.rootView = rootView;
    this.introduceEdit = introduceEdit;
    this.nameEdit = nameEdit;
    this.nameCloseImage = nameCloseImage;
    this.introduceLayout = introduceLayout;
    this.nameLayout = nameLayout;
    this.titleBar = titleBar;
    this.introduceText = introduceText;
    this.nameText = nameText;
    this.introduceCountText = introduceCountText;
    this.nameCountText = nameCountText;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAuthorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes are not turned into layout params, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAuthorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach: parent only supplies
    // layout params, and attaching is done by the explicit addView below, so the inflater returns
    // the inflated root for bind.
    View root = inflater.inflate(R.layout.activity_edit_author_info_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAuthorInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below overwrites id before searching, so when a break leaves the block, id holds
    // exactly the resource that was not found. For example, if et_author_name is absent, the first
    // lookup succeeds, id becomes R.id.et_author_name, and the message names that entry.
    missingId: {
      id = R.id.et_author_introduce;
      AppCompatEditText introduceEdit = ViewBindings.findChildViewById(rootView, id);
      if (introduceEdit == null) {
        break missingId;
      }

      id = R.id.et_author_name;
      AppCompatEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.iv_name_close;
      AppCompatImageView nameCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (nameCloseImage == null) {
        break missingId;
      }

      id = R.id.ll_author_introduce;
      LinearLayout introduceLayout = ViewBindings.findChildViewById(rootView, id);
      if (introduceLayout == null) {
        break missingId;
      }

      id = R.id.ll_author_name;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_author_introduce;
      AppCompatTextView introduceText = ViewBindings.findChildViewById(rootView, id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_introduce_count_num;
      AppCompatTextView introduceCountText = ViewBindings.findChildViewById(rootView, id);
      if (introduceCountText == null) {
        break missingId;
      }

      id = R.id.tv_name_count_num;
      AppCompatTextView nameCountText = ViewBindings.findChildViewById(rootView, id);
      if (nameCountText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new EditAuthorInfoBinding((ConstraintLayout) rootView, introduceEdit, nameEdit,
          nameCloseImage, introduceLayout, nameLayout, titleBar, introduceText, nameText,
          introduceCountText, nameCountText, saveText);
    }
    // getResourceName converts the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
