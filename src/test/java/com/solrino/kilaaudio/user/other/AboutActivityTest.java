/*
 * Starts the About page from a bare host activity, the way settings would, then walks every
 * clickable span in the footer. For each span it clicks it, reads the web intent that starts, and
 * checks that the URL holds the path paired with the span's words. The span words, in order, must
 * be exactly the four expected.
 */
package com.solrino.kilaaudio.user.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.solrino.kilaaudio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About, opened from settings: each of the footer's links covers the words that name the page it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void eachFooterLinkCoversTheWordsOfItsPage() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.start(settings);
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity())
                .setup().get();

        TextView footer = page.findViewById(R.id.tv_service_and_privacy_protocol);
        assertTrue(footer.isShown());
        Spanned text = (Spanned) footer.getText();
        // Map.of has no order, so the order is checked by the list at the end. A word missing from
        // the map turns into the text null, which no expected URL holds, so the check fails.
        Map<String, String> opens = Map.of("EULA", "/Forapp/protocol_config", "Data", "/Forapp/privacy",
                "Children", "/Forapp/juveniles", "Live", "/forapp/broadcast_config");
        List<String> words = new ArrayList<>();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            String word = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            words.add(word);
            link.onClick(footer);
            // Robolectric hands out each started intent once, so this reads the intent from this
            // click only.
            Intent web = shadowOf(page).getNextStartedActivity();
            String url = Uri.decode(web.toUri(0));
            assertTrue(word + " opens " + url, url.contains(String.valueOf(opens.get(word))));
        }
        assertEquals(List.of("EULA", "Data", "Children", "Live"), words);
    }
}
