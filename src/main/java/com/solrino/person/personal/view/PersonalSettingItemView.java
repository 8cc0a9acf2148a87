/*
 * Draws one settings row whose title, right text, subtitle, divider, arrow and switch icon are
 * configured from XML attributes read in the constructor, then adjusted by setters. Attribute
 * values are copied into fields before the TypedArray is recycled, and initViews applies them
 * after inflation, so the order of steps in the constructor matters. Taps on the row go to
 * OnSettingItemClickListener. Taps on the switch icon go to OnSwitchClickListener, or to the row
 * listener when none is set. A SkinCompatBackgroundHelper is told about background changes and is
 * used by applySkin.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.click.DebouncedClickListener;

import com.solrino.person.R;

import app.helper.Skinnable;

import skin.support.widget.SkinCompatBackgroundHelper;

public class PersonalSettingItemView extends ConstraintLayout implements Skinnable {
    private Context context;
    private View arrowView;
    private View dividerView;
    private TextView titleView;
    private ImageView switchView;
    private TextView rightTextView;
    private TextView describeView;
    private OnSettingItemClickListener clickListener;
    private OnSwitchClickListener switchClickListener;

    private SkinCompatBackgroundHelper skinComponent;
    /**
     * The listener reads clickListener at tap time, so a listener set after construction is still
     * used.
     */
    DebouncedClickListener rootClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (clickListener != null) {
                clickListener.onSettingItemClick();
            }
        }
    };

    private String titleText;
    private String descText;  //副标题
    private String rightText;
    private float titleSize;

    private int lineVisibility;
    private int arrowVisibility;
    private int titleVisibility;
    private int rightVisibility;
    private int switchVisibility;

    public PersonalSettingItemView(Context context) {
        this(context, null);
    }

    public PersonalSettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalSettingItemView);
        titleText = typedArray.getString(R.styleable.PersonalSettingItemView_title_text);
        // When the attribute is absent, the default is View.VISIBLE (0) for a non-empty title and
        // View.GONE (8) otherwise. visibilityOf then maps 0 to VISIBLE and 8 to GONE, so these
        // defaults pass through unchanged.
        titleVisibility = typedArray.getInteger(R.styleable.PersonalSettingItemView_title_visibility, !TextUtils.isEmpty(titleText) ? VISIBLE : GONE);
        rightText = typedArray.getString(R.styleable.PersonalSettingItemView_right_text);
        descText = typedArray.getString(R.styleable.PersonalSettingItemView_desc_text);
        rightVisibility = typedArray.getInteger(R.styleable.PersonalSettingItemView_right_visibility, !TextUtils.isEmpty(rightText) ? VISIBLE : GONE);
        // The divider and switch default to GONE and the arrow to VISIBLE, all through the same
        // mapping.
        lineVisibility = typedArray.getInteger(R.styleable.PersonalSettingItemView_line_visibility, GONE);
        arrowVisibility = typedArray.getInteger(R.styleable.PersonalSettingItemView_right_arrow_visibility, VISIBLE);
        switchVisibility = typedArray.getInteger(R.styleable.PersonalSettingItemView_switch_visibility, GONE);
        // A title size of 0 means the attribute was absent, and the layout's own text size is
        // kept.
        titleSize = typedArray.getDimension(R.styleable.PersonalSettingItemView_title_size, 0);
        // The skin helper reads background attributes from the same AttributeSet, and must exist
        // before setBackgroundResource or applySkin can forward to it.
        skinComponent = new SkinCompatBackgroundHelper(this);
        skinComponent.loadFromAttributes(attrs, defStyleAttr);
        // Recycling comes after every value has been read into fields, since the TypedArray must
        // not be read once recycled.
        typedArray.recycle();
        initViews();
        initListeners();
    }

    // Maps the attribute value (0, 1, other) to a view visibility
    private int visibilityOf(int visibility) {
        // Only 0 and 1 are read as visible and invisible; any other value, including
        // View.INVISIBLE (4), yields GONE.
        switch (visibility) {
            case 0:
                return VISIBLE;
            case 1:
                return INVISIBLE;
            default:
                return GONE;
        }
    }

    private void initListeners() {
        setOnClickListener(rootClickListener);
        // The switch icon has its own listener, so tapping it does not also fire the row listener.
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (switchClickListener != null) {
                    switchClickListener.onSwitchClick();
                } else if (clickListener != null) {
                    clickListener.onSettingItemClick();
                }
            }
        });
    }


    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.person_layout_personal_setting_item_view, this, true);
        dividerView = rootView.findViewById(R.id.v_line);
        titleView = rootView.findViewById(R.id.tv_title);
        rightTextView = rootView.findViewById(R.id.tv_right);
        arrowView = rootView.findViewById(R.id.iv_right);
        switchView = rootView.findViewById(R.id.iv_switch);
        describeView = rootView.findViewById(R.id.tv_describe);

        dividerView.setVisibility(visibilityOf(lineVisibility));
        titleView.setText(titleText);
        titleView.setVisibility(visibilityOf(titleVisibility));

        rightTextView.setText(rightText);
        rightTextView.setVisibility(visibilityOf(rightVisibility));

        arrowView.setVisibility(visibilityOf(arrowVisibility));

        switchView.setVisibility(visibilityOf(switchVisibility));
        // The subtitle ignores attributes for visibility and shows only when its text is
        // non-empty.
        describeView.setVisibility(TextUtils.isEmpty(descText) ? GONE : VISIBLE);
        describeView.setText(descText);
        if (titleSize != 0) {
            // getDimension returns pixels, so the size is applied in pixel units to avoid scaling
            // it a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
    }

    @Override
    public void applySkin() {
        // skinComponent is assigned in the constructor after super returns, so calls that arrive
        // earlier are skipped.
        if (skinComponent != null) {
            skinComponent.applySkin();
        }
    }

    public void setBackgroundColorId(int color) {
        if (skinComponent != null) {
            skinComponent.onSetBackgroundColorId(color);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The super call applies the resource first, and then the helper is told about it.
        super.setBackgroundResource(resId);
        if (skinComponent != null) {
            skinComponent.onSetBackgroundResource(resId);
        }
    }

    public void setOnClickPersonalSettingItemListener(OnSettingItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
        this.switchClickListener = listener;
    }

    public void setRightText(String rightText) {
        this.rightTextView.setText(rightText);
        // An empty or null text hides the right text.
        this.rightTextView.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
    }

    public void setSwitchImageResource(int res) {
        this.switchView.setImageResource(res);
        // A resource id of 0 or below hides the switch icon, and a positive id shows it.
        this.switchView.setVisibility(res > 0 ? VISIBLE : GONE);
    }

    public void setTitle(String rightText) {
        this.titleView.setText(rightText);
        this.titleView.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
    }

    public interface OnSettingItemClickListener {
        void onSettingItemClick();
    }

    public interface OnSwitchClickListener {
        void onSwitchClick();
    }
}
