package com.solrino.novel.write.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.novel.R;

/**
 * The serialize switch of the novel manage menu: it reads "serial" while the novel is serialized
 * and "completed" otherwise, and is selected while serialized.
 */
public class TextSwitchButton extends AppCompatTextView {

    public TextSwitchButton(Context context) {
        super(context);
    }

    public TextSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSerialized() {
        setSelected(true);
        setText(R.string.novel_serial);
    }

    public void setNotSerialized() {
        setSelected(false);
        setText(R.string.completed);
    }
}
