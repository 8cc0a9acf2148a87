/*
 * Binds the shield-word manager layout: an EditText, a RecyclerView inside a NestedScrollView, a
 * ViewStub and four text views under a ConstraintLayout root. inflate builds the tree, adds it to
 * a parent only on request, and hands it to bind. bind resolves all eight views by id and either
 * constructs the binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class FragmentShieldWordManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etShieldWord;

  @NonNull
  public final NestedScrollView nsvShieldWord;

  @NonNull
  public final RecyclerView rvShieldWord;

  @NonNull
  public final AppCompatTextView tvNumShieldWord;

  @NonNull
  public final TextView tvShieldWordTips;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitleShieldWord;

  /**
   * A ViewStub replaces itself in the tree when it is inflated, so this field keeps pointing at
   * the stub, not at the view the stub produced.
   */
  @NonNull
  public final ViewStub viewStub;

  private FragmentShieldWordManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etShieldWord, @NonNull NestedScrollView nsvShieldWord,
      @NonNull RecyclerView rvShieldWord, @NonNull AppCompatTextView tvNumShieldWord,
      @NonNull TextView tvShieldWordTips, @NonNull TextView tvSubmit,
      @NonNull AppCompatTextView tvTitleShieldWord, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.etShieldWord = etShieldWord;
    this.nsvShieldWord = nsvShieldWord;
    this.rvShieldWord = rvShieldWord;
    this.tvNumShieldWord = tvNumShieldWord;
    this.tvShieldWordTips = tvShieldWordTips;
    this.tvSubmit = tvSubmit;
    this.tvTitleShieldWord = tvTitleShieldWord;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShieldWordManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root starts without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShieldWordManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root layout params from parent. addView
    // runs only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_shield_word_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShieldWordManagerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a miss reports the view that was not found.
    int id;
    // A break leaves this block for the exception path; when all eight views are found, the return
    // inside ends the method.
    missingId: {
      id = R.id.et_shield_word;
      EditText etShieldWord = ViewBindings.findChildViewById(rootView, id);
      if (etShieldWord == null) {
        break missingId;
      }

      id = R.id.nsv_shield_word;
      NestedScrollView nsvShieldWord = ViewBindings.findChildViewById(rootView, id);
      if (nsvShieldWord == null) {
        break missingId;
      }

      id = R.id.rv_shield_word;
      RecyclerView rvShieldWord = ViewBindings.findChildViewById(rootView, id);
      if (rvShieldWord == null) {
        break missingId;
      }

      id = R.id.tv_num_shield_word;
      AppCompatTextView tvNumShieldWord = ViewBindings.findChildViewById(rootView, id);
      if (tvNumShieldWord == null) {
        break missingId;
      }

      id = R.id.tv_shield_word_tips;
      TextView tvShieldWordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShieldWordTips == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title_shield_word;
      AppCompatTextView tvTitleShieldWord = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShieldWord == null) {
        break missingId;
      }

      // If bind runs after the stub has been inflated, the stub is no longer under the root, so
      // this lookup breaks to the exception.
      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and it is checked only after every
      // lookup has passed.
      return new FragmentShieldWordManagerBinding((ConstraintLayout) rootView, etShieldWord,
          nsvShieldWord, rvShieldWord, tvNumShieldWord, tvShieldWordTips, tvSubmit,
          tvTitleShieldWord, viewStub);
    }
    // getResourceName returns package:type/entry, so a missing submit view gives a message ending
    // in id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
