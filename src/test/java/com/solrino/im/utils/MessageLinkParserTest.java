/*
 * Checks MessageLinkParser in two ways. buildLinkText turns link markup into its shown text with a
 * ClickableSpan that starts an activity for the URI and calls the listener. parseLinks splits a
 * marked-up string into DataSuperLink pieces using the given opening, divider and closing marks
 * plus an optional name for links.
 */
package com.solrino.im.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.solrino.data.common.DataSuperLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Official chat messages carry "<$link*$$*shown text$>" markup; the chat shows the text with the links clickable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageLinkParserTest {

    @Test
    public void linkMarkupBecomesItsShownTextWithAClickableSpanThatOpensTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        String message = "Hi <$kilaaudio://room?id=7*$$*join us$> now";
        // A one-element array lets the lambda record what it received, since a captured local must
        // be effectively final.
        String[] clicked = new String[1];

        SpannableString text = MessageLinkParser.buildLinkText(message, null, app, uri -> clicked[0] = uri);

        assertEquals("Hi join us now", text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // "Hi " is 3 characters and "join us" is 7, so the span covers 3 to 10.
        assertEquals(3, text.getSpanStart(links[0]));
        assertEquals(10, text.getSpanEnd(links[0]));
        assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, text.getSpanFlags(links[0]));

        links[0].onClick(new TextView(app));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("kilaaudio://room?id=7", String.valueOf(opened.getData()));
        // The listener receives the whole raw message, not just the link's URI.
        assertEquals(message, clicked[0]);
    }

    @Test
    public void linksAfterTheFirstAreParsedAndABrokenLinkEndsTheParse() {
        List<DataSuperLink> links = new ArrayList<>();
        // Yields three pieces: link "a" shown as "A", the plain " and ", and link "b" shown as
        // "B".
        MessageLinkParser.parseLinks("<$a*$$*A$> and <$b*$$*B$>", links, "<$", "*$$*", "$>", null);
        assertEquals(3, links.size());
        assertEquals("a", links.get(0).getUri());
        assertEquals(" and ", links.get(1).getTxt());
        assertEquals("B", links.get(2).getTxt());

        List<DataSuperLink> broken = new ArrayList<>();
        // The link has no divider, so only the leading "x " is kept and the rest, including "
        // tail", is dropped.
        MessageLinkParser.parseLinks("x <$no-divider$> tail", broken, "<$", "*$$*", "$>", "link");
        assertEquals(1, broken.size());
        assertEquals("x ", broken.get(0).getTxt());

        List<DataSuperLink> named = new ArrayList<>();
        // When the last argument is "link", a link piece's text is "link" instead of its shown
        // text "shown".
        MessageLinkParser.parseLinks("<$u*$$*shown$>", named, "<$", "*$$*", "$>", "link");
        assertEquals("link", named.get(0).getTxt());
    }
}
