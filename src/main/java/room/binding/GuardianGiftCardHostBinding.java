/*
 * Gives typed, non-null access to the thirteen child views of the
 * live_item_guardian_gift_card_host layout and to its ConstraintLayout root. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or pass an
 * already inflated view to bind directly. bind looks up every view by id in a fixed order and
 * calls the private constructor only once all of them are found, so an instance never holds a null
 * field. A missing view stops the lookup and raises a NullPointerException that names that view's
 * resource.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class GuardianGiftCardHostBinding implements ViewBinding {
	/**
	 * The layout's top view is kept private and exposed through getRoot; bind casts the view it
	 * receives to ConstraintLayout, so a root of any other type fails there with a
	 * ClassCastException.
	 */
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final Barrier barBottom;

	@NonNull
	public final AppCompatImageView ivAvatarEnd;

	@NonNull
	public final AvatarImageView ivAvatarOne;

	@NonNull
	public final AvatarImageView ivAvatarThree;

	@NonNull
	public final AvatarImageView ivAvatarTwo;

	@NonNull
	public final ImageFilterView ivImg;

	@NonNull
	public final AppCompatImageView ivLargerImg;

	@NonNull
	public final AppCompatTextView tvAvatarEmpty;

	@NonNull
	public final AppCompatTextView tvLimit;

	@NonNull
	public final AppCompatTextView tvName;

	@NonNull
	public final AppCompatTextView tvPrice;

	@NonNull
	public final AppCompatTextView tvReceived;

	@NonNull
	public final AppCompatTextView tvType;

	/**
	 * Private so that instances come only from bind, which has already checked every argument for
	 * null.
	 */
	private GuardianGiftCardHostBinding(@NonNull ConstraintLayout root,
			@NonNull Barrier barBottom, @NonNull AppCompatImageView ivAvatarEnd,
			@NonNull AvatarImageView ivAvatarOne, @NonNull AvatarImageView ivAvatarThree,
			@NonNull AvatarImageView ivAvatarTwo, @NonNull ImageFilterView ivImg,
			@NonNull AppCompatImageView ivLargerImg, @NonNull AppCompatTextView tvAvatarEmpty,
			@NonNull AppCompatTextView tvLimit, @NonNull AppCompatTextView tvName,
			@NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvReceived,
			@NonNull AppCompatTextView tvType) {
		this.root = root;
		this.barBottom = barBottom;
		this.ivAvatarEnd = ivAvatarEnd;
		this.ivAvatarOne = ivAvatarOne;
		this.ivAvatarThree = ivAvatarThree;
		this.ivAvatarTwo = ivAvatarTwo;
		this.ivImg = ivImg;
		this.ivLargerImg = ivLargerImg;
		this.tvAvatarEmpty = tvAvatarEmpty;
		this.tvLimit = tvLimit;
		this.tvName = tvName;
		this.tvPrice = tvPrice;
		this.tvReceived = tvReceived;
		this.tvType = tvType;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	/**
	 * Inflates without a parent, so the root gets no layout params from a container, and the
	 * caller must add it to a view tree itself.
	 */
	@NonNull
	public static GuardianGiftCardHostBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Passing attachToParent as true needs a non-null parent, because the root is then handed to
	 * parent.addView.
	 */
	@NonNull
	public static GuardianGiftCardHostBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false, the parent can still supply layout params, and inflate returns
		// the layout's own root rather than the parent, which is the view bind needs.
		View root = inflater.inflate(R.layout.live_item_guardian_gift_card_host, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Works on any view inflated from this layout; each lookup searches inside rootView, so a view
	 * with the same id elsewhere in the window is not picked up.
	 */
	@NonNull
	public static GuardianGiftCardHostBinding bind(@NonNull View rootView) {
		// A missing required view leaves the block with its id for the error below.
		int id;
		missingId: {
			id = R.id.bar_bottom;
			Barrier barBottom = ViewBindings.findChildViewById(rootView, id);
			if (barBottom == null) {
				break missingId;
			}

			id = R.id.iv_avatar_end;
			AppCompatImageView ivAvatarEnd = ViewBindings.findChildViewById(rootView, id);
			if (ivAvatarEnd == null) {
				break missingId;
			}

			id = R.id.iv_avatar_one;
			AvatarImageView ivAvatarOne = ViewBindings.findChildViewById(rootView, id);
			if (ivAvatarOne == null) {
				break missingId;
			}

			id = R.id.iv_avatar_three;
			AvatarImageView ivAvatarThree = ViewBindings.findChildViewById(rootView, id);
			if (ivAvatarThree == null) {
				break missingId;
			}

			id = R.id.iv_avatar_two;
			AvatarImageView ivAvatarTwo = ViewBindings.findChildViewById(rootView, id);
			if (ivAvatarTwo == null) {
				break missingId;
			}

			id = R.id.iv_img;
			ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
			if (ivImg == null) {
				break missingId;
			}

			id = R.id.iv_larger_img;
			AppCompatImageView ivLargerImg = ViewBindings.findChildViewById(rootView, id);
			if (ivLargerImg == null) {
				break missingId;
			}

			id = R.id.tv_avatar_empty;
			AppCompatTextView tvAvatarEmpty = ViewBindings.findChildViewById(rootView, id);
			if (tvAvatarEmpty == null) {
				break missingId;
			}

			id = R.id.tv_limit;
			AppCompatTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
			if (tvLimit == null) {
				break missingId;
			}

			id = R.id.tv_name;
			AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
			if (tvName == null) {
				break missingId;
			}

			id = R.id.tv_price;
			AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
			if (tvPrice == null) {
				break missingId;
			}

			id = R.id.tv_received;
			AppCompatTextView tvReceived = ViewBindings.findChildViewById(rootView, id);
			if (tvReceived == null) {
				break missingId;
			}

			id = R.id.tv_type;
			AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
			if (tvType == null) {
				break missingId;
			}

			return new GuardianGiftCardHostBinding((ConstraintLayout) rootView, barBottom,
					ivAvatarEnd, ivAvatarOne, ivAvatarThree, ivAvatarTwo, ivImg, ivLargerImg,
					tvAvatarEmpty, tvLimit, tvName, tvPrice, tvReceived, tvType);
		}
		// Turns the numeric id left by the failed lookup into its resource name, of the form
		// package:id/tv_price when tv_price is the view that is missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
