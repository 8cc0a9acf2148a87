/*
 * Combines an EditText with a counter that shows the current length against a limit, configured
 * from XML attributes read once in the constructor. The constructor reads attributes, then
 * inflates and styles the views, then wires listeners, in that order because each step uses fields
 * set by the one before. A TextWatcher keeps the counter in step with every change and forwards
 * all three phases to an optional TextChangeListener. Colours are kept as resource ids so
 * applySkin can resolve them again when the skin changes.
 */
package com.solrino.base.view;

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

import com.solrino.base.R;
import com.solrino.base.utils.DensityUtils;
import com.solrino.skin.ColorUtils;
import skin.support.widget.SkinCompatSupportable;

public class EditTextWithCountView extends RelativeLayout implements SkinCompatSupportable {
    /**
     * Kept for formatting the counter string in setEditTextContent.
     */
    private Context context;

    private View container;
    private EditText editText;
    private TextView limitCountView;

    /**
     * editHeight, textSize and countTextSize are pixel values from getDimension; 0 or less leaves
     * the layout's own setting in place.
     */
    private int editHeight;
    private int textSize;
    /**
     * Colour resource ids, not colour values; they default to the theme text colours and are
     * resolved through ColorUtils.
     */
    private int textColor;
    private int hintColor;
    private int countTextSize;
    private int countColor;
    /**
     * Maximum character count, 10 unless set; 0 or less turns off both the length filter and the
     * initial counter text.
     */
    private int limitCount;
    private String hint;
    private int countSpacing;
    /**
     * When true the counter keeps its layout position instead of being placed below the edit
     * field.
     */
    private boolean sameLine;

    // 监听
    private TextChangeListener listener;

    public EditTextWithCountView(Context context) {
        this(context, null);
    }

    public EditTextWithCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithCountView);
        editHeight = (int) a.getDimension(R.styleable.EditTextWithCountView_edit_text_height, 0);
        countSpacing = (int) a.getDimension(R.styleable.EditTextWithCountView_edit_count_spacing, 0);
        textColor = a.getResourceId(R.styleable.EditTextWithCountView_edit_text_color, R.color.color_text);
        hintColor = a.getResourceId(R.styleable.EditTextWithCountView_edit_text_hint_color, R.color.color_text_2nd);
        countColor = a.getResourceId(R.styleable.EditTextWithCountView_edit_limit_count_color, R.color.color_text_2nd);
        textSize = (int) a.getDimension(R.styleable.EditTextWithCountView_edit_text_size,
                DensityUtils.convertTextSize(context, 15));
        countTextSize = (int) a.getDimension(R.styleable.EditTextWithCountView_edit_limit_count_size,
                DensityUtils.convertTextSize(context, 13));
        limitCount = a.getInt(R.styleable.EditTextWithCountView_edit_limit_count, 10);
        hint = a.getString(R.styleable.EditTextWithCountView_edit_text_hint);
        sameLine = a.getBoolean(R.styleable.EditTextWithCountView_is_same_line, false);
        a.recycle();

        initViews(context);
        addListeners(context);
    }

    private void addListeners(final Context context) {
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    listener.beforeChange(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter follows every change, including programmatic setText; typing "abc"
                // with a limit of 10 formats edit_limit with 3 and 10.
                limitCountView.setText(String.format(context.getString(R.string.edit_limit), s.length(), limitCount));
                if (listener != null) {
                    listener.onChange(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterChange(s);
                }
            }
        });
    }

    private void initViews(Context context) {
        // Inflating with this view as root returns the root, so container is this view itself and
        // a tap anywhere on it focuses the edit field.
        container = LayoutInflater.from(context).inflate(R.layout.layout_edit_with_count, this);
        editText = (EditText) container.findViewById(R.id.edit);
        if (textSize > 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (textColor > 0) {
            editText.setTextColor(ColorUtils.getColor(textColor));
        }
        if (hintColor > 0) {
            editText.setHintTextColor(ColorUtils.getColor(hintColor));
        }
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        if (editHeight > 0) {
            editText.setHeight(editHeight);
        }

        limitCountView = (TextView) container.findViewById(R.id.limit_count);
        if (countColor > 0) {
            limitCountView.setTextColor(ColorUtils.getColor(countColor));
        }
        if (limitCount > 0) {
            // LengthFilter cuts off input beyond limitCount, including pasted text and setText
            // calls.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitCount)});

            limitCountView.setText(String.format(context.getString(R.string.edit_limit), 0, limitCount));
        }
        if (countTextSize > 0) {
            limitCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, countTextSize);
        }
        // With the default spacing of 0, the counter is moved below the edit field unless sameLine
        // is set, using the spacing as its top margin.
        if (countSpacing >= 0 && !sameLine) {
            RelativeLayout.LayoutParams lp = (LayoutParams) limitCountView.getLayoutParams();
            lp.topMargin = countSpacing;
            lp.addRule(RelativeLayout.BELOW, R.id.edit);
            // The params are changed in place; setting them again makes the layout re-measure with
            // the new rule.
            limitCountView.setLayoutParams(limitCountView.getLayoutParams());
        }
    }

    /**
     * 外部传入文本内容
     *
     * @param content 文本内容
     */
    public void setEditTextContent(String content) {
        // Null or empty content is ignored, so this cannot clear the field; the cursor is put
        // after the last character.
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(content.length());
            limitCountView.setText(String.format(context.getString(R.string.edit_limit), content.length(), limitCount));
        }
    }

    public void setTextChangedListener(TextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Each method is called from the matching TextWatcher phase with the same arguments;
     * beforeChange's position, length1 and length2 are start, count and after.
     */
    public interface TextChangeListener {
        void beforeChange(CharSequence s, int position, int length1, int length2);

        void onChange(CharSequence s, int start, int before, int count);

        void afterChange(Editable s);
    }

    @Override
    public void applySkin() {
        if (editText != null) {
            editText.setTextColor(ColorUtils.getColor(textColor));
            editText.setHintTextColor(ColorUtils.getColor(hintColor));
        }
        if (limitCountView != null) {
            limitCountView.setTextColor(ColorUtils.getColor(countColor));
        }
    }
}
