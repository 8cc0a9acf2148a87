/*
 * Wraps one category item: a ConstraintLayout root holding a single LormeVioView found by the
 * tag_view id. The inflate overloads create the item from item_voice_categories_item and delegate
 * to bind. bind throws with the id's resource name when that view is absent.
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
import com.solrino.sharedbox.radio.LormeVioView;

/** Binding for the item_voice_categories_item layout. */
public final class ItemVoiceCategoriesItemBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final LormeVioView tagView;

	private ItemVoiceCategoriesItemBinding(@NonNull ConstraintLayout rootView, @NonNull LormeVioView tagView) {
		this.rootView = rootView;
		this.tagView = tagView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemVoiceCategoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemVoiceCategoriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflating against parent without attaching gives the root layout params derived from the
		// parent. When attachToParent is false, as the one-argument overload passes, the item
		// stays unattached for the caller to place.
		View root = inflater.inflate(R.layout.item_voice_categories_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemVoiceCategoriesItemBinding bind(@NonNull View rootView) {
		// Each lookup records its id first, so a break reports the missing view.
		int id;
		// With only one lookup, a missing tag_view is the only path to the throw. A root that is
		// not a ConstraintLayout fails at the cast instead.
		missingId: {
			id = R.id.tag_view;
			LormeVioView tagView = ViewBindings.findChildViewById(rootView, id);
			if (tagView == null) {
				break missingId;
			}

			return new ItemVoiceCategoriesItemBinding((ConstraintLayout) rootView, tagView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
