/*
 * Gives typed access to layout_liveend_attention_float_view: a RelativeLayout root with eight
 * required children exposed as final fields. inflate creates the tree and passes it to bind. bind
 * resolves each child by id in a fixed order and then calls the private constructor. The first
 * missing child aborts with a NullPointerException naming its id, so no binding is ever built with
 * an unset field.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.roundedimageview.RoundedImageView;

public final class LayoutLiveendAttentionFloatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CheckedTextView, so besides its text it carries a checked state that callers can read or
   * toggle.
   */
  @NonNull
  public final CheckedTextView addGroupText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout addGroupLayout;

  /**
   * Typed as RoundedImageView, so it is assigned from the lookup without a cast.
   */
  @NonNull
  public final RoundedImageView groupBackground;

  @NonNull
  public final TextView groupNum;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView groupWorks;

  @NonNull
  public final TextView hotValue;

  /**
   * Stores the references as passed; bind guarantees none is null before calling.
   */
  private LayoutLiveendAttentionFloatBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView addGroupText, @NonNull ImageView closeButton,
      @NonNull LinearLayout addGroupLayout, @NonNull RoundedImageView groupBackground,
      @NonNull TextView groupNum, @NonNull TextView groupTitle, @NonNull TextView groupWorks,
      @NonNull TextView hotValue) {
    this.rootView = rootView;
    this.addGroupText = addGroupText;
    this.closeButton = closeButton;
    this.addGroupLayout = addGroupLayout;
    this.groupBackground = groupBackground;
    this.groupNum = groupNum;
    this.groupTitle = groupTitle;
    this.groupWorks = groupWorks;
    this.hotValue = hotValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveendAttentionFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveendAttentionFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout root itself is bound; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_liveend_attention_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveendAttentionFloatBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_add_group;
      LinearLayout addGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (addGroupLayout == null) {
        break missingId;
      }

      id = R.id.riv_group_bg;
      RoundedImageView groupBackground = ViewBindings.findChildViewById(rootView, id);
      if (groupBackground == null) {
        break missingId;
      }

      id = R.id.tv_add_group;
      CheckedTextView addGroupText = ViewBindings.findChildViewById(rootView, id);
      if (addGroupText == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      TextView groupNum = ViewBindings.findChildViewById(rootView, id);
      if (groupNum == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.tv_group_works;
      TextView groupWorks = ViewBindings.findChildViewById(rootView, id);
      if (groupWorks == null) {
        break missingId;
      }

      id = R.id.tv_hot_value;
      TextView hotValue = ViewBindings.findChildViewById(rootView, id);
      if (hotValue == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes only after all eight lookups succeed; another root type
      // fails here with ClassCastException.
      return new LayoutLiveendAttentionFloatBinding((RelativeLayout) rootView, addGroupText,
          closeButton, addGroupLayout, groupBackground, groupNum, groupTitle, groupWorks, hotValue);
    }
    // Reached only on a failed lookup, turning the id left in id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
