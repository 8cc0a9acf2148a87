/*
 * Binds the layout_mic_duration_view layout, whose root is a LinearLayout, to an EditText and four
 * MicSettingItemView rows. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up the five children by id in a fixed order, returns a binding only when all are
 * present, and otherwise throws naming the first missing id. Callers reach the views through the
 * public final fields, and the binding itself holds no further state.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.mic.view.MicSettingItemView;

/**
 * Use the {@link #bind} static method to create an instance.
 */
public final class MicDurationViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText etMicSettingDuration;

    /**
     * The constructor and bind order these rows as 10, 1, 3 and then infinite, which is not
     * numeric order. Keep that in mind when adding a parameter.
     */
    @NonNull
    public final MicSettingItemView itemMic10Duration;

    @NonNull
    public final MicSettingItemView itemMic1Duration;

    @NonNull
    public final MicSettingItemView itemMic3Duration;

    @NonNull
    public final MicSettingItemView itemMicInfiniteDuration;

    private MicDurationViewBinding(@NonNull LinearLayout root,
            @NonNull EditText etMicSettingDuration, @NonNull MicSettingItemView itemMic10Duration,
            @NonNull MicSettingItemView itemMic1Duration,
            @NonNull MicSettingItemView itemMic3Duration,
            @NonNull MicSettingItemView itemMicInfiniteDuration) {
        this.root = root;
        this.etMicSettingDuration = etMicSettingDuration;
        this.itemMic10Duration = itemMic10Duration;
        this.itemMic1Duration = itemMic1Duration;
        this.itemMic3Duration = itemMic3Duration;
        this.itemMicInfiniteDuration = itemMicInfiniteDuration;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MicDurationViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Checked first, so a missing et_mic_setting_duration is reported ahead of any missing
            // row.
            id = R.id.et_mic_setting_duration;
            EditText etMicSettingDuration = ViewBindings.findChildViewById(rootView, id);
            if (etMicSettingDuration == null) {
                break missingId;
            }

            // item_mic_10_duration is looked up before item_mic_1_duration. If both are absent,
            // the message names item_mic_10_duration.
            id = R.id.item_mic_10_duration;
            // findChildViewById searches below rootView, so the root LinearLayout is never
            // returned for one of these ids.
            MicSettingItemView itemMic10Duration = ViewBindings.findChildViewById(rootView, id);
            if (itemMic10Duration == null) {
                break missingId;
            }

            id = R.id.item_mic_1_duration;
            MicSettingItemView itemMic1Duration = ViewBindings.findChildViewById(rootView, id);
            if (itemMic1Duration == null) {
                break missingId;
            }

            id = R.id.item_mic_3_duration;
            MicSettingItemView itemMic3Duration = ViewBindings.findChildViewById(rootView, id);
            if (itemMic3Duration == null) {
                break missingId;
            }

            id = R.id.item_mic_infinite_duration;
            MicSettingItemView itemMicInfiniteDuration = ViewBindings.findChildViewById(rootView, id);
            if (itemMicInfiniteDuration == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. Any other root type passes the
            // lookups and then throws ClassCastException here.
            return new MicDurationViewBinding((LinearLayout) rootView, etMicSettingDuration, itemMic10Duration, itemMic1Duration, itemMic3Duration, itemMicInfiniteDuration);
        }
        // id still holds the value set just before the lookup that failed, which is how the first
        // missing view gets named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MicDurationViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MicDurationViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root layout params while still
        // returning the inflated LinearLayout.
        View root = inflater.inflate(R.layout.layout_mic_duration_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
