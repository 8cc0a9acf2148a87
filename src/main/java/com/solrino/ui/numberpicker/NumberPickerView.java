/*
 * A quantity stepper built on ConstraintLayout, with a minus button, a numeric EditText and a plus
 * button, inflated from a layout and styled from XML attributes or from the public setters. The
 * number lives in the EditText text, not in a field. Button clicks write a new value into the
 * text. The text watcher callbacks then parse it, clamp it between minDefaultNum and the smaller
 * of maxValue and currentInventory, rewrite the text, swap the button looks and report to the
 * listeners. Style fields are read in the attribute constructor and pushed to the child views by
 * initView; setters update a field and re-apply it. OperationListener can veto button clicks and
 * hears about limit hits, while ValueChangeListener gets the raw text events and a clamped value.
 */
package com.solrino.ui.numberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.ui.R;

/**
 * Implements the click, text and focus listener interfaces so that initView can register this one
 * object on its own child views.
 */
public class NumberPickerView extends ConstraintLayout implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener  {
    /**
     * Cap on input length before parsing; a long has at most 19 decimal digits, so longer text is
     * cut to its first 19 characters.
     */
    private final static int MAX_DIGITS = 19;

    private View backgroundView;                //背景视图
    private TextView subButton, addButton;       //减少按钮 和 增加按钮
    private ImageView subIconView, addIconView;
    protected EditText editText;                      //num输入框
    private ValueChangeListener valueChangeListener;  //值变化监听
    private OperationListener operationListener;

    /**
     * Defaults to Long.MAX_VALUE so an unset limit never caps; the effective upper bound
     * everywhere is Math.min(maxValue, currentInventory).
     */
    private long maxValue = Long.MAX_VALUE;                          //最大值
    /**
     * Floor for the value: empty text, unparsable text and anything below it are shown as this
     * number.
     */
    private long minDefaultNum = 1;                    //最小默认值
    private long currentInventory = Long.MAX_VALUE;                    //当前存货量

    //增加减少按钮样式
    private Drawable addNormalDrawable;
    private Drawable subNormalDrawable;
    private Drawable addUnclickDrawable;
    private Drawable subUnclickDrawable;
    //icon
    private Drawable addIcon;
    private Drawable subIcon;
    private Drawable addIconUnclick;
    private Drawable subIconUnclick;
    //背景资源
    private int bgResource;
    private int editBgResource;
    private int defaultTextSize = 15;
    private int textSize;
    private int textColor;
    private int editWidth;
    private int editHeight;
    private int buttonWidth;
    private int buttonHeight;
    private int[] addIconMargins;
    private int[] subIconMargins;
    private int[] subButtonMargins;
    private int[] addButtonMargins;
    private int[] numberTextPaddings;

    /**
     * Only updateEditText reads this; clicks and typing change the EditText text and never write
     * back here, and getCurrentNum reads the text instead.
     */
    private long currentNumber;    // 当前显示的数值
    private boolean editable; //是否可编辑
    /**
     * 构造方法
     * @param context Context
     */
    public NumberPickerView(Context context) {
        // Does not inflate the layout or call initView, so every child view field stays null; the
        // null checks in the apply methods tolerate that state.
        super(context,null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context,attrs);
        // All style values come from this array and must be read before array.recycle() at the end
        // of the constructor.
        TypedArray array=context.obtainStyledAttributes(attrs,R.styleable.NumberPicker);
        // With no background attribute, a default shape is used; a missing editBg yields 0, which
        // setEditBgResource treats as "keep the layout background".
        bgResource = array.getResourceId(R.styleable.NumberPicker_background, R.drawable.shape_bg_number_picker_view);
        editBgResource = array.getResourceId(R.styleable.NumberPicker_editBg, 0);
        addNormalDrawable=array.getDrawable(R.styleable.NumberPicker_addBackground);
        subNormalDrawable=array.getDrawable(R.styleable.NumberPicker_subBackground);
        addUnclickDrawable=array.getDrawable(R.styleable.NumberPicker_addBackgroundUnClick);
        subUnclickDrawable=array.getDrawable(R.styleable.NumberPicker_addBackgroundUnClick);
        addIcon = array.getDrawable(R.styleable.NumberPicker_addIcon);
        subIcon = array.getDrawable(R.styleable.NumberPicker_subIcon);
        addIconUnclick = array.getDrawable(R.styleable.NumberPicker_addIconUnClick);
        subIconUnclick = array.getDrawable(R.styleable.NumberPicker_subIconUnClick);
        editable = array.getBoolean(R.styleable.NumberPicker_editable, true);
        // -1 marks "not set"; applyButtonWidth, applyEditSize and the other apply methods skip any
        // value that is zero or below, so the inflated layout sizes stay.
        buttonWidth = (int) array.getDimension(R.styleable.NumberPicker_buttonWidth, -1);
        textSize = array.getDimensionPixelSize(R.styleable.NumberPicker_textSize, -1);
        textColor = array.getColor(R.styleable.NumberPicker_textColor, -1);
        editWidth = (int) array.getDimension(R.styleable.NumberPicker_editWidth, -1);
        editHeight = (int) array.getDimension(R.styleable.NumberPicker_editHeight, -1);
        buttonHeight = (int) array.getDimension(R.styleable.NumberPicker_addOrSubButtonHeight, -1);
        int addIconMarginLeft = (int) array.getDimension(R.styleable.NumberPicker_addIconMarginLeft, 0);
        int addIconMarginTop = (int) array.getDimension(R.styleable.NumberPicker_addIconMarginTop, 0);
        int addIconMarginRight = (int) array.getDimension(R.styleable.NumberPicker_addIconMarginRight, 0);
        int addIconMarginBottom = (int) array.getDimension(R.styleable.NumberPicker_addIconMarginBottom, 0);
        // The margin array is only built when at least one side is non-zero; if all four are 0 it
        // stays null and applyMargins leaves the layout margins unchanged. The same rule holds for
        // the blocks below.
        if (addIconMarginLeft != 0
                || addIconMarginTop != 0
                || addIconMarginRight != 0
                || addIconMarginBottom != 0) {
            addIconMargins = new int[]{addIconMarginLeft, addIconMarginTop, addIconMarginRight, addIconMarginBottom};
        }
        int subIconMarginLeft = (int) array.getDimension(R.styleable.NumberPicker_subIconMarginLeft, 0);
        int subIconMarginTop = (int) array.getDimension(R.styleable.NumberPicker_subIconMarginTop, 0);
        int subIconMarginRight = (int) array.getDimension(R.styleable.NumberPicker_subIconMarginRight, 0);
        int subIconMarginBottom = (int) array.getDimension(R.styleable.NumberPicker_subIconMarginBottom, 0);
        if (subIconMarginLeft != 0
                || subIconMarginTop != 0
                || subIconMarginRight != 0
                || subIconMarginBottom != 0) {
            subIconMargins = new int[]{subIconMarginLeft, subIconMarginTop, subIconMarginRight, subIconMarginBottom};
        }

        int numberTextPaddingLeft = (int) array.getDimension(R.styleable.NumberPicker_numberTextPaddingLeft, 0);
        int numberTextPaddingTop = (int) array.getDimension(R.styleable.NumberPicker_numberTextPaddingTop, 0);
        int numberTextPaddingRight = (int) array.getDimension(R.styleable.NumberPicker_numberTextPaddingRight, 0);
        int numberTextPaddingBottom = (int) array.getDimension(R.styleable.NumberPicker_numberTextPaddingBottom, 0);
        if (numberTextPaddingLeft != 0
                || numberTextPaddingTop != 0
                || numberTextPaddingRight != 0
                || numberTextPaddingBottom != 0) {
            numberTextPaddings = new int[]{numberTextPaddingLeft, numberTextPaddingTop, numberTextPaddingRight, numberTextPaddingBottom};
        }

        int subButtonMarginLeft = (int) array.getDimension(R.styleable.NumberPicker_subButtonMarginLeft, 0);
        int subButtonMarginTop = (int) array.getDimension(R.styleable.NumberPicker_subButtonMarginTop, 0);
        int subButtonMarginRight = (int) array.getDimension(R.styleable.NumberPicker_subButtonMarginRight, 0);
        int subButtonMarginBottom = (int) array.getDimension(R.styleable.NumberPicker_subButtonMarginBottom, 0);
        if (subButtonMarginLeft != 0
                || subButtonMarginTop != 0
                || subButtonMarginRight != 0
                || subButtonMarginBottom != 0) {
            subButtonMargins = new int[]{subButtonMarginLeft, subButtonMarginTop, subButtonMarginRight, subButtonMarginBottom};
        }

        int addButtonMarginLeft = (int) array.getDimension(R.styleable.NumberPicker_addButtonMarginLeft, 0);
        int addButtonMarginTop = (int) array.getDimension(R.styleable.NumberPicker_addButtonMarginTop, 0);
        int addButtonMarginRight = (int) array.getDimension(R.styleable.NumberPicker_addButtonMarginRight, 0);
        int addButtonMarginBottom = (int) array.getDimension(R.styleable.NumberPicker_addButtonMarginBottom, 0);
        if (addButtonMarginLeft != 0
                || addButtonMarginTop != 0
                || addButtonMarginRight != 0
                || addButtonMarginBottom != 0) {
            addButtonMargins = new int[]{addButtonMarginLeft, addButtonMarginTop, addButtonMarginRight, addButtonMarginBottom};
        }

        // Numbers arrive as string attributes. A missing attribute gives null, and Long.parseLong
        // then throws NumberFormatException, which is caught, so the field keeps its default: 0
        // for currentNumber and Long.MAX_VALUE for the two limits.
        String currentNumberString=array.getString(R.styleable.NumberPicker_currentNumber);
        try {
            currentNumber= Long.parseLong(currentNumberString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String maxValueString=array.getString(R.styleable.NumberPicker_maxValue);
        try {
            maxValue= Long.parseLong(maxValueString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String currentInventoryString=array.getString(R.styleable.NumberPicker_currentInventory);
        try {
            currentInventory= Long.parseLong(currentInventoryString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        array.recycle();
        //初始化函数
        initView(context);
    }


    /**
     * 初始化视图
     */
    private void initView(Context context) {
        // attachToRoot is true, so the layout children become direct children of this view and the
        // findViewById calls below find them by id.
        LayoutInflater.from(context).inflate(R.layout.layout_number_picker_view, this, true);
        backgroundView = findViewById(R.id.bg);
        subButton = findViewById(R.id.button_sub);
        addButton = findViewById(R.id.button_add);
        subIconView = findViewById(R.id.icon_button_sub);
        addIconView = findViewById(R.id.icon_button_add);
        editText = findViewById(R.id.middle_count);
        // Styles are applied first and the text is set by updateEditText before any listener is
        // attached, so the initial text triggers no clamping and no listener callbacks.
        updateEditable();
        applyBackground();
        setEditBgResource(editBgResource);
        initAddBackground();
        applySubBackground();
        applyAddIcon();
        applySubIcon();
        applyNumberTextColor();
        applyNumberTextSize();
        applyButtonWidth();
        applyButtonHeight();
        applyEditSize();
        applyMargins(addIconView, addIconMargins);
        applyMargins(subIconView, subIconMargins);
        applyMargins(subButton, subButtonMargins);
        applyMargins(addButton, addButtonMargins);
        applyPaddings(editText, numberTextPaddings);
        updateEditText();
        // 设置监听
        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        editText.setOnClickListener(this);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
    }

    /**
     * 更新EditText
     */
    public NumberPickerView updateEditText() {
        // Trace with min 1, inventory 10, max 20: currentNumber 7 shows 7; 12 is above inventory
        // and not above max, so it shows 10; 0 shows 1. After initView the watcher is attached, so
        // this setText also runs afterTextChanged, which clamps again.
        if (currentNumber > minDefaultNum) {
            if (currentNumber <= currentInventory) { //在可添加范围之内
                editText.setText(String.valueOf(currentNumber));
            } else if (currentNumber > maxValue) {    //超出最大限制
                editText.setText(String.valueOf(maxValue));
            } else {    //超出库存
                editText.setText(String.valueOf(currentInventory));
            }
        } else {
            editText.setText(String.valueOf(minDefaultNum));
        }
        return this;
    }

    /**
     * Both notify helpers do nothing when no OperationListener is set.
     */
    protected void notifyInventoryLimit() {
        if (operationListener != null) {
            operationListener.onInventoryLimit(currentInventory);
        }
    }


    protected void notifyMinReached() {
        if (operationListener != null) {
            operationListener.onMinReached(minDefaultNum);
        }
    }

    /**
     * 设置默认的最小值
     * @param minDefaultNum int
     */
    public NumberPickerView setMinDefaultNum(int minDefaultNum) {
        // Only stores the floor; the shown text is not re-checked until the next edit, click or
        // setCurrentNumber call. The same holds for setCurrentInventory and setMaxValue.
        this.minDefaultNum = minDefaultNum;
        return this;
    }

    /**
     * 设置当前存货量
     * @param currentInventory long
     */
    public NumberPickerView setCurrentInventory(long currentInventory) {
        this.currentInventory = currentInventory;
        return this;
    }

    /**
     * 设置当前数值
     * @param currentNumber long
     */
    public NumberPickerView setCurrentNumber(long currentNumber) {
        // Goes through updateEditText, and through the attached watcher, so the value the user
        // sees and the one sent to onValueChange are clamped to the current limits.
        this.currentNumber = currentNumber;
        updateEditText();
        return this;
    }

    /**
     * 设置最大值
     * @param maxValue long
     */
    public NumberPickerView setMaxValue(long maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public NumberPickerView setOperationListener(OperationListener listener) {
        operationListener = listener;
        return this;
    }

    /**
     * 设置监听
     * @param valueChangeListener 值变化监听
     */
    public NumberPickerView setValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
        return this;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener gets the raw text before any clamping or rewriting below.
        if (valueChangeListener != null) {
            valueChangeListener.afterTextChanged(s);
        }
        try {
            // Detaching the watcher keeps the setText calls in updateValueDisplay from re-entering
            // this method; it is attached again once the text is final.
            editText.removeTextChangedListener(this);

            String temp = s.toString().trim();
            // For empty text nothing is rewritten and the field stays blank, while the listener
            // below still receives minDefaultNum.
            long currentNumTemp = minDefaultNum;
            if (!TextUtils.isEmpty(temp)) {
                if (temp.length() > MAX_DIGITS) {
                    temp = temp.substring(0, MAX_DIGITS);
                }
                currentNumTemp = Long.parseLong(temp);
                // Leading zeros are dropped by reformatting the parsed value; for example "007"
                // parses to 7 and is shown as "7".
                if (temp.length() > 1 && temp.startsWith("0")) {
                    // 以0开头的数字，修正
                    temp = String.valueOf(currentNumTemp);
                }
                // 修改当前值
                updateValueDisplay(currentNumTemp, temp);
            }

            editText.addTextChangedListener(this);

            EditText tempEditText = editText;
            // Any rewrite of the text would otherwise leave the cursor in the wrong place, so it
            // is moved to the end of the digits.
            tempEditText.setSelection(tempEditText.getText().toString().length());

            if ((valueChangeListener != null)) {
                if (!TextUtils.isEmpty(temp)) {
                    // Parses temp, the typed and normalised text, rather than the displayed text,
                    // then clamps on its own. With max 5, inventory 3 and "9" typed, the field
                    // shows 3 and onValueChange also gets min(5, 3) = 3.
                    currentNumTemp = Long.parseLong(temp);
                    if (currentNumTemp > Math.min(maxValue, currentInventory)) {//判断是否超过最大值和库存
                        currentNumTemp = Math.min(maxValue, currentInventory);
                    } else if (currentNumTemp < minDefaultNum) {
                        currentNumTemp = minDefaultNum;
                    }
                } else {
                    currentNumTemp = minDefaultNum;
                }
                valueChangeListener.onValueChange(currentNumTemp, this);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (valueChangeListener != null) {
            valueChangeListener.beforeTextChanged(s, start, count, after);
        }
    }

    /**
     * 获得商品库存
     *
     * @return long 当前商品库存
     */
    public long getCurrentInventory() {
        return currentInventory;
    }

    /**
     * 获取当前的值
     * @return 当前数值
     */
    public long getCurrentNum() {
        // Parses the text as an int. If parsing fails, for example on empty text, the text is
        // reset to minDefaultNum and that value is returned; the setText fires afterTextChanged as
        // usual.
        long num = minDefaultNum;
        try {
            num = Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            editText.setText(String.valueOf(minDefaultNum));
        }
        return num;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 获得商品的最大值
     *
     * @return long 获结果
     */
    public long getMaxValue() {
        return maxValue;
    }

    /**
     * 获得商品的最小可选值
     *
     * @return long 获得结果
     */
    public long getMinDefaultNum() {
        return minDefaultNum;
    }

    // dp转px
    public int scaleDp(int dpValue) {
        Context context = getContext();
        if (context == null) {
            return dpValue;
        }
        // Converts dp to px with the horizontal dpi over DENSITY_DEFAULT (160), rounded. For
        // example 10 dp at an xdpi of 320 gives 20 px; without a context the value is returned
        // unscaled.
        return Math.round(dpValue * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * 处理点击逻辑
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read before branching. On unparsable text this has already reset the field to
        // minDefaultNum.
        long tempCurrentNum = getCurrentNum();
        if (id == R.id.button_sub) {
            boolean hasIntercept = false;
            if (operationListener != null) {
                // A true result hands the click to onButtonClicked and returns early, skipping the
                // step, the limit notices and the cursor move.
                hasIntercept = operationListener.interceptClick(false);
                if (hasIntercept) {
                    operationListener.onButtonClicked(false);
                    return;
                }
            }
            // The minimum notice fires when the value is already at or below the floor, before the
            // text is set.
            if (tempCurrentNum <= minDefaultNum) {
                notifyMinReached();
            }
            // With min 1: value 5 becomes 4; value 2 fails the test and is set to 1, the same as 2
            // - 1; value 0 is also set to 1.
            if (tempCurrentNum > minDefaultNum + 1) {   // 减法只需判断小于minDefaultNum不能再减
                editText.setText(String.valueOf(tempCurrentNum - 1));
            } else {
                editText.setText(String.valueOf(minDefaultNum));
            }
        } else if (id == R.id.button_add) {
            boolean hasIntercept = false;
            if (operationListener != null) {
                hasIntercept = operationListener.interceptClick(true);
                if (hasIntercept) {
                    operationListener.onButtonClicked(true);
                    return;
                }
            }
            // Below the effective limit the value steps up by one. Otherwise, with max 10,
            // inventory 3 and value 3, it is set to 3 with an inventory notice; with max 5,
            // inventory 10 and value 5, it is set to 5 with a max notice.
            if (tempCurrentNum < Math.min(maxValue, currentInventory)) {   // 在可添加范围之内
                editText.setText(String.valueOf(tempCurrentNum + 1));
            } else {
                // 库存量小于最大量，点加，直接改成库存量，非法操作给于提示
                if (currentInventory < maxValue) {
                    editText.setText(String.valueOf(currentInventory));
                    notifyInventoryLimit();
                } else {
                    // 点+的时候发现比最大量还大，提示问题
                    editText.setText(String.valueOf(maxValue));
                    if (tempCurrentNum >= maxValue) {
                        notifyMaxReached();
                    }
                }
            }
        } else if (id == R.id.middle_count) {
            // A tap on the field makes it focusable in touch mode, so the keyboard can be used on
            // it.
            setEdtFocusable(true);
        }
        //将光标移动到当前编辑框里数字后面，以方便继续输入操作
        EditText tempEditText = editText;
        // The setText calls above also run afterTextChanged, which does the final clamping and
        // refreshes the button looks.
        tempEditText.setSelection(tempEditText.getText().toString().length());
    }

    /**
     * 焦点丢失时的处理
     * @param v View
     * @param hasFocus boolean
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus loss the parsed value is discarded; the call is there for its side effect of
        // resetting empty or invalid text to minDefaultNum.
        if (v instanceof EditText) {
            if (!hasFocus) {
                getCurrentNum();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (valueChangeListener != null) {
            valueChangeListener.onTextChanged(s, start, before, count);
        }
    }

    protected void updateValueDisplay(long currentNumTemp, String temp) {
        // Picks the text and button looks from the value. With min 1, max 10 and inventory 6: 0
        // shows 1 with a min notice and a dimmed minus button; 4 shows "4" with both buttons
        // normal; 6 shows "6" with plus dimmed; 8 shows 6 with an inventory notice.
        if (currentNumTemp <= minDefaultNum){
            // 不大于最小值，设置为最小值
            editText.setText(String.valueOf(minDefaultNum));
            if (currentNumTemp < minDefaultNum) {
                notifyMinReached();
            }
            setSubBgClickable(false);
            setAddBgClickable(true);

        } else if (currentNumTemp < Math.min(maxValue, currentInventory)) { //在可添加范围之内
            editText.setText(temp);
            setSubBgClickable(true);
            setAddBgClickable(true);

        } else if (currentNumTemp >= maxValue) {
            // 超出最大限制
            editText.setText(String.valueOf(maxValue));
            if (currentNumTemp > maxValue) {
                notifyMaxReached();
            }
            setAddBgClickable(false);
            setSubBgClickable(true);
        } else {
            // A value exactly at the effective limit keeps the typed text and only dims the plus
            // button.
            if (currentNumTemp == Math.min(maxValue, currentInventory)) {
                editText.setText(temp);
                setSubBgClickable(true);
                setAddBgClickable(false);
            } else {
                // 超出库存,设置最大库存
                editText.setText(String.valueOf(currentInventory));
                if (currentNumTemp > currentInventory) {
                    notifyInventoryLimit();
                }
                setSubBgClickable(true);
                setAddBgClickable(false);
            }
        }
    }

    private void initAddBackground() {
        if (addButton == null) {
            return;
        }
        // Falls back to the default right-side shape when no add background was given.
        addButton.setBackground(addNormalDrawable != null ? addNormalDrawable : getContext().getDrawable(R.drawable.shape_button_right_number_picker_view));
    }

    private void applyBackground() {
        if (backgroundView == null) {
            return;
        }
        backgroundView.setBackgroundResource(bgResource);
    }

    private void applyMargins(View view, int[] margins) {
        if (view == null) {
            return;
        }
        if (margins != null && margins.length == 4) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Margins are only applied when the params are ConstraintLayout.LayoutParams, as they
            // are for children of this layout; the array order is left, top, right, bottom.
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams innerLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                innerLayoutParams.leftMargin = margins[0];
                innerLayoutParams.topMargin = margins[1];
                innerLayoutParams.rightMargin = margins[2];
                innerLayoutParams.bottomMargin = margins[3];
                view.setLayoutParams(layoutParams);
            }
        }
    }

    private void applyNumberTextColor() {
        // -1 is the "not set" value from the constructor, so the layout text color stays.
        if (editText == null || textColor == -1) {
            return;
        }
        editText.setTextColor(textColor);
    }

    private void applyNumberTextSize() {
        if (editText == null) {
            return;
        }

        // An XML size is already in pixels from getDimensionPixelSize; with none set,
        // defaultTextSize is used in sp.
        if (textSize <= 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTextSize);
        } else {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    private void applyEditSize() {
        if (editText == null) {
            return;
        }
        // Width and height are applied separately by setViewSize, so a non-positive one keeps its
        // layout value.
        if (editWidth > 0 || editHeight > 0) {
            setViewSize(editText, editWidth, editHeight);
        }
    }

    private void applyPaddings(View view, int[] paddings) {
        if (view == null) {
            return;
        }
        if (paddings != null && paddings.length == 4) {
            view.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
        }
    }

    private void applySubIcon() {
        if (subIconView == null) {
            return;
        }
        if (subIcon != null) {
            subIconView.setImageDrawable(subIcon);
        }
    }

    private void applySubBackground() {
        if (subButton == null) {
            return;
        }
        // Falls back to the default left-side shape when no sub background was given.
        subButton.setBackground(subNormalDrawable != null ? subNormalDrawable : getContext().getDrawable(R.drawable.shape_button_left_number_picker_view));
    }

    private void setViewSize(View targetView, int width, int height) {
        if (targetView == null) {
            return;
        }
        // Sizes are only changed when layout params exist; a value of zero or below leaves that
        // dimension as it was.
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        if (params != null) {
            if (width > 0) {
                params.width = width;
            }
            if (height > 0) {
                params.height = height;
            }
            targetView.setLayoutParams(params);
        }
    }

    private void applyAddIcon() {
        if (addIconView == null) {
            return;
        }
        if (addIcon != null) {
            addIconView.setImageDrawable(addIcon);
        }
    }

    private void applyButtonHeight() {
        // Both buttons get the same height; the method does nothing unless both exist and the
        // height is positive. applyButtonWidth follows the same rule for width.
        if (addButton == null || subButton == null || buttonHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = addButton.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = buttonHeight;
            addButton.setLayoutParams(layoutParams);
        }
        ViewGroup.LayoutParams subLayoutParams = subButton.getLayoutParams();
        if (subLayoutParams != null) {
            subLayoutParams.height = buttonHeight;
            subButton.setLayoutParams(subLayoutParams);
        }
    }

    private void applyButtonWidth() {
        if (addButton == null || subButton == null || buttonWidth <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = addButton.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = buttonWidth;
            addButton.setLayoutParams(layoutParams);
        }
        ViewGroup.LayoutParams subLayoutParams = subButton.getLayoutParams();
        if (subLayoutParams != null) {
            subLayoutParams.width = buttonWidth;
            subButton.setLayoutParams(subLayoutParams);
        }
    }

    public void updateEditable() {
        if (editText == null) {
            return;
        }
        // Only the editable state sets numeric input; otherwise the field is disabled and can't
        // take focus.
        if (editable) {
            editText.setFocusable(true);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setEnabled(true);
        } else {
            editText.setFocusable(false);
            editText.setEnabled(false);
        }
    }

    protected void setSubBgClickable(boolean canClick) {
        // These only change appearance; the buttons keep their click listener, and limits are
        // enforced in onClick and updateValueDisplay. Icons swap only when both the normal and the
        // dimmed icon are set.
        Drawable normal = subNormalDrawable != null ? subNormalDrawable :ResourceUtils.getDrawable(R.drawable.shape_button_left_number_picker_view);
        Drawable unClick = subUnclickDrawable != null ? subUnclickDrawable :ResourceUtils.getDrawable(R.drawable.shape_button_left_unclick_number_picker_view);
        subButton.setBackground(canClick ? normal : unClick);
        if (subIcon != null && subIconUnclick != null) {
            subIconView.setImageDrawable(canClick ? subIcon : subIconUnclick);
        }
    }

    protected void setAddBgClickable(boolean canClick) {
        Drawable normal = addNormalDrawable != null ? addNormalDrawable :ResourceUtils.getDrawable(R.drawable.shape_button_right_number_picker_view);
        Drawable unClick = addUnclickDrawable != null ? addUnclickDrawable :ResourceUtils.getDrawable(R.drawable.shape_button_right_unclick_number_picker_view);
        addButton.setBackground(canClick ? normal : unClick);
        if (addIcon != null && addIconUnclick != null) {
            addIconView.setImageDrawable(canClick ? addIcon : addIconUnclick);
        }
    }

    protected void notifyMaxReached() {
        if (operationListener != null) {
            operationListener.onMaxReached(maxValue);
        }
    }

    public void setBgResource(int res) {
        bgResource = res;
        applyBackground();
    }

    public void setAddResourceNormal(Drawable addNormalDrawable) {
        this.addNormalDrawable = addNormalDrawable;
        initAddBackground();
    }

    public void setSubResourceNormal(Drawable subNormalDrawable) {
        this.subNormalDrawable = subNormalDrawable;
        applySubBackground();
    }

    /**
     * The dimmed drawables are stored without redrawing; they show the next time
     * updateValueDisplay runs. The same holds for the dimmed icon setters.
     */
    public void setAddResourceUnClick(Drawable addUnclickDrawable) {
        this.addUnclickDrawable = addUnclickDrawable;
    }

    public void setSubResourceUnClick(Drawable subUnclickDrawable) {
        this.subUnclickDrawable = subUnclickDrawable;
    }

    public void setAddIcon(Drawable addIcon) {
        this.addIcon = addIcon;
        applyAddIcon();
    }

    public void setSubIcon(Drawable subIcon) {
        this.subIcon = subIcon;
        applySubIcon();
    }

    public void setAddIconUnClick(Drawable addIconUnclick) {
        this.addIconUnclick = addIconUnclick;
    }

    public void setSubIconUnClick(Drawable subIconUnclick) {
        this.subIconUnclick = subIconUnclick;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        updateEditable();
    }

    public void setAddOrSubButtonWidth(int width) {
        // Setters take dp and convert with scaleDp, whereas values read from XML are already
        // pixels.
        buttonWidth = scaleDp(width);
        applyButtonWidth();
    }

    public void setNumberTextColor(int color) {
        // A color of 0 is ignored and the previous color is re-applied.
        if (color != 0) {
            textColor = color;
        }
        applyNumberTextColor();
    }

    public void setNumberTextSize(int textSize) {
        // The converted value is positive for a positive input, so applyNumberTextSize uses it as
        // pixels instead of the sp default.
        this.textSize = scaleDp(textSize);
        applyNumberTextSize();
    }

    public void setAddOrSubButtonHeight(int buttonHeight) {
        this.buttonHeight = scaleDp(buttonHeight);
        applyButtonHeight();
    }

    public void setNumberTextWidth(int editWidth) {
        this.editWidth = scaleDp(editWidth);
        applyEditSize();
    }

    public void setNumberTextHeight(int editHeight) {
        this.editHeight = scaleDp(editHeight);
        applyEditSize();
    }

    public void setAddIconWidthAndHeight(int width, int height) {
        setViewSize(addIconView, scaleDp(width), scaleDp(height));
    }

    public void setSubIconWidthAndHeight(int width, int height) {
        setViewSize(subIconView, scaleDp(width), scaleDp(height));
    }

    public void setAddIconMargins(int[] margins) {
        // The array is stored as well as applied, unlike setAddButtonMargins and
        // setSubButtonMargins, which only apply.
        this.addIconMargins = margins;
        applyMargins(addIconView, margins);
    }

    public void setSubIconMargins(int[] margins) {
        this.subIconMargins = margins;
        applyMargins(subIconView, margins);
    }

    public void setNumberTextPaddings(int[] paddings) {
        this.numberTextPaddings = paddings;
        applyPaddings(editText, paddings);
    }

    public void setNumberTextMinHeight(int minHeight) {
        if (editText == null) {
            return;
        }
        editText.setMinHeight(scaleDp(minHeight));
    }

    public void setNumberTextMaxHeight(int maxHeight) {
        if (editText == null) {
            return;
        }
        editText.setMaxHeight(scaleDp(maxHeight));
    }

    public void setNumberTextMinWidth(int minWidth) {
        if (editText == null) {
            return;
        }
        editText.setMinWidth(scaleDp(minWidth));
    }

    public void setNumberTextMaxWidth(int maxWidth) {
        if (editText == null) {
            return;
        }
        editText.setMaxWidth(scaleDp(maxWidth));
    }

    public void setEditMaxLength(int maxEditLength) {
        // Replaces all existing input filters with a single character-count limit.
        editText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxEditLength) });
    }

    public void setEdtFocusable(boolean focusable) {
        if (editText != null) {
            editText.setFocusable(focusable);
            editText.setFocusableInTouchMode(focusable);
        }
    }

    public void setAddButtonMargins(int[] margins) {
        applyMargins(addButton, margins);
    }

    public void setSubButtonMargins(int[] margins) {
        applyMargins(subButton, margins);
    }

    public void setEditBgResource(int resId) {
        // Resource ids of zero or below are ignored, which is how the 0 default from the
        // constructor leaves the layout background in place.
        if (editText == null || resId <= 0) {
            return;
        }
        editBgResource = resId;
        editText.setBackgroundResource(resId);
    }

    /**
     * The first three methods mirror TextWatcher and get the raw text events; onValueChange
     * receives the clamped value after every text change handled by afterTextChanged.
     */
    public interface ValueChangeListener {

        void afterTextChanged(Editable s);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void onValueChange(long value, NumberPickerView picker);

    }

    /**
     * Limit notices carry the limit that was hit. The isAdd flag is true for the plus button and
     * false for the minus button.
     */
    public interface OperationListener {

        void onMaxReached(long maxValue);

        void onInventoryLimit(long maxInventory);

        void onMinReached(long minDefaultValue);

        /**
         * Returning true stops the built-in step; onButtonClicked is then called instead.
         */
        boolean interceptClick(boolean isAdd);

        void onButtonClicked(boolean isAdd);
    }
}
