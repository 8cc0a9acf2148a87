/*
 * A guide banner with an icon, a title, an introduction and a jump button, inflated into itself
 * when it is built. Callers fill it through setData and learn of button taps through an
 * OnJumpClickListener.
 */
package com.solrino.kilaaudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.kilaaudio.R;

public class HomeRankTopGuideView extends RelativeLayout {

    private Context         context;

    private View            rootView;

    private ImageView       leftIcon;
    private TextView        titleView;
    private TextView        introduceView;
    private Button          jumpButton;

    private OnJumpClickListener jumpListener;

    public HomeRankTopGuideView(Context context) {
        this(context, null);
    }

    public HomeRankTopGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRankTopGuideView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Inflating with attachToRoot true adds the layout as this view's children and returns
        // this view, so initViews searches this view's own tree.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_home_rank_top_guide, this, true);

        initViews(rootView);
        // Must follow initViews, because the click handler is attached to jumpButton, which is
        // only found there.
        initListeners();

    }

    private void initViews(View rootView) {
        leftIcon = rootView.findViewById(R.id.iv_left_icon);
        titleView = rootView.findViewById(R.id.tv_title);
        introduceView = rootView.findViewById(R.id.tv_introduce);
        jumpButton = rootView.findViewById(R.id.btn_jump);
    }

    private void initListeners() {
        jumpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setOnClickJumpListener is called, or after it is given null, do
                // nothing.
                if (jumpListener != null) {
                    jumpListener.onJump();
                }
            }
        });
    }

    /**
     * icon is a drawable resource id passed to setImageResource; the three strings go straight
     * into the title, the introduction and the button label.
     */
    public void setData(int icon, String title, String introduce, String jumpStr) {
        leftIcon.setImageResource(icon);
        titleView.setText(title);
        introduceView.setText(introduce);
        jumpButton.setText(jumpStr);
    }

    public interface OnJumpClickListener {
        void onJump();
    }

    public void setOnClickJumpListener(OnJumpClickListener listener) {
        jumpListener = listener;
    }

}
