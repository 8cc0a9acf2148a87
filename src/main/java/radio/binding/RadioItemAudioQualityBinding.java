/*
 * Binds the raido_item_audio_quality layout, a ConstraintLayout root holding tick and vip icons, a
 * divider, a quality container and two text views, to typed fields. Both inflate overloads inflate
 * the layout detached, add it to parent only on request, and then call bind. bind finds the six
 * children in a fixed order and builds the binding only when all of them exist. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioItemAudioQualityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tickIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout qualityLayout;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final TextView sizeText;

  private RadioItemAudioQualityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tickIcon, @NonNull ImageView vipIcon, @NonNull View divider,
      @NonNull LinearLayout qualityLayout, @NonNull TextView qualityText,
      @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.tickIcon = tickIcon;
    this.vipIcon = vipIcon;
    this.divider = divider;
    this.qualityLayout = qualityLayout;
    this.qualityText = qualityText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemAudioQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemAudioQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; the addView below does that, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.raido_item_audio_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemAudioQualityBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so that leaving the labeled block early leaves the failed id
    // here for the message below.
    int id;
    missingId: {
      id = R.id.iv_tick;
      ImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // divider is typed as plain View, so a view of any class with the line id is accepted here
      // without a ClassCastException.
      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_quality;
      LinearLayout qualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityLayout == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView qualityText = ViewBindings.findChildViewById(rootView, id);
      if (qualityText == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six children were found. A root
      // of the wrong type therefore surfaces as ClassCastException only when every child is
      // present.
      return new RadioItemAudioQualityBinding((ConstraintLayout) rootView, tickIcon, vipIcon,
          divider, qualityLayout, qualityText, sizeText);
    }
    // For example, if only tv_size is absent, the first five lookups succeed and the message names
    // tv_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
