/*
 * Binds a race select item whose whole layout is a single TextView, so bind looks up no children
 * and exposes the root view under both getRoot and text.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.room.R;

import androidx.viewbinding.ViewBinding;

/**
 * 礼物图鉴赛道选择item
 */
public final class LiveGiftAtlasRaceSelectItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private LiveGiftAtlasRaceSelectItemBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static LiveGiftAtlasRaceSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGiftAtlasRaceSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_gift_atlas_race_select_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGiftAtlasRaceSelectItemBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException naming rootView; without this check
    // the casts would pass null through and the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and root are the same object, the root view itself, which must be a TextView or the
    // cast throws ClassCastException.
    TextView text = (TextView) rootView;

    return new LiveGiftAtlasRaceSelectItemBinding((TextView) rootView, text);
  }
}
