/*
 * Binds live_item_view_wish_progress by inflating it straight into a parent the caller supplies,
 * and that parent then serves as the binding's root. Unlike the other inflate methods here, this
 * one always attaches and has no form without a parent. bind looks up tv_content and
 * tv_gift_progress beneath whatever view it is given.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.view.MarqueeTextView;

public final class WishProgressBinding implements ViewBinding {
	@NonNull
	private final View root;

	@NonNull
	public final MarqueeTextView tvContent;

	@NonNull
	public final TextView tvGiftProgress;

	private WishProgressBinding(@NonNull View root, @NonNull MarqueeTextView tvContent,
			@NonNull TextView tvGiftProgress) {
		this.root = root;
		this.tvContent = tvContent;
		this.tvGiftProgress = tvGiftProgress;
	}

	@Override
	@NonNull
	public View getRoot() {
		return root;
	}

	@NonNull
	public static WishProgressBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// The explicit check throws a NullPointerException named parent even when a caller ignores
		// the NonNull annotation.
		if (parent == null) {
			throw new NullPointerException("parent");
		}
		// Attaches the layout's children to parent, so each call adds another copy; bind then
		// searches parent rather than a separately inflated root.
		inflater.inflate(R.layout.live_item_view_wish_progress, parent);
		return bind(parent);
	}

	@NonNull
	public static WishProgressBinding bind(@NonNull View rootView) {
		// A missing required view leaves the block with its id for the error below.
		int id;
		missingId: {
			id = R.id.tv_content;
			MarqueeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
			if (tvContent == null) {
				break missingId;
			}

			id = R.id.tv_gift_progress;
			TextView tvGiftProgress = ViewBindings.findChildViewById(rootView, id);
			if (tvGiftProgress == null) {
				break missingId;
			}

			return new WishProgressBinding(rootView, tvContent, tvGiftProgress);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
