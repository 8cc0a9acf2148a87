/*
 * Binds a view with two gift images and two gift labels that is inflated directly into a supplied
 * parent, which then acts as the binding's root. bind looks up the four children in a fixed order
 * and aborts with a NullPointerException naming the first id it cannot find, so the returned
 * binding always holds four non-null views.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class SignGetGiftIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView oneGiftImage;

  @NonNull
  public final AppCompatImageView twoGiftImage;

  @NonNull
  public final AppCompatTextView oneGiftText;

  @NonNull
  public final AppCompatTextView twoGiftText;

  private SignGetGiftIconBinding(@NonNull View rootView, @NonNull AppCompatImageView oneGiftImage,
      @NonNull AppCompatImageView twoGiftImage, @NonNull AppCompatTextView oneGiftText,
      @NonNull AppCompatTextView twoGiftText) {
    this.rootView = rootView;
    this.oneGiftImage = oneGiftImage;
    this.twoGiftImage = twoGiftImage;
    this.oneGiftText = oneGiftText;
    this.twoGiftText = twoGiftText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignGetGiftIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front; this class has no overload that inflates without a
    // parent.
    if (parent == null) { throw new NullPointerException("parent"); }
    inflater.inflate(R.layout.person_layout_sign_get_gift_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static SignGetGiftIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each search. If tv_one_gift is missing, both image lookups succeed
      // first, id holds R.id.tv_one_gift, and the thrown message names that resource.
      id = R.id.iv_one_gift;
      AppCompatImageView oneGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (oneGiftImage == null) {
        break missingId;
      }

      id = R.id.iv_two_gift;
      AppCompatImageView twoGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (twoGiftImage == null) {
        break missingId;
      }

      id = R.id.tv_one_gift;
      AppCompatTextView oneGiftText = ViewBindings.findChildViewById(rootView, id);
      if (oneGiftText == null) {
        break missingId;
      }

      id = R.id.tv_two_gift;
      AppCompatTextView twoGiftText = ViewBindings.findChildViewById(rootView, id);
      if (twoGiftText == null) {
        break missingId;
      }

      // The root is passed through uncast, so any View that contains the four ids can be bound.
      return new SignGetGiftIconBinding(rootView, oneGiftImage, twoGiftImage, oneGiftText,
          twoGiftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
