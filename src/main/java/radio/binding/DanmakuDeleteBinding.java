/*
 * Binds the radio_fragment_danmaku_delete layout, a ConstraintLayout holding five
 * AppCompatTextViews for title, content, cancel, forbid and ok. Inflate produces the root and
 * passes it to bind. Bind resolves the five ids in order and either returns a binding holding all
 * of them or throws a NullPointerException naming the first id not found.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DanmakuDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView forbid;

  @NonNull
  public final AppCompatTextView ok;

  @NonNull
  public final AppCompatTextView title;

  private DanmakuDeleteBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView forbid,
      @NonNull AppCompatTextView ok, @NonNull AppCompatTextView title) {
    this.root = root;
    this.cancel = cancel;
    this.content = content;
    this.forbid = forbid;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DanmakuDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmakuDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root. When a parent is given, it
    // still derives the root's layout params from it before addView attaches the root.
    View root = inflater.inflate(R.layout.radio_fragment_danmaku_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmakuDeleteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named.
    int id;
    // findChildViewById returns null rather than throwing, so each miss breaks to the shared error
    // path below. Lookups run in the order cancel, content, forbid, ok, title, and only the first
    // missing one is reported.
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_forbid;
      AppCompatTextView forbid = ViewBindings.findChildViewById(rootView, id);
      if (forbid == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException rather than with the missing-id
      // message.
      return new DanmakuDeleteBinding((ConstraintLayout) rootView, cancel, content, forbid, ok,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
