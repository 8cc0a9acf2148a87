/*
 * Binds a placeholder product row whose five parts, cover, title, description, price and shop
 * name, are all SkeletonRectView instances under a ConstraintLayout root. The inflate overloads
 * build it from publish_item_search_child_product_skeleton and hand the root to bind. bind
 * resolves each part by id in a fixed order and throws naming the first id it cannot find.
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

/** Binding for the publish_item_search_child_product_skeleton layout. */
public final class PublishItemSearchChildProductSkeletonBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * All five fields share the SkeletonRectView type, so each one can be handled by the same code
	 * as the others.
	 */
	@NonNull
	public final SkeletonRectView cover;

	@NonNull
	public final SkeletonRectView description;

	@NonNull
	public final SkeletonRectView price;

	@NonNull
	public final SkeletonRectView shopName;

	@NonNull
	public final SkeletonRectView title;

	private PublishItemSearchChildProductSkeletonBinding(@NonNull ConstraintLayout rootView,
			@NonNull SkeletonRectView cover, @NonNull SkeletonRectView description,
			@NonNull SkeletonRectView price, @NonNull SkeletonRectView shopName,
			@NonNull SkeletonRectView title) {
		this.rootView = rootView;
		this.cover = cover;
		this.description = description;
		this.price = price;
		this.shopName = shopName;
		this.title = title;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PublishItemSearchChildProductSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with a null parent and false, so the row is returned detached and without
		// layout params derived from a parent.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PublishItemSearchChildProductSkeletonBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with the parent but attachToRoot false lets the parent generate layout params
		// for the root, while attachment is deferred to addView.
		View root = inflater.inflate(R.layout.publish_item_search_child_product_skeleton, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PublishItemSearchChildProductSkeletonBinding bind(@NonNull View rootView) {
		// Each lookup records its id first, so a break reports the missing view.
		int id;
		// Lookups run cover, description, price, shop_name, title. A layout missing both price and
		// title reports price, because the break stops at the first miss.
		missingId: {
			id = R.id.cover;
			SkeletonRectView cover = ViewBindings.findChildViewById(rootView, id);
			if (cover == null) {
				break missingId;
			}

			id = R.id.description;
			SkeletonRectView description = ViewBindings.findChildViewById(rootView, id);
			if (description == null) {
				break missingId;
			}

			id = R.id.price;
			SkeletonRectView price = ViewBindings.findChildViewById(rootView, id);
			if (price == null) {
				break missingId;
			}

			id = R.id.shop_name;
			SkeletonRectView shopName = ViewBindings.findChildViewById(rootView, id);
			if (shopName == null) {
				break missingId;
			}

			id = R.id.title;
			SkeletonRectView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			return new PublishItemSearchChildProductSkeletonBinding((ConstraintLayout) rootView, cover, description,
					price, shopName, title);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
