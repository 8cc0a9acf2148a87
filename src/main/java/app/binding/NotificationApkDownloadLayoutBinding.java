/*
 * Binds the views of an APK download layout under a LinearLayout root: name, status, a numeric
 * progress label, a ProgressBar and a cancel text view. The inflate overloads produce the tree
 * from notification_apk_download_layout and pass it to bind. bind resolves the five children by id
 * and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/** Binding for the notification_apk_download_layout layout. */
public final class NotificationApkDownloadLayoutBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	/**
	 * Found through the apk_download_cancle id. The field name and the id spelling differ, so a
	 * search for one will not find the other.
	 */
	@NonNull
	public final TextView cancel;

	@NonNull
	public final TextView name;

	/**
	 * progressNumber is a text label and progressBar is the bar widget; they are separate views,
	 * each updated on its own.
	 */
	@NonNull
	public final TextView progressNumber;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final TextView status;

	private NotificationApkDownloadLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
			@NonNull TextView name, @NonNull TextView progressNumber, @NonNull ProgressBar progressBar,
			@NonNull TextView status) {
		this.rootView = rootView;
		this.cancel = cancel;
		this.name = name;
		this.progressNumber = progressNumber;
		this.progressBar = progressBar;
		this.status = status;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static NotificationApkDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NotificationApkDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only lends layout params. The root joins the parent only through addView, and
		// a true flag with a null parent throws NullPointerException there.
		View root = inflater.inflate(R.layout.notification_apk_download_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NotificationApkDownloadLayoutBinding bind(@NonNull View rootView) {
		// Each lookup records its id first, so a break reports the missing view.
		int id;
		// The five lookups run in the order cancel, name, progress number, progress bar, status.
		// If the first four succeed and apk_download_status is absent, id still holds that id when
		// the break reaches the throw.
		missingId: {
			id = R.id.apk_download_cancle;
			TextView cancel = ViewBindings.findChildViewById(rootView, id);
			if (cancel == null) {
				break missingId;
			}

			id = R.id.apk_download_name;
			TextView name = ViewBindings.findChildViewById(rootView, id);
			if (name == null) {
				break missingId;
			}

			id = R.id.apk_download_progress_number;
			TextView progressNumber = ViewBindings.findChildViewById(rootView, id);
			if (progressNumber == null) {
				break missingId;
			}

			id = R.id.apk_download_progressbar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.apk_download_status;
			TextView status = ViewBindings.findChildViewById(rootView, id);
			if (status == null) {
				break missingId;
			}

			return new NotificationApkDownloadLayoutBinding((LinearLayout) rootView, cancel, name, progressNumber,
					progressBar, status);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
