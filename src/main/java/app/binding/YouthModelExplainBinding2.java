/*
 * Binds R.layout.activity_youth_model_explain to six typed fields under a ConstraintLayout root:
 * an ImageView, a RecyclerView, a TitleBar and three TextViews. inflate builds the tree and passes
 * its root to bind. bind resolves each id in turn and either constructs the binding or throws
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

public final class YouthModelExplainBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView header;

  @NonNull
  public final RecyclerView explainList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final TextView titleText;

  /**
   * messageText, switchText and titleText are three TextView parameters in a row. The only caller,
   * bind, must keep their order, since a swap would compile silently.
   */
  private YouthModelExplainBinding2(@NonNull ConstraintLayout root, @NonNull ImageView header,
      @NonNull RecyclerView explainList, @NonNull TitleBar titleBar,
      @NonNull TextView messageText, @NonNull TextView switchText, @NonNull TextView titleText) {
    this.root = root;
    this.header = header;
    this.explainList = explainList;
    this.titleBar = titleBar;
    this.messageText = messageText;
    this.switchText = switchText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static YouthModelExplainBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false gives bind the layout's root rather than parent. addView
   * then needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static YouthModelExplainBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_youth_model_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups sets which id is reported. If both tv_message and tv_youth_title are
   * missing, only tv_message is named, because bind stops at the first null.
   */
  @NonNull
  public static YouthModelExplainBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // rl_youth_explain is stored as explainList. findChildViewById is generic, so if that id
      // belongs to a view that is not a RecyclerView, this assignment throws ClassCastException
      // rather than yielding null.
      id = R.id.rl_youth_explain;
      RecyclerView explainList = ViewBindings.findChildViewById(rootView, id);
      if (explainList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // tv_youth_switch fills switchText and tv_youth_title fills titleText. tv_title is not
      // looked up here.
      id = R.id.tv_youth_switch;
      TextView switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      id = R.id.tv_youth_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new YouthModelExplainBinding2((ConstraintLayout) rootView, header, explainList,
          titleBar, messageText, switchText, titleText);
    }
    // Reached only through a break. id still holds the failed lookup's id, which becomes a
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
