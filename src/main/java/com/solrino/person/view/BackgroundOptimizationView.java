/*
 * Renders a card for one background-optimization item from XML attributes: a title, an optional
 * subtitle, a message, and either an action label or a setting control. Construction inflates the
 * layout and reads the attributes, then wires the action and setting views to one debounced
 * listener. A click reports this view's own id to the ActionClickListener, so a screen holding
 * several cards can tell them apart by id. setOptimizationSetting later updates the setting's text
 * and its selected state.
 */
package com.solrino.person.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;

import ui.click.DebouncedClickListener;
import skin.support.widget.SkinCompatConstraintLayout;

public class BackgroundOptimizationView extends SkinCompatConstraintLayout {

    private TextView actionView;
    private TextView settingView;

    private ActionClickListener actionClickListener;
    /**
     * Both child views share this listener, and both report getId() of the card rather than the
     * child's id. With no listener set, clicks are dropped.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (actionClickListener != null) {
                actionClickListener.onActionClick(getId());
            }
        }
    };

    public BackgroundOptimizationView(@NonNull Context context) {
        this(context, null);
    }

    public BackgroundOptimizationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // -1 is passed as the default style attribute.
        this(context, attrs, -1);
    }

    public BackgroundOptimizationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first because it assigns the child views that bindClickListeners uses.
        initView(attrs);
        bindClickListeners();
    }

    private void bindClickListeners() {
        settingView.setOnClickListener(clickListener);
        actionView.setOnClickListener(clickListener);
    }

    private void initView(@Nullable AttributeSet attrs) {
        // Inflating with this view as root attaches the layout to it and returns this view. The
        // skin registration and the background below therefore apply to the card itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_background_optimization_view, this);
        if (view instanceof SkinCompatConstraintLayout) {
            skin.support.SkinCompat.register(getContext(), (SkinCompatConstraintLayout) view);
        }
        TextView nameView = view.findViewById(R.id.tv_optimization_name);
        TextView msgView = view.findViewById(R.id.tv_optimization_msg);
        actionView = view.findViewById(R.id.tv_optimization_action);
        settingView = view.findViewById(R.id.tv_optimization_setting);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BackgroundOptimizationView);
        String optimizationName = ta.getString(R.styleable.BackgroundOptimizationView_optimization_title);
        String optimizationSubTitle = ta.getString(R.styleable.BackgroundOptimizationView_optimization_sub_title);
        String optimizationMsg = ta.getString(R.styleable.BackgroundOptimizationView_optimization_msg);
        boolean isShowSetting = ta.getBoolean(R.styleable.BackgroundOptimizationView_is_show_setting, false);
        String optimizationAction = ta.getString(R.styleable.BackgroundOptimizationView_optimization_action);
        // The typed array is recycled only after every attribute has been read.
        ta.recycle();

        nameView.setText(optimizationName);
        msgView.setText(optimizationMsg);
        // Unless a non-empty subtitle is given, the subtitle view keeps the visibility set in the
        // layout.
        if (!TextUtils.isEmpty(optimizationSubTitle)) {
            TextView subNameView = view.findViewById(R.id.tv_optimization_sub_name);
            subNameView.setVisibility(VISIBLE);
            subNameView.setText(optimizationSubTitle);
        }
        // Without an action attribute, the action view keeps the layout's own text.
        if (!TextUtils.isEmpty(optimizationAction)) {
            actionView.setText(optimizationAction);
        }
        // Only one of the two views is ever shown: is_show_setting, false by default, shows the
        // setting and hides the action.
        settingView.setVisibility(isShowSetting ? VISIBLE : GONE);
        actionView.setVisibility(isShowSetting ? GONE : VISIBLE);

        view.setBackgroundResource(R.drawable.rect_skin_f7f7f7_c9);
    }

    public void setActionClickListener(ActionClickListener listener) {
        actionClickListener = listener;
    }

    public void setOptimizationSetting(String text, boolean isSettingOpen) {
        settingView.setText(text);
        // The on/off state is carried as the view's selected state, not in its text.
        settingView.setSelected(isSettingOpen);
    }

    public interface ActionClickListener {

        void onActionClick(int id);
    }
}
