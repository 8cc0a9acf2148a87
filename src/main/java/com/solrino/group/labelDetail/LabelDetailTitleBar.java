/*
 * A title bar that inflates its own layout, holding a back text, a centred title and subtitle, and
 * a tappable right group with text and an arrow icon. Each text setter shows its view for
 * non-empty text and hides it with GONE for null or empty text. Click listeners are only stored in
 * fields, and one onClick dispatches by view id, so listeners can be set or replaced at any time
 * after construction.
 */
package com.solrino.group.labelDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.group.R;

/**
 * 标签详情页专用标题栏组件
 */
public class LabelDetailTitleBar extends ConstraintLayout implements View.OnClickListener {
    private TextView tvBack;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private View.OnClickListener leftClickListener;
    private ConstraintLayout rightViewGroup;
    private View.OnClickListener rightClickListener;
    private ImageView ivRight;
    private TextView tvRight;

    public LabelDetailTitleBar(Context context) {
        this(context, null);
    }

    public LabelDetailTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelDetailTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the layout is inflated once; attaching to this view
        // adds its children directly under the bar.
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.group_taglist_titlebar, this, true);
        tvBack = findViewById(R.id.tv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        rightViewGroup = findViewById(R.id.right_view_group);
        tvRight = findViewById(R.id.tv_right);
        ivRight = findViewById(R.id.iv_right);
        tvBack.setOnClickListener(this);
        rightViewGroup.setOnClickListener(this);
    }

    public void setCenterTitle(String title) {
        // findViewById returns null when the inflated layout lacks the id, so each setter does
        // nothing in that case.
        if (tvTitle == null) {
            return;
        }
        // Empty or null text makes the view GONE, so it takes no space instead of leaving a blank
        // line.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(GONE);
        }
    }

    public void setCenterSubtitle(String subTitle) {
        if (tvSubtitle == null) {
            return;
        }
        if (!TextUtils.isEmpty(subTitle)) {
            tvSubtitle.setVisibility(VISIBLE);
            tvSubtitle.setText(subTitle);
        } else {
            tvSubtitle.setVisibility(GONE);
        }
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        // The listener is stored rather than attached to a view; onClick forwards back-text taps
        // to it, and passing null turns those taps into no-ops.
        leftClickListener = listener;
    }

    public void setRightTv(String rightTitle) {
        if (tvRight == null) {
            return;
        }
        if (!TextUtils.isEmpty(rightTitle)) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(rightTitle);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    public void setRightOnClickListener(OnClickListener listener) {
        rightClickListener = listener;
    }

    public void setRightArrowRotated(boolean expanded) {
        if (ivRight != null) {
            // Rotation is set to an absolute value, 180 degrees when expanded and 0 when
            // collapsed, so repeated calls do not add up.
            ivRight.setRotation(expanded ? 180f : 0f);
        }
    }

    public void setShowRightViewGroup(boolean show) {
        if (rightViewGroup != null) {
            // GONE hides the whole group, including the right text and arrow, and removes its tap
            // target.
            rightViewGroup.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on any other id, or with no listener stored, are ignored.
        int id = v.getId();
        if (id == R.id.tv_back) {
            if (leftClickListener != null) {
                leftClickListener.onClick(v);
            }
        } else if (id == R.id.right_view_group) {
            if (rightClickListener != null) {
                rightClickListener.onClick(v);
            }
        }
    }
}
