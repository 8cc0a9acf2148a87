/*
 * Puts a MaxLengthInputFilter with a limit of five characters and the title-limit toast on a fresh
 * EditText, then sets, appends and replaces text to check what the field keeps and when the toast
 * shows.
 */
package com.solrino.video.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.InputFilter;
import android.widget.EditText;

import app.appinit.AppResources;

import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.video.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The publish page's title box keeps at most its limit, never splits an emoji and says why it stopped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaxLengthInputFilterTest {

    private Application app;
    private EditText title;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppResources.getInstance().init(app);
        ToastUtils.init(app);
        title = new EditText(app);
        title.setFilters(new InputFilter[]{new MaxLengthInputFilter(5, R.string.video_title_max_toast)});
    }

    @Test
    public void typingPastTheLimitKeepsWhatFitsAndShowsTheLimitToast() {
        title.setText("abc");
        // Idling the main looper lets a posted toast show; three characters are under the limit,
        // so none has.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        title.append("defg");
        shadowOf(Looper.getMainLooper()).idle();
        // Five minus three leaves room for two of the four appended letters, so "de" stays and
        // "fg" is dropped.
        assertEquals("abcde", title.getText().toString());
        assertEquals(app.getString(R.string.video_title_max_toast), ShadowToast.getTextOfLatestToast());

        title.append("h");
        assertEquals("abcde", title.getText().toString());

        // Replacing a selected range frees its room first.
        title.getText().replace(0, 2, "xyz");
        // Taking out two characters leaves three, so two of "xyz" fit: "ab" becomes "xy" and "z"
        // is dropped.
        assertEquals("xycde", title.getText().toString());
    }

    @Test
    public void anEmojiThatDoesNotFitWholeIsLeftOut() {
        title.setText("abcd");
        title.append("\uD83D\uDE00");
        // The emoji is one surrogate pair of two chars; with one char free, the pair is dropped
        // rather than split.
        assertEquals("abcd", title.getText().toString());

        title.setText("abc");
        title.append("\uD83D\uDE00z");
        // With two chars free, the pair fits whole and the trailing "z" finds no room.
        assertEquals("abc\uD83D\uDE00", title.getText().toString());
    }
}
