/*
 * Title bar with a back text, a centered title and subtitle, and a right-side group that holds a
 * text and an arrow icon. initView inflates the layout and sends clicks on the back text and the
 * right group to this view's onClick. onClick forwards each click to the listener stored by the
 * matching setter. The listeners are looked up at click time, so they can be set or replaced at
 * any point after construction. The text setters hide their view when given null or empty text.
 */
package com.solrino.group.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.group.R;

public class GroupTagTitleView extends ConstraintLayout implements View.OnClickListener {


    private TextView backText;

    private TextView titleText;

    private TextView subtitleText;

    private ConstraintLayout rightViewGroup;
    private TextView rightText;
    private ImageView rightIcon;

    private OnClickListener leftClickListener;

    private OnClickListener rightClickListener;

    /**
     * The arrow turns 180 degrees when expanded and returns to 0 when collapsed. The call is
     * ignored if the icon was not found.
     */
    public void setRightIconExpanded(boolean expanded) {//设置右侧的箭头
        if (rightIcon != null) {
            rightIcon.setRotation(expanded ? 180 : 0);
        }
    }


    public GroupTagTitleView(Context context) {
        this(context, null);
    }

    public GroupTagTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupTagTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attached to this view, so the lookups below find the children directly.
        LayoutInflater.from(context).inflate(R.layout.group_taglist_titlebar, this, true);

        backText = findViewById(R.id.tv_back);

        titleText = findViewById(R.id.tv_title);
        subtitleText = findViewById(R.id.tv_subtitle);
        rightViewGroup = findViewById(R.id.right_view_group);
        rightText = findViewById(R.id.tv_right);
        rightIcon = findViewById(R.id.iv_right);

        // Only these two views are wired to onClick; taps on the title or subtitle do nothing
        // here.
        backText.setOnClickListener(this);
        rightViewGroup.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        // Dispatches by view id. A tap whose listener has not been set is dropped.
        int vId = v.getId();
        if (vId == R.id.tv_back) {
            if (leftClickListener != null) {
                leftClickListener.onClick(v);
            }

        } else if (vId == R.id.right_view_group) {
            if (rightClickListener != null) {
                rightClickListener.onClick(v);
            }
        }

    }


    /**
     * 设置副标题
     */
    public void setCenterSubtitle(String subtitle) {
        if (subtitleText == null) {
            return;
        }

        if (!TextUtils.isEmpty(subtitle)) {
            subtitleText.setVisibility(VISIBLE);
            subtitleText.setText(subtitle);
        } else {
            subtitleText.setVisibility(GONE);
        }

    }

    /**
     * 设置中间标题
     */
    public void setCenterTitle(String title) {
        if (titleText == null) {
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(GONE);
        }

    }


    public void setLeftOnClickListener(OnClickListener listener) {

        leftClickListener = listener;

    }

    public void setRightOnClickListener(OnClickListener listener) {

        rightClickListener = listener;
    }


    /**
     * Only the text changes here. The visibility of the whole right group is controlled separately
     * by setShowRightViewGroup.
     */
    public void setRightTv(String text) {
        if (rightText == null) {
            return;
        }

        if (!TextUtils.isEmpty(text)) {
            rightText.setVisibility(VISIBLE);
            rightText.setText(text);
        } else {
            rightText.setVisibility(GONE);
        }

    }

    /**
     * 设置右侧下拉视图是否展现
     */
    public void setShowRightViewGroup(boolean show) {
        // Hiding the group also hides the icon and text inside it and stops its clicks from
        // reaching onClick.
        if (rightViewGroup != null) {
            rightViewGroup.setVisibility(show ? VISIBLE : GONE);
        }

    }


}
