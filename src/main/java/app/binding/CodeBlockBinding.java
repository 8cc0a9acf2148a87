/*
 * Wraps the code-block layout and exposes its scroll container, content row and three text views
 * as typed fields. Both inflate overloads end in bind, and bind can also be called directly on a
 * root that is already inflated. bind looks up each child by id and builds the binding only when
 * all five children are found. If a child is missing, bind throws a NullPointerException that
 * names that resource, so a layout edit that drops or renames an id fails at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class CodeBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a separate child. bind assigns the root view itself here, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout codeBlockLayout;

  @NonNull
  public final HorizontalScrollView codeScroll;

  @NonNull
  public final LinearLayout codeContentRow;

  @NonNull
  public final TextView codeBlockText;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView lineNumbersText;

  private CodeBlockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout codeBlockLayout,
      @NonNull HorizontalScrollView codeScroll, @NonNull LinearLayout codeContentRow,
      @NonNull TextView codeBlockText, @NonNull TextView languageText,
      @NonNull TextView lineNumbersText) {
    this.rootView = rootView;
    this.codeBlockLayout = codeBlockLayout;
    this.codeScroll = codeScroll;
    this.codeContentRow = codeContentRow;
    this.codeBlockText = codeBlockText;
    this.languageText = languageText;
    this.lineNumbersText = lineNumbersText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent still supplies layout params, then it
    // is added by hand below. attachToParent true therefore needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.markdown_item_markwon_code_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeBlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can report the missing view.
    int id;
    // The first lookup that returns null breaks out of this block. Later ids are not checked, so
    // each failure reports only one missing view.
    missingId: {
      LinearLayout codeBlockLayout = (LinearLayout) rootView;

      id = R.id.hsv_code_block;
      HorizontalScrollView codeScroll = ViewBindings.findChildViewById(rootView, id);
      if (codeScroll == null) {
        break missingId;
      }

      id = R.id.ll_code_content_row;
      LinearLayout codeContentRow = ViewBindings.findChildViewById(rootView, id);
      if (codeContentRow == null) {
        break missingId;
      }

      id = R.id.tv_code_block;
      TextView codeBlockText = ViewBindings.findChildViewById(rootView, id);
      if (codeBlockText == null) {
        break missingId;
      }

      id = R.id.tv_code_language;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.tv_code_line_numbers;
      TextView lineNumbersText = ViewBindings.findChildViewById(rootView, id);
      if (lineNumbersText == null) {
        break missingId;
      }

      return new CodeBlockBinding((LinearLayout) rootView, codeBlockLayout, codeScroll,
          codeContentRow, codeBlockText, languageText, lineNumbersText);
    }
    // This line is reached only through a break, so id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
