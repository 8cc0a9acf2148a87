/*
 * Holds the views of a gift intro row under a RelativeLayout root: a LinearLayout container, a
 * name TextView, a ReNoLimitWidthTextView description and a plain View found by view_tag. The
 * inflate overloads build the row from layout_regift_scroll_intro_view and optionally add it to a
 * parent. The root then goes to bind, which finds each view by id or throws naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.giftpanel.ReNoLimitWidthTextView;

/** Binding for the layout_regift_scroll_intro_view layout. */
public final class LayoutRegiftScrollIntroViewBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final LinearLayout giftContainer;

	@NonNull
	public final ReNoLimitWidthTextView giftDes;

	@NonNull
	public final TextView giftName;

	/**
	 * Typed only as View, so callers get no widget-specific methods, and any child with the
	 * view_tag id satisfies the lookup.
	 */
	@NonNull
	public final View viewTag;

	private LayoutRegiftScrollIntroViewBinding(@NonNull RelativeLayout rootView,
			@NonNull LinearLayout giftContainer, @NonNull ReNoLimitWidthTextView giftDes,
			@NonNull TextView giftName, @NonNull View viewTag) {
		this.rootView = rootView;
		this.giftContainer = giftContainer;
		this.giftDes = giftDes;
		this.giftName = giftName;
		this.viewTag = viewTag;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutRegiftScrollIntroViewBinding inflate(@NonNull LayoutInflater inflater) {
		// Produces an unattached row; getRoot must be added to a hierarchy before the row shows.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutRegiftScrollIntroViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.layout_regift_scroll_intro_view, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutRegiftScrollIntroViewBinding bind(@NonNull View rootView) {
		// Each lookup records its id first, so a break reports the missing view.
		int id;
		// Lookups go container, description, name, tag. A layout lacking both tv_gift_name and
		// view_tag reports only tv_gift_name, because the first break ends the search.
		missingId: {
			id = R.id.ll_gift_container;
			LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
			if (giftContainer == null) {
				break missingId;
			}

			id = R.id.tv_gift_des;
			ReNoLimitWidthTextView giftDes = ViewBindings.findChildViewById(rootView, id);
			if (giftDes == null) {
				break missingId;
			}

			id = R.id.tv_gift_name;
			TextView giftName = ViewBindings.findChildViewById(rootView, id);
			if (giftName == null) {
				break missingId;
			}

			id = R.id.view_tag;
			View viewTag = ViewBindings.findChildViewById(rootView, id);
			if (viewTag == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the root is not a RelativeLayout.
			return new LayoutRegiftScrollIntroViewBinding((RelativeLayout) rootView, giftContainer, giftDes, giftName,
					viewTag);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
