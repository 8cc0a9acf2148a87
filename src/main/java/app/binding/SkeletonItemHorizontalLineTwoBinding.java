/*
 * Binds the skeleton_item_horizontal_line_two layout, whose ConstraintLayout root holds three
 * SkeletonRectView placeholders. inflate produces the tree and calls bind. bind finds each
 * placeholder by ID and throws on the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

/**
 * This class implements a {@link ViewBinding} for layout:
 * {@code skeleton_item_horizontal_line_two}
 */
public final class SkeletonItemHorizontalLineTwoBinding implements ViewBinding {
	/**
	 * Exposed only through getRoot, typed as ConstraintLayout.
	 */
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final SkeletonRectView srvBtn;

	@NonNull
	public final SkeletonRectView srvContent;

	@NonNull
	public final SkeletonRectView srvTitle;

	private SkeletonItemHorizontalLineTwoBinding(@NonNull ConstraintLayout rootView,
			@NonNull SkeletonRectView srvBtn, @NonNull SkeletonRectView srvContent,
			@NonNull SkeletonRectView srvTitle) {
		this.root = rootView;
		this.srvBtn = srvBtn;
		this.srvContent = srvContent;
		this.srvTitle = srvTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static SkeletonItemHorizontalLineTwoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SkeletonItemHorizontalLineTwoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// parent supplies layout params only. When attachToParent is true, parent must be non-null
		// because addView is then called on it.
		View root = inflater.inflate(R.layout.skeleton_item_horizontal_line_two, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SkeletonItemHorizontalLineTwoBinding bind(@NonNull View rootView) {
		int id;
		// Each step assigns id before its search, so a break carries the missing ID out of the
		// block.
		missingId:
		{
			id = R.id.srv_btn;
			// Only descendants of rootView are searched. A match whose class is not
			// SkeletonRectView throws ClassCastException at this assignment.
			SkeletonRectView srvBtn = ViewBindings.findChildViewById(rootView, id);
			if (srvBtn == null) {
				break missingId;
			}

			id = R.id.srv_content;
			SkeletonRectView srvContent = ViewBindings.findChildViewById(rootView, id);
			if (srvContent == null) {
				break missingId;
			}

			id = R.id.srv_title;
			SkeletonRectView srvTitle = ViewBindings.findChildViewById(rootView, id);
			if (srvTitle == null) {
				break missingId;
			}

			// The root is cast to ConstraintLayout only here, after all three lookups succeed, so
			// a missing child is reported before a wrong root type.
			return new SkeletonItemHorizontalLineTwoBinding((ConstraintLayout) rootView, srvBtn,
					srvContent, srvTitle);
		}
		// Builds the message from the resource name of srv_btn, srv_content or srv_title,
		// whichever was found missing first.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
