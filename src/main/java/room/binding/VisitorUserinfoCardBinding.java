/*
 * Binds live_dialog_visitor_userinfo_card_layout, giving non-null references to its
 * ConstraintLayout root and four children: an ImageView, two TextViews and a ShapeableImageView.
 * The inflate methods produce the root and pass it to bind. bind resolves the four ids in order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class VisitorUserinfoCardBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final ImageView libraryCardClose;

	@NonNull
	public final TextView libraryCardUserNickname;

	@NonNull
	public final ShapeableImageView libraryUserHeaderInfo;

	@NonNull
	public final TextView tvIpLocation;

	/**
	 * Only bind calls this, so each argument has already been checked for null.
	 */
	private VisitorUserinfoCardBinding(@NonNull ConstraintLayout root,
			@NonNull ImageView libraryCardClose, @NonNull TextView libraryCardUserNickname,
			@NonNull ShapeableImageView libraryUserHeaderInfo, @NonNull TextView tvIpLocation) {
		this.root = root;
		this.libraryCardClose = libraryCardClose;
		this.libraryCardUserNickname = libraryCardUserNickname;
		this.libraryUserHeaderInfo = libraryUserHeaderInfo;
		this.tvIpLocation = tvIpLocation;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static VisitorUserinfoCardBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * A true attachToParent requires a non-null parent, since the inflated root is then passed to
	 * addView.
	 */
	@NonNull
	public static VisitorUserinfoCardBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The returned view is the layout root because attachToRoot is false; the parent, when
		// given, only supplies layout params.
		View root = inflater.inflate(R.layout.live_dialog_visitor_userinfo_card_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * If rootView is not a ConstraintLayout, the final cast throws a ClassCastException even after
	 * all four lookups succeed.
	 */
	@NonNull
	public static VisitorUserinfoCardBinding bind(@NonNull View rootView) {
		// A missing required view leaves the block with its id for the error below.
		int id;
		missingId: {
			id = R.id.library_card_close;
			ImageView libraryCardClose = ViewBindings.findChildViewById(rootView, id);
			if (libraryCardClose == null) {
				break missingId;
			}

			id = R.id.library_card_user_nickname;
			TextView libraryCardUserNickname = ViewBindings.findChildViewById(rootView, id);
			if (libraryCardUserNickname == null) {
				break missingId;
			}

			id = R.id.library_user_header_info;
			ShapeableImageView libraryUserHeaderInfo = ViewBindings.findChildViewById(rootView, id);
			if (libraryUserHeaderInfo == null) {
				break missingId;
			}

			id = R.id.tv_ip_location;
			TextView tvIpLocation = ViewBindings.findChildViewById(rootView, id);
			if (tvIpLocation == null) {
				break missingId;
			}

			return new VisitorUserinfoCardBinding((ConstraintLayout) rootView, libraryCardClose,
					libraryCardUserNickname, libraryUserHeaderInfo, tvIpLocation);
		}
		// id holds the last value assigned before the break, for example library_user_header_info
		// when that view is absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
