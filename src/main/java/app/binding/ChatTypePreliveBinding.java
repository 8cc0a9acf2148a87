/*
 * Binds the seven views of a pre-live chat card layout whose views are merged directly into a
 * parent the caller supplies. inflate places the layout's views inside that parent and binds the
 * parent as the root. bind walks the ids in a fixed order and throws with the resource name of the
 * first view it cannot find. The fields are final and set once in the private constructor, so they
 * keep the references found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ChatTypePreliveBinding implements ViewBinding {
	@NonNull
	private final View rootView;

	@NonNull
	public final ImageView ivBottomBg;

	@NonNull
	public final ImageView ivIconCover;

	@NonNull
	public final ImageView ivMsgCover;

	@NonNull
	public final ImageView ivMsgCoverGif;

	@NonNull
	public final View shadowV;

	@NonNull
	public final TextView tvGroup;

	@NonNull
	public final TextView tvMsgCorner;

	private ChatTypePreliveBinding(@NonNull View rootView, @NonNull ImageView ivBottomBg,
			@NonNull ImageView ivIconCover, @NonNull ImageView ivMsgCover, @NonNull ImageView ivMsgCoverGif,
			@NonNull View shadowV, @NonNull TextView tvGroup, @NonNull TextView tvMsgCorner) {
		this.rootView = rootView;
		this.ivBottomBg = ivBottomBg;
		this.ivIconCover = ivIconCover;
		this.ivMsgCover = ivMsgCover;
		this.ivMsgCoverGif = ivMsgCoverGif;
		this.shadowV = shadowV;
		this.tvGroup = tvGroup;
		this.tvMsgCorner = tvMsgCorner;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ChatTypePreliveBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		// Null is rejected because the inflated views go straight into parent, and parent then
		// serves as the binding's root.
		if (parent == null) {
			throw new NullPointerException("parent");
		}
		inflater.inflate(R.layout.chat_type_prelive, parent);
		// bind receives the parent, so the lookups search all of the parent's children, not only
		// the views just added.
		return bind(parent);
	}

	@NonNull
	public static ChatTypePreliveBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		// Lookups run from iv_bottom_bg to tv_msg_corner. The first miss leaves its id in id and
		// jumps past the constructor call to the error below.
		missingId: {
		id = R.id.iv_bottom_bg;
		ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
		if (ivBottomBg == null) {
			break missingId;
		}

		id = R.id.iv_icon_cover;
		ImageView ivIconCover = ViewBindings.findChildViewById(rootView, id);
		if (ivIconCover == null) {
			break missingId;
		}

		id = R.id.iv_msg_cover;
		ImageView ivMsgCover = ViewBindings.findChildViewById(rootView, id);
		if (ivMsgCover == null) {
			break missingId;
		}

		id = R.id.iv_msg_cover_gif;
		ImageView ivMsgCoverGif = ViewBindings.findChildViewById(rootView, id);
		if (ivMsgCoverGif == null) {
			break missingId;
		}

		id = R.id.shadow_v;
		View shadowV = ViewBindings.findChildViewById(rootView, id);
		if (shadowV == null) {
			break missingId;
		}

		id = R.id.tv_group;
		TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
		if (tvGroup == null) {
			break missingId;
		}

		id = R.id.tv_msg_corner;
		TextView tvMsgCorner = ViewBindings.findChildViewById(rootView, id);
		if (tvMsgCorner == null) {
			break missingId;
		}

		return new ChatTypePreliveBinding(rootView, ivBottomBg, ivIconCover, ivMsgCover, ivMsgCoverGif, shadowV, tvGroup, tvMsgCorner);
		}
		// Example: if only tv_group is absent, five lookups succeed, the sixth fails on tv_group,
		// tv_msg_corner is never looked up, and the message ends in "id/tv_group".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
