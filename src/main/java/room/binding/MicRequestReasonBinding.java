/*
 * Binds the activity_mic_request_reason layout, rooted in a LinearLayout, to a holder exposing a
 * Button, an EditText, a TitleBar and a TextView. Both inflate overloads end in bind, which can
 * also be used on a root inflated elsewhere. bind looks the four children up in a fixed order
 * inside a labelled block. The first missing child breaks out to a shared error path that throws
 * NullPointerException naming it, so no binding is built with a null field.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

/**
 * Use the {@link #inflate} or {@link #bind} static methods to
 * obtain an instance.
 */
public final class MicRequestReasonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnRequestMicSubmitReason;

    @NonNull
    public final EditText etRequestMicReasonInputContent;

    @NonNull
    public final TitleBar tbRequestMicReason;

    @NonNull
    public final TextView tvRequestMicReasonContentLength;

    private MicRequestReasonBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnRequestMicSubmitReason,
            @NonNull EditText etRequestMicReasonInputContent, @NonNull TitleBar tbRequestMicReason,
            @NonNull TextView tvRequestMicReasonContentLength) {
        this.rootView = rootView;
        this.btnRequestMicSubmitReason = btnRequestMicSubmitReason;
        this.etRequestMicReasonInputContent = etRequestMicReasonInputContent;
        this.tbRequestMicReason = tbRequestMicReason;
        this.tvRequestMicReasonContentLength = tvRequestMicReasonContentLength;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MicRequestReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MicRequestReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the return value as the new root rather than
        // the parent. Attaching it with addView requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_mic_request_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MicRequestReasonBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the block skips the return below and lands on the error path, with id
        // left at the lookup that failed. If the Button is found but the EditText is not, the
        // message names et_request_mic_reason_input_content.
        missingId: {
            id = R.id.btn_request_mic_submit_reason;
            Button btnRequestMicSubmitReason = ViewBindings.findChildViewById(rootView, id);
            if (btnRequestMicSubmitReason == null) {
                break missingId;
            }

            id = R.id.et_request_mic_reason_input_content;
            EditText etRequestMicReasonInputContent = ViewBindings.findChildViewById(rootView, id);
            if (etRequestMicReasonInputContent == null) {
                break missingId;
            }

            id = R.id.tb_request_mic_reason;
            TitleBar tbRequestMicReason = ViewBindings.findChildViewById(rootView, id);
            if (tbRequestMicReason == null) {
                break missingId;
            }

            id = R.id.tv_request_mic_reason_content_length;
            TextView tvRequestMicReasonContentLength = ViewBindings.findChildViewById(rootView, id);
            if (tvRequestMicReasonContentLength == null) {
                break missingId;
            }

            return new MicRequestReasonBinding((LinearLayout) rootView, btnRequestMicSubmitReason,
                    etRequestMicReasonInputContent, tbRequestMicReason,
                    tvRequestMicReasonContentLength);
        }
        // Reached only through a break; the resource name makes the message readable instead of a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
