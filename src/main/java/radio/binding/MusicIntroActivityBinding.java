/*
 * Gives typed, non-null access to the eight views of the music intro screen: background and cover
 * images, a close icon, a CommonTagView, edit, intro and title texts, and a divider, all under one
 * ConstraintLayout. A screen inflates it with inflate, uses getRoot as its content and then reads
 * the fields; bind serves when the tree already exists. Construction goes only through the private
 * constructor called from bind, after every lookup has returned a view.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;
import com.solrino.radio.music.detail.CommonTagView;

/**
 * Instances are fixed holders: the fields are final and set once, so a view later swapped into the
 * tree is not reflected here.
 */
public final class MusicIntroActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final CommonTagView tagView;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * vDivider is typed as plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View vDivider;

  private MusicIntroActivityBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView ivBackground, @NonNull AppCompatImageView ivClose,
      @NonNull ShapeableImageView ivCover, @NonNull CommonTagView tagView,
      @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvIntro,
      @NonNull AppCompatTextView tvTitle, @NonNull View vDivider) {
    this.root = root;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.tagView = tagView;
    this.tvEdit = tvEdit;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MusicIntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent-derived layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicIntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the layout params here. Attachment is done by the
    // addView below and needs a non-null parent.
    android.view.View root = inflater.inflate(R.layout.radio_activity_music_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicIntroActivityBinding bind(@NonNull android.view.View rootView) {
    // Each view is fetched from rootView's descendants by its ID. The first one missing throws a
    // NullPointerException carrying its resource name, and later lookups never run. For example,
    // if the layout lacked tv_edit, the background, close, cover and tag views would resolve and
    // then tv_edit would throw.
    @SuppressWarnings("NullableProblems")
    com.google.android.material.imageview.ShapeableImageView ivBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_background);
    if (ivBackground == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_background)
      ));
    }

    @SuppressWarnings("NullableProblems")
    androidx.appcompat.widget.AppCompatImageView ivClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_close);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_close)
      ));
    }

    @SuppressWarnings("NullableProblems")
    com.google.android.material.imageview.ShapeableImageView ivCover = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_cover);
    if (ivCover == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_cover)
      ));
    }

    // The assignment to a CommonTagView variable checks the found view's class, so a different
    // view type under tag_view fails with a ClassCastException instead of the missing-view
    // message.
    @SuppressWarnings("NullableProblems")
    com.solrino.radio.music.detail.CommonTagView tagView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.tag_view);
    if (tagView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.tag_view)
      ));
    }

    @SuppressWarnings("NullableProblems")
    androidx.appcompat.widget.AppCompatTextView tvEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.tv_edit);
    if (tvEdit == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.tv_edit)
      ));
    }

    @SuppressWarnings("NullableProblems")
    androidx.appcompat.widget.AppCompatTextView tvIntro = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.tv_intro);
    if (tvIntro == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.tv_intro)
      ));
    }

    @SuppressWarnings("NullableProblems")
    androidx.appcompat.widget.AppCompatTextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.tv_title);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.tv_title)
      ));
    }

    // The divider is required like the other views even though it is a plain View; removing it
    // from the layout makes bind throw.
    @SuppressWarnings("NullableProblems")
    android.view.View vDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.v_divider);
    if (vDivider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.v_divider)
      ));
    }

    // rootView must be a ConstraintLayout; it is the same object that getRoot later returns.
    return new MusicIntroActivityBinding((ConstraintLayout) rootView,
        ivBackground,
        ivClose,
        ivCover,
        tagView,
        tvEdit,
        tvIntro,
        tvTitle,
        vDivider);
    }
}
