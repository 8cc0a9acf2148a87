/*
 * Holds the two text views of an area-code list item, the code and the country, under a
 * ConstraintLayout root. The inflate overloads build the item from item_area_code_layout and pass
 * it to bind. bind resolves both views by id and throws with the resource name of the first one it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/** Binding for the item_area_code_layout layout. */
public final class ItemAreaCodeBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView areaCode;

	@NonNull
	public final TextView country;

	private ItemAreaCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView areaCode,
			@NonNull TextView country) {
		this.rootView = rootView;
		this.areaCode = areaCode;
		this.country = country;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemAreaCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Here the parent only supplies layout params; the item joins the parent only through
		// addView when attachToParent is true.
		View root = inflater.inflate(R.layout.item_area_code_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemAreaCodeBinding bind(@NonNull View rootView) {
		// Each lookup records its id first, so a break reports the missing view.
		int id;
		// Lookups run code first, then country. If tv_area_code is present but tv_country is
		// absent, the break leaves id at R.id.tv_country, and the message names that id in the
		// form package:id/tv_country.
		missingId: {
			id = R.id.tv_area_code;
			TextView areaCode = ViewBindings.findChildViewById(rootView, id);
			if (areaCode == null) {
				break missingId;
			}

			id = R.id.tv_country;
			TextView country = ViewBindings.findChildViewById(rootView, id);
			if (country == null) {
				break missingId;
			}

			return new ItemAreaCodeBinding((ConstraintLayout) rootView, areaCode, country);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
