/*
 * A row with a check icon and a label that acts as a check box. Tapping anywhere on it checks an
 * unchecked button, but unchecks a checked one only when canClickUncheck is set; actual state
 * changes go to OnCheckChangeListener, and every tap is then passed on to the extra click
 * listener.
 */
package com.solrino.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.room.R;

public class CustomCheckButton extends LinearLayout {
    private boolean checked=false;
    private String buttonText;
    private ImageView checkIcon;
    private TextView textView;
    private boolean canClickUncheck=false;
    private View.OnClickListener clickListener;
    private OnCheckChangeListener onChangeListener;


    public CustomCheckButton(Context context) {
        this(context,null);
    }
    public interface OnCheckChangeListener{
        void onCheckChanged(CustomCheckButton button,boolean checked);
    }


    /**
     * With attachToRoot true the inflater returns this button itself, so the tap listener covers
     * the whole row; calling setOnClickListener on the button would replace it and stop the
     * toggling, so outside listeners are kept in clickListener through setmOnClickListener.
     */
    private void bindView(View view) {
        textView =view.findViewById(R.id.tv_button_text);
        checkIcon=view.findViewById(R.id.iv_check_box);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer listener runs after any toggle, and also on taps that change nothing.
                if(canClickUncheck||!isChecked()) setChecked(!isChecked());
                if(clickListener!=null) clickListener.onClick(v);
            }
        });
        updateView();


    }

    private void updateView(){
        // Unchecked icons are drawn at 70 percent opacity.
        this.checkIcon.setAlpha(isChecked()?1.0f:0.7f);
        checkIcon.setImageResource(isChecked()? R.drawable.base_icon_check_n: R.drawable.pay_uncheck_n);}

    public void setButtonText(String buttonText) {
        this.buttonText=buttonText;
        textView.setText(buttonText);
    }

    public void setChecked(boolean checked){
        // Repeating the current value does nothing and fires no callback; code can uncheck here
        // whatever canClickUncheck says.
        if(checked!=this.checked){
            this.checked=checked;
            updateView();
            if(onChangeListener!=null) onChangeListener.onCheckChanged(this,isChecked());
        }
    }

    public CustomCheckButton(Context context, @Nullable AttributeSet attr){
        this(context,attr,0);
    }

    public CustomCheckButton(Context context, @Nullable AttributeSet attr, int style){
        super(context,attr,style);
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_check_box_layout, this, true);
        bindView(inflate);
    }

    public boolean isCanClickUncheck() {
        return canClickUncheck;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getButtonText() {
        return buttonText;
    }

    public OnCheckChangeListener getOnChangeListener() {
        return onChangeListener;
    }

    public OnClickListener getOnClickListener(){
        return clickListener;
    }

    public void setCanClickUncheck(boolean canClickUncheck) {
        this.canClickUncheck = canClickUncheck;
    }

    public void setOnChangeListener(OnCheckChangeListener onChangeListener){
        this.onChangeListener=onChangeListener;
    }

    public void setmOnClickListener(@Nullable View.OnClickListener onClickListener){
        this.clickListener=onClickListener;
    }

}
