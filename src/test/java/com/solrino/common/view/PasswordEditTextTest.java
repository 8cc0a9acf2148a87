/*
 * Lays out a PasswordEditText at 600 by 120 px and lifts a touch at its right edge (x 599, middle
 * height). It then expects the keyboard to be offered visible-password text, with the layout
 * holding the real characters "secret1".
 */
package com.solrino.common.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Tapping the eye shows the password as plain text that the keyboard still edits as text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordEditTextTest {

    @Test
    public void tapOnEyeShowsPasswordAsText() {
        PasswordEditText field = new PasswordEditText(RuntimeEnvironment.getApplication());
        field.setLayoutParams(new ViewGroup.LayoutParams(600, 120));
        field.setText("secret1");
        field.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        // Layout gives the view its bounds; without it the touch position could not fall inside
        // the field.
        field.layout(0, 0, 600, 120);

        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 599, 60, 0));

        EditorInfo keyboard = new EditorInfo();
        field.onCreateInputConnection(keyboard);
        // Masking with the class and variation masks drops flag bits, so only text class plus the
        // visible-password variation is compared.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                keyboard.inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION));
        assertEquals("secret1", field.getLayout().getText().toString());
    }
}
