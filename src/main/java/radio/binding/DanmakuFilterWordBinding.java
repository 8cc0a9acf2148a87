/*
 * Wraps the danmaku filter-word layout, exposing its title, content, filter-with-user option and
 * cancel and confirm labels as fields. inflate builds the view, attaches it only when asked, and
 * passes it to bind. bind requires all five children and reports the first absent one by resource
 * name. It sets no text and wires no listeners, so filling the labels and reacting to taps happens
 * wherever the binding is used.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DanmakuFilterWordBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView filterWithUser;

  @NonNull
  public final AppCompatTextView title;

  private DanmakuFilterWordBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView confirm,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView filterWithUser,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.filterWithUser = filterWithUser;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DanmakuFilterWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmakuFilterWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached and added to the parent only afterwards, so a supplied parent
    // contributes layout params without itself becoming the bound root.
    View root = inflater.inflate(R.layout.radio_fragment_danmaku_filter_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmakuFilterWordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported by id.
    int id;
    missingId: {
      // Lookup order is cancel, confirm, content, filter-with-user, title, and only the first
      // missing one in this order is reported. For example, if both content and title are absent,
      // the message names tv_danmaku_content and title is never checked.
      id = R.id.tv_danmaku_cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_danmaku_confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_danmaku_content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_danmaku_filter_with_user;
      AppCompatTextView filterWithUser = ViewBindings.findChildViewById(rootView, id);
      if (filterWithUser == null) {
        break missingId;
      }

      id = R.id.tv_danmaku_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other type
      // ends in ClassCastException rather than the missing-view message.
      return new DanmakuFilterWordBinding((ConstraintLayout) rootView, cancel, confirm, content,
          filterWithUser, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
