/*
 * Checks the generated RankTipsBinding three ways: inflating the real layout into a parent,
 * binding a root that lacks the views, and binding the real views under a root of the wrong type.
 * The plain Application is enough, since only resources and views are used.
 */
package room.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A layout and its binding need no start of the program: the plain Application serves.
@Config(application = Application.class)
public class RankTipsBindingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void inflatesTheRankTipsLayoutAndBindsItsViews() {
        FrameLayout parent = new FrameLayout(context);
        // With attachToParent true, the binding's root is added to the FrameLayout at once, which
        // the next assertion checks.
        RankTipsBinding binding = RankTipsBinding.inflate(LayoutInflater.from(context), parent, true);

        LinearLayout root = binding.getRoot();
        assertSame(parent, root.getParent());
        // The root holds exactly three children, in the order tips text, line image, check text,
        // each the same object as its binding field.
        assertEquals(3, root.getChildCount());
        assertSame(binding.tvLiveAhchorRankTips, root.getChildAt(0));
        assertSame(binding.ivLine, root.getChildAt(1));
        assertSame(binding.tvUserCheckRankAtRoom, root.getChildAt(2));
        assertEquals(View.VISIBLE, binding.tvLiveAhchorRankTips.getVisibility());

        binding.tvLiveAhchorRankTips.setText("Rank 3");
        assertEquals("Rank 3", binding.tvLiveAhchorRankTips.getText().toString());
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        LinearLayout root = new LinearLayout(context);
        root.addView(new View(context));
        try {
            RankTipsBinding.bind(root);
            fail("a layout without the tips views must not bind");
        } catch (NullPointerException expected) {
            // bind fails with a NullPointerException whose message ends with the resource name of
            // the missing id; here it names id/iv_line.
            assertTrue(expected.getMessage(), expected.getMessage().endsWith("id/iv_line"));
        }
    }

    @Test
    public void bindAcceptsOnlyALinearLayoutRoot() {
        FrameLayout root = new FrameLayout(context);
        // Inflating with no parent gives the real LinearLayout, whose children are then moved to a
        // FrameLayout so that every id is present and only the root's type differs.
        LinearLayout inner = (LinearLayout) LayoutInflater.from(context).inflate(
                com.solrino.room.R.layout.pop_window_for_rank_tips, null);
        // Each pass removes child 0, which shifts the rest down, so the loop ends once the inner
        // layout is empty.
        while (inner.getChildCount() > 0) {
            View child = inner.getChildAt(0);
            inner.removeView(child);
            root.addView(child);
        }
        try {
            RankTipsBinding.bind(root);
            fail("a FrameLayout root must not bind");
        } catch (ClassCastException expected) {
            // The iv_line view is still found under the FrameLayout, so the ClassCastException
            // comes from the root's type, not from a missing view.
            assertTrue(root.findViewById(com.solrino.room.R.id.iv_line) != null);
        }
    }
}
