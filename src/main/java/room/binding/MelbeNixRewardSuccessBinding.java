/*
 * Binds the live_dialog_guarddian_seal_reward_success_layout layout, exposing fourteen of its
 * child views and its ConstraintLayout root. The inflate methods create the view hierarchy and
 * delegate to bind. bind fetches each child by id in alphabetical order and constructs the binding
 * only once every one is present. Field types follow the lookups, so ivLabel is held as a TextView
 * and viewLine as a plain View. A missing child ends the lookup with a NullPointerException
 * carrying its resource name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class MelbeNixRewardSuccessBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final TextView btnCancel;

	@NonNull
	public final TextView btnConfirm;

	@NonNull
	public final ShapeableImageView ivBackground;

	@NonNull
	public final ImageView ivGoodsCover;

	@NonNull
	public final ImageView ivGoodsCoverBg;

	@NonNull
	public final TextView ivLabel;

	@NonNull
	public final ImageView ivTitle;

	/**
	 * The three Space fields are looked up and null-checked like the others, so the layout must
	 * keep all three or bind fails.
	 */
	@NonNull
	public final Space space1;

	@NonNull
	public final Space space2;

	@NonNull
	public final Space space3;

	@NonNull
	public final TextView tvGoodsName;

	@NonNull
	public final TextView tvGoodsTips;

	@NonNull
	public final TextView tvGoodsType;

	@NonNull
	public final View viewLine;

	/**
	 * Private; only bind constructs it, after every argument has passed its null check.
	 */
	private MelbeNixRewardSuccessBinding(@NonNull ConstraintLayout root,
			@NonNull TextView btnCancel, @NonNull TextView btnConfirm,
			@NonNull ShapeableImageView ivBackground, @NonNull ImageView ivGoodsCover,
			@NonNull ImageView ivGoodsCoverBg, @NonNull TextView ivLabel,
			@NonNull ImageView ivTitle, @NonNull Space space1, @NonNull Space space2,
			@NonNull Space space3, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsTips,
			@NonNull TextView tvGoodsType, @NonNull View viewLine) {
		this.root = root;
		this.btnCancel = btnCancel;
		this.btnConfirm = btnConfirm;
		this.ivBackground = ivBackground;
		this.ivGoodsCover = ivGoodsCover;
		this.ivGoodsCoverBg = ivGoodsCoverBg;
		this.ivLabel = ivLabel;
		this.ivTitle = ivTitle;
		this.space1 = space1;
		this.space2 = space2;
		this.space3 = space3;
		this.tvGoodsName = tvGoodsName;
		this.tvGoodsTips = tvGoodsTips;
		this.tvGoodsType = tvGoodsType;
		this.viewLine = viewLine;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	/**
	 * Inflates without a parent and without attaching, leaving the caller to place the root.
	 */
	@NonNull
	public static MelbeNixRewardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * If attachToParent is true, parent must not be null, because the root is passed to
	 * parent.addView.
	 */
	@NonNull
	public static MelbeNixRewardSuccessBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false here so that inflate returns the layout's own root, which is the
		// view bind casts to ConstraintLayout.
		View root = inflater.inflate(R.layout.live_dialog_guarddian_seal_reward_success_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * rootView must be this layout's root; if a view found by id has a different class from the
	 * declared local type, the assignment fails with a ClassCastException.
	 */
	@NonNull
	public static MelbeNixRewardSuccessBinding bind(@NonNull View rootView) {
		// A missing required view leaves the block with its id for the error below.
		int id;
		missingId: {
			id = R.id.btn_cancel;
			TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
			if (btnCancel == null) {
				break missingId;
			}

			id = R.id.btn_confirm;
			TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
			if (btnConfirm == null) {
				break missingId;
			}

			id = R.id.iv_background;
			ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
			if (ivBackground == null) {
				break missingId;
			}

			id = R.id.iv_goods_cover;
			ImageView ivGoodsCover = ViewBindings.findChildViewById(rootView, id);
			if (ivGoodsCover == null) {
				break missingId;
			}

			id = R.id.iv_goods_cover_bg;
			ImageView ivGoodsCoverBg = ViewBindings.findChildViewById(rootView, id);
			if (ivGoodsCoverBg == null) {
				break missingId;
			}

			id = R.id.iv_label;
			TextView ivLabel = ViewBindings.findChildViewById(rootView, id);
			if (ivLabel == null) {
				break missingId;
			}

			id = R.id.iv_title;
			ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
			if (ivTitle == null) {
				break missingId;
			}

			id = R.id.space_1;
			Space space1 = ViewBindings.findChildViewById(rootView, id);
			if (space1 == null) {
				break missingId;
			}

			id = R.id.space_2;
			Space space2 = ViewBindings.findChildViewById(rootView, id);
			if (space2 == null) {
				break missingId;
			}

			id = R.id.space_3;
			Space space3 = ViewBindings.findChildViewById(rootView, id);
			if (space3 == null) {
				break missingId;
			}

			id = R.id.tv_goods_name;
			TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
			if (tvGoodsName == null) {
				break missingId;
			}

			id = R.id.tv_goods_tips;
			TextView tvGoodsTips = ViewBindings.findChildViewById(rootView, id);
			if (tvGoodsTips == null) {
				break missingId;
			}

			id = R.id.tv_goods_type;
			TextView tvGoodsType = ViewBindings.findChildViewById(rootView, id);
			if (tvGoodsType == null) {
				break missingId;
			}

			// viewLine is held as a plain View, so a view of any class with this id satisfies the
			// lookup.
			id = R.id.view_line;
			View viewLine = ViewBindings.findChildViewById(rootView, id);
			if (viewLine == null) {
				break missingId;
			}

			return new MelbeNixRewardSuccessBinding((ConstraintLayout) rootView, btnCancel,
					btnConfirm, ivBackground, ivGoodsCover, ivGoodsCoverBg, ivLabel, ivTitle,
					space1, space2, space3, tvGoodsName, tvGoodsTips, tvGoodsType, viewLine);
		}
		// Resolves the id left by the failed lookup into its resource name for the message, for
		// example tv_goods_tips when that text view is absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
