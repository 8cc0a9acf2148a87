/*
 * Binds the five IntimacySingleHeartView children of the layout_intimacy_progress layout, whose
 * content is inflated straight into a parent the caller supplies instead of under a root of its
 * own. inflate attaches the layout's views to parent and then calls bind on parent, so the
 * binding's root is that parent, not a view from the layout. bind can also be used on any view
 * that already contains the five heart ids.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.panel.pet.view.IntimacySingleHeartView;

public final class LayoutIntimacyProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IntimacySingleHeartView heartFive;

  @NonNull
  public final IntimacySingleHeartView heartFour;

  @NonNull
  public final IntimacySingleHeartView heartOne;

  @NonNull
  public final IntimacySingleHeartView heartThree;

  @NonNull
  public final IntimacySingleHeartView heartTwo;

  private LayoutIntimacyProgressBinding(@NonNull View rootView,
      @NonNull IntimacySingleHeartView heartFive, @NonNull IntimacySingleHeartView heartFour,
      @NonNull IntimacySingleHeartView heartOne, @NonNull IntimacySingleHeartView heartThree,
      @NonNull IntimacySingleHeartView heartTwo) {
    this.rootView = rootView;
    this.heartFive = heartFive;
    this.heartFour = heartFour;
    this.heartOne = heartOne;
    this.heartThree = heartThree;
    this.heartTwo = heartTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntimacyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views are attached to it. A null parent throws here
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. bind then scans all of parent's children in
    // order, so an earlier child of parent carrying a matching id would be bound instead.
    inflater.inflate(R.layout.layout_intimacy_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutIntimacyProgressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Hearts are checked in the order five, four, one, three, two. So if heart_one and heart_two
      // are both missing, the error reports heart_one.
      id = R.id.heart_five;
      IntimacySingleHeartView heartFive = ViewBindings.findChildViewById(rootView, id);
      if (heartFive == null) {
        break missingId;
      }

      id = R.id.heart_four;
      IntimacySingleHeartView heartFour = ViewBindings.findChildViewById(rootView, id);
      if (heartFour == null) {
        break missingId;
      }

      id = R.id.heart_one;
      IntimacySingleHeartView heartOne = ViewBindings.findChildViewById(rootView, id);
      if (heartOne == null) {
        break missingId;
      }

      id = R.id.heart_three;
      IntimacySingleHeartView heartThree = ViewBindings.findChildViewById(rootView, id);
      if (heartThree == null) {
        break missingId;
      }

      id = R.id.heart_two;
      IntimacySingleHeartView heartTwo = ViewBindings.findChildViewById(rootView, id);
      if (heartTwo == null) {
        break missingId;
      }

      return new LayoutIntimacyProgressBinding(rootView, heartFive, heartFour, heartOne,
          heartThree, heartTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
