/*
 * Holds typed references to the views of a scroll-unlock ad layout whose views are inflated
 * straight into a parent the caller supplies. inflate adds the layout's views to that parent and
 * then calls bind on the parent itself, so the parent becomes the root. bind finds four child
 * views by id and throws as soon as one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class AdScrollUnlockBinding implements ViewBinding {
	@NonNull
	private final View rootView;

	@NonNull
	public final FrameLayout flContentContainer;

	@NonNull
	public final AppCompatImageView ivArrowBottom;

	@NonNull
	public final AppCompatImageView ivArrowTop;

	@NonNull
	public final View viewScrollContainer;

	private AdScrollUnlockBinding(@NonNull View rootView, @NonNull FrameLayout flContentContainer,
			@NonNull AppCompatImageView ivArrowBottom, @NonNull AppCompatImageView ivArrowTop,
			@NonNull View viewScrollContainer) {
		this.rootView = rootView;
		this.flContentContainer = flContentContainer;
		this.ivArrowBottom = ivArrowBottom;
		this.ivArrowTop = ivArrowTop;
		this.viewScrollContainer = viewScrollContainer;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static AdScrollUnlockBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		// A null parent is rejected with the message "parent", because the views have no layout of
		// their own and go directly into the parent.
		if (parent == null) {
			throw new NullPointerException("parent");
		}
		inflater.inflate(R.layout.ad_layout_scroll_unlock, parent);
		// The binding's root is the parent passed in, not a newly inflated view, so getRoot
		// returns that same parent.
		return bind(parent);
	}

	@NonNull
	public static AdScrollUnlockBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		// Each lookup stores its id in id before searching. A miss breaks out of this block with
		// id still naming the failing view, and the constructor is never reached.
		missingId: {
		id = R.id.fl_ad_content_container;
		FrameLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
		if (flContentContainer == null) {
			break missingId;
		}

		id = R.id.iv_ad_arrow_bottom;
		AppCompatImageView ivArrowBottom = ViewBindings.findChildViewById(rootView, id);
		if (ivArrowBottom == null) {
			break missingId;
		}

		id = R.id.iv_ad_arrow_top;
		AppCompatImageView ivArrowTop = ViewBindings.findChildViewById(rootView, id);
		if (ivArrowTop == null) {
			break missingId;
		}

		id = R.id.view_scroll_container;
		View viewScrollContainer = ViewBindings.findChildViewById(rootView, id);
		if (viewScrollContainer == null) {
			break missingId;
		}

		return new AdScrollUnlockBinding(rootView, flContentContainer, ivArrowBottom, ivArrowTop, viewScrollContainer);
		}
		// Example: if fl_ad_content_container is found but iv_ad_arrow_bottom is not, id still
		// holds R.id.iv_ad_arrow_bottom here, and the message ends in "id/iv_ad_arrow_bottom".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
