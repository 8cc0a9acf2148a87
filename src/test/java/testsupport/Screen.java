package testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.base.network.NetConfigHolder;

import java.io.IOException;
import java.net.InetAddress;
import java.util.function.Predicate;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

/**
 * What the page tests share: the walk that tells whether a page shows a text, and the start of their MockWebServer on
 * the backend address the app took when it started (the test JVM's solrino.api.base_url, see {@link BackendPort}).
 */
public final class Screen {

    private Screen() {
    }

    /** Whether view, or a view inside it, is a TextView whose text is text. */
    public static boolean shows(View view, String text) {
        return shows(view, textView -> text.contentEquals(textView.getText()));
    }

    /** Whether view, or a view inside it, is a TextView that match accepts. */
    public static boolean shows(View view, Predicate<TextView> match) {
        if (view instanceof TextView) {
            return match.test((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), match)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A TextView that is shown (it and its parents visible) and whose text is text. */
    public static Predicate<TextView> shown(String text) {
        return textView -> textView.isShown() && text.contentEquals(textView.getText());
    }

    /** A TextView that is shown, laid out at a size, and whose text is text. */
    public static Predicate<TextView> laidOut(String text) {
        return textView -> shown(text).test(textView) && textView.getWidth() > 0 && textView.getHeight() > 0;
    }

    /** A TextView that is shown and whose text holds text. */
    public static Predicate<TextView> shownHolding(String text) {
        return textView -> textView.isShown() && textView.getText().toString().contains(text);
    }

    /** Starts server where the app sends its requests: the host and port of its backend address. */
    public static void startBackend(MockWebServer server) throws IOException {
        HttpUrl api = HttpUrl.get(NetConfigHolder.getNetConfig().getBaseUrl());
        server.start(InetAddress.getByName(api.host()), api.port());
    }
}
