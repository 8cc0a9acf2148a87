/*
 * Full-screen preview of one decoration. The layout is inflated and bound at construction,
 * showDecorInfo fills the image, name and description, and onCreate installs the layout edge to
 * edge with tap-to-dismiss, so showDecorInfo may be called before show().
 */
package com.solrino.collect.decor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;

import date.DateFormatter;

public class DecorPreviewDialog extends Dialog {

    private View contentView;

    private ImageView previewImage;

    private TextView nameText;
    private TextView descText;


    public DecorPreviewDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The dialog style is EdgeToEdgeDialog; the views are created here, not in onCreate, so that
     * showDecorInfo works before the dialog is shown.
     */
    public DecorPreviewDialog(@NonNull Context context, int resId) {
        super(context, R.style.EdgeToEdgeDialog);
        contentView = View.inflate(getContext(), R.layout.decor_dialog_preview, null);
        bindViews(contentView);
    }

    private void bindViews(View contentView) {
        previewImage = (ImageView) contentView.findViewById(R.id.iv_decor_preview);
        nameText = (TextView) contentView.findViewById(R.id.tv_decor_name);
        descText = (TextView) contentView.findViewById(R.id.tv_decor_desc);
    }

    /**
     * The image loads at 130 x 130 dp. The description is detail, followed by a line with the
     * expiry date when endTime is positive, so an empty detail with an end time gives text that
     * starts with a line break.
     */
    public void showDecorInfo(String image, String name, String detail, long endTime) {
        UxinImageLoader.getInstance().displayWithOptions(previewImage, image, ImageLoadOptions.create().setResizeSizeDp(130, 130));
        nameText.setText(name);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(detail)) {
            sb.append(detail);
        }
        if (endTime > 0) {
            Context ctx = getContext();
            sb.append("\n").append(ctx.getString(
                    R.string.decor_medal_time,
                    DateFormatter.format(
                            endTime,
                            ctx.getString(R.string.date_format_without_time)
                    )
            ));
        }
        descText.setText(sb.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(contentView);

        final Window window = getWindow();
        if (window != null) {
            // Lets the content draw behind the system bars instead of being inset by them.
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }

        // A tap anywhere on the content closes the preview.
        contentView.setOnClickListener(v -> {
            dismiss();
        });
    }
}
