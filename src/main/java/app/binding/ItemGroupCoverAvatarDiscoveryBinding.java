/*
 * Binds a layout whose root is itself an AvatarImageView, so there are no child lookups and
 * rootView and avatar are the same object. inflate builds it from
 * item_group_cover_avatar_discovery, and bind only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/** Binding for the item_group_cover_avatar_discovery layout. */
public final class ItemGroupCoverAvatarDiscoveryBinding implements ViewBinding {
	@NonNull
	private final AvatarImageView rootView;

	@NonNull
	public final AvatarImageView avatar;

	private ItemGroupCoverAvatarDiscoveryBinding(@NonNull AvatarImageView rootView, @NonNull AvatarImageView avatar) {
		this.rootView = rootView;
		this.avatar = avatar;
	}

	@Override
	@NonNull
	public AvatarImageView getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemGroupCoverAvatarDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemGroupCoverAvatarDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated detached first, so that attachment is decided only by attachToParent.
		View root = inflater.inflate(R.layout.item_group_cover_avatar_discovery, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemGroupCoverAvatarDiscoveryBinding bind(@NonNull View rootView) {
		// This null check is the only failure bind reports by name. A root of any other view type
		// fails the cast below with ClassCastException.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// This is the same reference that is stored as the root field.
		AvatarImageView avatar = (AvatarImageView) rootView;

		return new ItemGroupCoverAvatarDiscoveryBinding((AvatarImageView) rootView, avatar);
	}
}
