package com.solrino.collect.login.visitor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import chat.JumpServiceLocator;

import com.solrino.collect.R;

/**
 * 游客模式 空态
 *
 */
public class VisitorEmptyView extends ConstraintLayout {

    private TextView loginView;

    /**
     * Instantiates a new View emptyView.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public VisitorEmptyView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new View emptyView.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public VisitorEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new View emptyView.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public VisitorEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // Passing this as root attaches the layout's children directly to this ConstraintLayout.
        LayoutInflater.from(getContext())
                .inflate(R.layout.visitor_empty_layout,
                        this
                );
        // Stays null if the layout has no login_tv, and then setLoginViewBackgroundResource does
        // nothing.
        loginView = findViewById(R.id.login_tv);
        loginView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view must be created with an Activity context; any other context fails this
                // cast when clicked.
                JumpServiceLocator.getInstance().getAppJumpService().openLaunchPage((Activity) getContext(), true);
            }
        });
    }

    /**
     * 设置登录按钮背景资源
     */
    public void setLoginViewBackgroundResource(@DrawableRes int resid) {
        if (null == loginView) {
            return;
        }
        loginView.setBackgroundResource(resid);
    }

}
