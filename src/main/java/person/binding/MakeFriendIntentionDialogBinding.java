/*
 * Binds the dialog_make_friend_intention layout, a LinearLayout root holding two FlowTagLayout tag
 * areas and cancel and confirm text views. inflate creates the layout and passes its root to bind.
 * bind resolves all four children by ID in a fixed order and throws on the first one missing.
 * Callers then work with the dialog's tags and buttons through the public fields.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;

public final class MakeFriendIntentionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final FlowTagLayout selectedTags;

  @NonNull
  public final FlowTagLayout tags;

  /**
   * The parameter order is root, selectedTags, tags, cancel, confirm, which differs from the field
   * order. The two FlowTagLayouts share a type, as do the two TextViews, so a call that swaps
   * either pair still compiles but binds the wrong views.
   */
  private MakeFriendIntentionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FlowTagLayout selectedTags, @NonNull FlowTagLayout tags,
      @NonNull TextView cancel, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.selectedTags = selectedTags;
    this.tags = tags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeFriendIntentionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeFriendIntentionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_make_friend_intention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeFriendIntentionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing ID is reported. If both ftl_tags and tv_confirm are absent, the
    // message names ftl_tags, because the lookups run top to bottom and break on the first null.
    missingId: {
      id = R.id.ftl_selected_tag;
      FlowTagLayout selectedTags = ViewBindings.findChildViewById(rootView, id);
      if (selectedTags == null) {
        break missingId;
      }

      id = R.id.ftl_tags;
      FlowTagLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four children are found, so a wrong root type
      // surfaces as ClassCastException here.
      return new MakeFriendIntentionDialogBinding((LinearLayout) rootView, selectedTags, tags, cancel, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
