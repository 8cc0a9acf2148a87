/*
 * Wraps a layout whose root view is the sort control itself. bind casts the root once and stores
 * it as both root and sortView, so the two fields are the same object and no child lookup can
 * fail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.collect.voice.voicelist.VoiceListSortView;

public final class VoiceItemSortBinding implements ViewBinding {
  @NonNull
  private final VoiceListSortView root;

  @NonNull
  public final VoiceListSortView sortView;

  private VoiceItemSortBinding(@NonNull VoiceListSortView root, @NonNull VoiceListSortView sortView) {
    this.root = root;
    this.sortView = sortView;
  }

  @Override
  @NonNull
  public VoiceListSortView getRoot() {
    return root;
  }

  @NonNull
  public static VoiceItemSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceItemSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.voice_item_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceItemSortBinding bind(@NonNull View rootView) {
    // A null root is rejected with a message naming the argument, before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    VoiceListSortView sortView = (VoiceListSortView) rootView;
    return new VoiceItemSortBinding((VoiceListSortView) rootView, sortView);
  }
}
