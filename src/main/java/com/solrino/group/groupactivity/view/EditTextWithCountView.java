/*
 * A RelativeLayout that shows a text field with a character counter beside or below it, styled
 * from XML attributes. The constructor reads every attribute into fields first, then builds the
 * views from them, and only then attaches listeners, because the listeners use views that
 * initViews creates. Each text change rewrites the counter as the current length against the
 * limit, then passes the TextWatcher callbacks on to an optional TextChangeListener. The color
 * fields hold resource ids rather than resolved colors, so applySkin can look them up again
 * whenever the skin changes.
 */
package com.solrino.group.groupactivity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.group.R;

import skin.support.SkinCompat;

import app.helper.Skinnable;

/**
 * @Description: 带限制字数的EditText
 */
public class EditTextWithCountView extends RelativeLayout implements Skinnable {

    /**
     * Maximum character count, 10 when the attribute is absent; a value of 0 or less adds no
     * length filter and leaves the counter text unset until the first edit.
     */
    private int limitCount;
    private EditText editText;
    private TextView limitCountView;
    private View contentView;
    private int editTextHeight;
    private int countSpacing;
    /**
     * These three are color resource ids, resolved through SkinCompat each time they are applied,
     * so a skin switch yields the new skin's colors.
     */
    private int textColorRes;
    private int hintColorRes;
    private int limitCountColorRes;
    private int textSize;
    private int limitCountSize;
    private String hint;
    /**
     * When true the counter keeps its position from the layout file instead of being moved below
     * the text field.
     */
    private boolean isSameLine;
    /**
     * Kept for formatting the counter string inside the TextWatcher and in setEditTextContent.
     */
    private Context context;

    /**
     * Optional; each callback checks it for null at call time, so it can be set or replaced at any
     * point.
     */
    private TextChangeListener textChangedListener;

    public EditTextWithCountView(Context context) {
        this(context, null);
    }

    public EditTextWithCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithCountView);
        // An absent height or spacing reads as 0; initViews applies height only when positive, so
        // 0 keeps the layout's own height.
        editTextHeight = (int) typedArray.getDimension(R.styleable.EditTextWithCountView_edit_text_height, 0);
        countSpacing = (int) typedArray.getDimension(R.styleable.EditTextWithCountView_edit_count_spacing, 0);
        textColorRes = typedArray.getResourceId(R.styleable.EditTextWithCountView_edit_text_color, R.color.color_text);
        hintColorRes = typedArray.getResourceId(R.styleable.EditTextWithCountView_edit_text_hint_color, R.color.color_text_2nd);
        limitCountColorRes = typedArray.getResourceId(R.styleable.EditTextWithCountView_edit_limit_count_color, R.color.color_text_2nd);
        // Dimensions come back in pixels and are cut to int. 15sp and 13sp are the fallbacks used
        // only when the attribute is absent.
        textSize = (int) typedArray.getDimension(R.styleable.EditTextWithCountView_edit_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
        limitCountSize = (int) typedArray.getDimension(R.styleable.EditTextWithCountView_edit_limit_count_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
        limitCount = typedArray.getInt(R.styleable.EditTextWithCountView_edit_limit_count, 10);
        hint = typedArray.getString(R.styleable.EditTextWithCountView_edit_text_hint);
        isSameLine = typedArray.getBoolean(R.styleable.EditTextWithCountView_is_same_line, false);
        typedArray.recycle();
        // Order matters: initListeners dereferences editText and limitCountView, which exist only
        // after initViews.
        initViews(context);
        initListeners(context);
    }

    private void initListeners(Context context) {
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // contentView is this view itself, so a tap anywhere in the widget moves focus to
                // the text field.
                editText.requestFocus();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangedListener != null) {
                    textChangedListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before the listener is notified; typing the third character with a limit of
                // 10 formats the counter with 3 and 10.
                limitCountView.setText(String.format(context.getString(R.string.edit_limit), s.length(), limitCount));
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangedListener != null) {
                    textChangedListener.afterTextChanged(s);
                }
            }

        });
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout and returns this view, not the layout's
        // top child.
        contentView = LayoutInflater.from(context).inflate(R
                .layout.layout_edit_with_count, this);
        editText = (EditText) contentView.findViewById(R.id.edit);
        if (textSize > 0) {
            // textSize is already in pixels from getDimension, so the pixel unit avoids scaling it
            // a second time.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // An id of 0 means no resource, so the field keeps its layout color.
        if (textColorRes > 0) {
            editText.setTextColor(SkinCompat.getColor(textColorRes));
        }
        if (hintColorRes > 0) {
            editText.setHintTextColor(SkinCompat.getColor(hintColorRes));
        }
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        if (editTextHeight > 0) {
            editText.setHeight(editTextHeight);
        }

        limitCountView = (TextView) contentView.findViewById(R.id.limit_count);
        if (limitCountColorRes > 0) {
            limitCountView.setTextColor(SkinCompat.getColor(limitCountColorRes));
        }

        if (limitCount > 0) {
            // The LengthFilter blocks typing or pasting past the limit, and the counter starts at
            // 0 of the limit.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitCount)});
            limitCountView.setText(String.format(context.getString(R.string.edit_limit), 0, limitCount));
        }
        if (limitCountSize > 0) {
            limitCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, limitCountSize);
        }

        // The cast only succeeds if the counter's parent in the layout is a RelativeLayout; the
        // BELOW rule plus top margin stacks it under the field.
        if (countSpacing >= 0 && !isSameLine) {
            LayoutParams layoutParams = (LayoutParams) limitCountView.getLayoutParams();
            layoutParams.topMargin = countSpacing;
            layoutParams.addRule(RelativeLayout.BELOW, R.id.edit);
            // Setting the params again makes the view request a new layout with the changed rule
            // and margin.
            limitCountView.setLayoutParams(limitCountView.getLayoutParams());
        }
    }

    @Override
    public void applySkin() {
        if (editText != null) {
            editText.setTextColor(SkinCompat.getColor(textColorRes));
            editText.setHintTextColor(SkinCompat.getColor(hintColorRes));
        }
        if (limitCountView != null) {
            limitCountView.setTextColor(SkinCompat.getColor(limitCountColorRes));
        }
    }

    /**
     * Null or empty content leaves the current text and counter unchanged, so this cannot clear
     * the field; otherwise the cursor moves to the end.
     */
    public void setEditTextContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(content.length());
            limitCountView.setText(String.format(context.getString(R.string.edit_limit), content.length(), limitCount));
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setTextChangedListener(TextChangeListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    /**
     * Receives the TextWatcher callbacks of the inner EditText.
     */
    public interface TextChangeListener {

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
