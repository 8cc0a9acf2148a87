/*
 * Exposes a RecyclerView and two title text views that the layout places directly inside a
 * caller-supplied parent. The only inflate overload adds the layout's contents to that parent and
 * then binds the parent itself. As a result, getRoot returns the parent rather than a newly
 * created view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/** Binding for the item_search_best_radio_drama_sc_list_view layout. */
public final class ItemSearchBestRadioDramaScListBinding implements ViewBinding {
	@NonNull
	private final View rootView;

	@NonNull
	public final RecyclerView scList;

	@NonNull
	public final TextView scTitle;

	@NonNull
	public final TextView scTitleHint;

	private ItemSearchBestRadioDramaScListBinding(@NonNull View rootView, @NonNull RecyclerView scList,
			@NonNull TextView scTitle, @NonNull TextView scTitleHint) {
		this.rootView = rootView;
		this.scList = scList;
		this.scTitle = scTitle;
		this.scTitleHint = scTitleHint;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemSearchBestRadioDramaScListBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// A parent is mandatory because the inflated views become its children and the parent
		// serves as the binding root.
		if (parent == null) {
			throw new NullPointerException("parent");
		}
		// The two-argument inflate attaches to parent; binding parent afterwards lets the id
		// lookups search the newly added views.
		inflater.inflate(R.layout.item_search_best_radio_drama_sc_list_view, parent);
		return bind(parent);
	}

	@NonNull
	public static ItemSearchBestRadioDramaScListBinding bind(@NonNull View rootView) {
		// Each lookup records its id first, so a break reports the missing view.
		int id;
		// Views are resolved in the order rv_sc, tv_title_sc, tv_title_sc_hint, and the exception
		// names the first one that is absent.
		missingId: {
			id = R.id.rv_sc;
			RecyclerView scList = ViewBindings.findChildViewById(rootView, id);
			if (scList == null) {
				break missingId;
			}

			id = R.id.tv_title_sc;
			TextView scTitle = ViewBindings.findChildViewById(rootView, id);
			if (scTitle == null) {
				break missingId;
			}

			id = R.id.tv_title_sc_hint;
			TextView scTitleHint = ViewBindings.findChildViewById(rootView, id);
			if (scTitleHint == null) {
				break missingId;
			}

			return new ItemSearchBestRadioDramaScListBinding(rootView, scList, scTitle, scTitleHint);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
