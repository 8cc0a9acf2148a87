/*
 * Binds the radio_layout_music_detail_list_header layout to typed fields: three AppCompat image
 * views, two AppCompat text views and a ViewStub. inflate builds the tree and bind resolves the
 * six children in order, throwing for the first one absent. When all six are found, bind wraps
 * them through the private constructor.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioMusicDetailListHeaderBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppCompatImageView downloadIcon;

	@NonNull
	public final AppCompatImageView managementIcon;

	@NonNull
	public final AppCompatImageView playAllIcon;

	@NonNull
	public final AppCompatTextView playAllText;

	@NonNull
	public final AppCompatTextView totalCountText;

	/**
	 * This field holds the stub itself. Once the stub is inflated it removes itself from its
	 * parent, so this reference then points to a detached view and the inflated content has to be
	 * reached another way.
	 */
	@NonNull
	public final ViewStub sortTipsStub;

	private RadioMusicDetailListHeaderBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppCompatImageView downloadIcon, @NonNull AppCompatImageView managementIcon,
			@NonNull AppCompatImageView playAllIcon, @NonNull AppCompatTextView playAllText,
			@NonNull AppCompatTextView totalCountText, @NonNull ViewStub sortTipsStub) {
		this.rootView = rootView;
		this.downloadIcon = downloadIcon;
		this.managementIcon = managementIcon;
		this.playAllIcon = playAllIcon;
		this.playAllText = playAllText;
		this.totalCountText = totalCountText;
		this.sortTipsStub = sortTipsStub;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RadioMusicDetailListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RadioMusicDetailListHeaderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params. Attaching happens separately through addView, so
		// bind always searches from the header's own root.
		View root = inflater.inflate(R.layout.radio_layout_music_detail_list_header, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RadioMusicDetailListHeaderBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Each id is stored before its search, so after a break, id names the exact child that
			// was not found.
			id = R.id.iv_down_load;
			AppCompatImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
			if (downloadIcon == null) {
				break missingId;
			}

			id = R.id.iv_management;
			AppCompatImageView managementIcon = ViewBindings.findChildViewById(rootView, id);
			if (managementIcon == null) {
				break missingId;
			}

			id = R.id.iv_play_all;
			AppCompatImageView playAllIcon = ViewBindings.findChildViewById(rootView, id);
			if (playAllIcon == null) {
				break missingId;
			}

			id = R.id.tv_play_all;
			AppCompatTextView playAllText = ViewBindings.findChildViewById(rootView, id);
			if (playAllText == null) {
				break missingId;
			}

			id = R.id.tv_total_count;
			AppCompatTextView totalCountText = ViewBindings.findChildViewById(rootView, id);
			if (totalCountText == null) {
				break missingId;
			}

			// The stub sits in the hierarchy only until it is inflated. Calling bind again on a
			// header whose stub has already been inflated can fail at this lookup with the
			// missing-view exception.
			id = R.id.view_stub_sort_tips;
			ViewStub sortTipsStub = ViewBindings.findChildViewById(rootView, id);
			if (sortTipsStub == null) {
				break missingId;
			}

			// The root cast comes after all six lookups, so a root of another type with every
			// child present raises ClassCastException rather than the missing-view message.
			return new RadioMusicDetailListHeaderBinding((ConstraintLayout) rootView, downloadIcon,
					managementIcon, playAllIcon, playAllText, totalCountText, sortTipsStub);
		}
		// Only the first missing id is reported. For example, if iv_management and tv_total_count
		// are both absent, the message names iv_management.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
