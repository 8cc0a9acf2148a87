/*
 * Binds the search_result_lane_item_more_layout layout. inflate builds the tree, and bind finds
 * the icon and text children and pairs them with the root. The private constructor then stores
 * them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * This class implements a {@link ViewBinding} for layout:
 * {@code search_result_lane_item_more_layout}
 */
public final class SearchResultLaneItemMoreBinding2 implements ViewBinding {
	@NonNull
	private final LinearLayout root;

	/**
	 * Same object as root; bind fills it by casting rootView.
	 */
	@NonNull
	public final LinearLayout moreLayout;

	@NonNull
	public final ImageView moreIcon;

	@NonNull
	public final TextView moreText;

	private SearchResultLaneItemMoreBinding2(@NonNull LinearLayout rootView,
			@NonNull LinearLayout moreLayout, @NonNull ImageView moreIcon,
			@NonNull TextView moreText) {
		this.root = rootView;
		this.moreLayout = moreLayout;
		this.moreIcon = moreIcon;
		this.moreText = moreText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static SearchResultLaneItemMoreBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SearchResultLaneItemMoreBinding2 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is used only for layout params, and adding to it is a separate step.
		// attachToParent true therefore needs a non-null parent.
		View root = inflater.inflate(R.layout.search_result_lane_item_more_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SearchResultLaneItemMoreBinding2 bind(@NonNull View rootView) {
		int id;
		missingId:
		{
			// The root is cast rather than searched because child lookups never match the root
			// itself. A root that is not a LinearLayout throws ClassCastException before any
			// lookup runs.
			LinearLayout moreLayout = (LinearLayout) rootView;

			id = R.id.more_iv;
			ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
			if (moreIcon == null) {
				break missingId;
			}

			id = R.id.more_tv;
			TextView moreText = ViewBindings.findChildViewById(rootView, id);
			if (moreText == null) {
				break missingId;
			}

			return new SearchResultLaneItemMoreBinding2((LinearLayout) rootView, moreLayout, moreIcon,
					moreText);
		}
		// Only a break reaches here, with id left at more_iv or more_tv, whichever lookup failed
		// first.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
