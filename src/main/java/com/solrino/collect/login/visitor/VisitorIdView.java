package com.solrino.collect.login.visitor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import account.ServiceHub;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;

/**
 * 游客id
 *
 */
public class VisitorIdView extends ConstraintLayout {

    private TextView tvUid;

    /**
     * Instantiates a new VisitorIdView.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public VisitorIdView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new VisitorIdView.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public VisitorIdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new VisitorIdView.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public VisitorIdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.visitor_id_layout,
                        this
                );
        // Background and padding are set in code. Padding is 12dp on each side converted to
        // pixels, for example 36px at density 3.
        setBackgroundResource(R.drawable.login_rect_f7f7f7_c9);
        int padding = DensityUtils.dipToPx(getContext(), 12.0F);
        setPadding(padding, 0, padding, 0);
        tvUid = findViewById(R.id.tv_current_user_uid);
        // The whole view, not just the text, is the click target.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 复制游客id到粘贴板
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the account service's current uid or visitor id at click time, not the
                // displayed text. The two can differ if setVisitorId was not called with that
                // value.
                ClipData mClipData = ClipData.newPlainText("text", String.valueOf(ServiceHub.getInstance().getAccountService().getUidOrVisitorId()));
                cm.setPrimaryClip(mClipData);

                // 提示
                ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.login_copy_uid_to_cliboad), Toast.LENGTH_SHORT);

            }
        });
    }

    /**
     * 设置游客id
     */
    public void setVisitorId(long uid) {
        // tvUid is null only if the layout lacks tv_current_user_uid.
        if (null == tvUid) {
            return;
        }
        // Zero or negative ids leave the previous text unchanged.
        if (uid > 0) {
            tvUid.setText(String.valueOf(uid));
        }
    }
}
