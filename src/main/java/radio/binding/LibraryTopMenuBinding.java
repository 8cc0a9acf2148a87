package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class LibraryTopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView myDownload;

  @NonNull
  public final TextView myPurchase;

  @NonNull
  public final TextView myTimeTable;

  @NonNull
  public final TextView myWatchHistory;

  private LibraryTopMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView myDownload,
      @NonNull TextView myPurchase, @NonNull TextView myTimeTable,
      @NonNull TextView myWatchHistory) {
    this.rootView = rootView;
    this.myDownload = myDownload;
    this.myPurchase = myPurchase;
    this.myTimeTable = myTimeTable;
    this.myWatchHistory = myWatchHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false here and attachment is done by addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_layout_library_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryTopMenuBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.my_download;
      TextView myDownload = ViewBindings.findChildViewById(rootView, id);
      if (myDownload == null) {
        break missingId;
      }

      id = R.id.my_purchase;
      TextView myPurchase = ViewBindings.findChildViewById(rootView, id);
      if (myPurchase == null) {
        break missingId;
      }

      id = R.id.my_time_table;
      TextView myTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (myTimeTable == null) {
        break missingId;
      }

      id = R.id.my_watch_history;
      TextView myWatchHistory = ViewBindings.findChildViewById(rootView, id);
      if (myWatchHistory == null) {
        break missingId;
      }

      // Reaching this line means all four lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new LibraryTopMenuBinding((ConstraintLayout) rootView, myDownload, myPurchase,
          myTimeTable, myWatchHistory);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing entry.
    // For example, the message names my_time_table when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
