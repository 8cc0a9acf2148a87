package testsupport;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.network.NetConfigHolder;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the page tests share: the walk that tells whether a page shows a text, the wait for the main thread to get there,
 * and the start of their MockWebServer on the backend address the app took when it started (the test JVM's
 * solrino.api.base_url, see {@link BackendPort}).
 */
public final class Screen {

    private Screen() {
    }

    /** Whether view, or a view inside it, is a TextView whose text is text. */
    public static boolean shows(View view, String text) {
        return shows(view, withText(text));
    }

    /** Whether view, or a view inside it, is a TextView that match accepts. */
    public static boolean shows(View view, Predicate<TextView> match) {
        return find(view, match) != null;
    }

    /** The first TextView, view or one inside it, that match accepts; null if none does. */
    public static TextView find(View view, Predicate<TextView> match) {
        return find(view, TextView.class, match);
    }

    /** The first view of type, view or one inside it; null if none is. */
    public static <T> T find(View view, Class<T> type) {
        return find(view, type, found -> true);
    }

    private static <T> T find(View view, Class<T> type, Predicate<? super T> match) {
        if (type.isInstance(view) && match.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A TextView whose text is text, shown or not. */
    public static Predicate<TextView> withText(String text) {
        return textView -> text.contentEquals(textView.getText());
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

    /** Whether two views, both laid out, take no common point on the screen. */
    public static boolean apart(View one, View other) {
        return one != null && other != null && !Rect.intersects(onScreen(one), onScreen(other));
    }

    /** Whether inner, on the screen, lies whole inside outer. */
    public static boolean within(View inner, View outer) {
        return onScreen(outer).contains(onScreen(inner));
    }

    /**
     * Whether the label (the view labelId) of tab, one tab in a row of tabs, as drawn (its bounds times its scale about
     * its pivot, and its parents'), lies whole inside the tab and the window, apart from the other tabs' shown labels
     * and from each of others.
     */
    public static boolean labelWhole(View tab, int labelId, View... others) {
        RectF label = drawn(tab.findViewById(labelId));
        if (!drawn(tab).contains(label) || !drawn(tab.getRootView()).contains(label)) {
            return false;
        }
        List<View> around = new ArrayList<>(List.of(others));
        ViewGroup row = (ViewGroup) tab.getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            View other = row.getChildAt(i).findViewById(labelId);
            if (row.getChildAt(i) != tab && other != null && other.isShown()) {
                around.add(other);
            }
        }
        return around.stream().noneMatch(other -> RectF.intersects(label, drawn(other)));
    }

    /** Where view is drawn in its window: its bounds through its own and each parent's position, scale and scroll. */
    private static RectF drawn(View view) {
        RectF rect = new RectF(0, 0, view.getWidth(), view.getHeight());
        for (View at = view; ; at = (View) at.getParent()) {
            at.getMatrix().mapRect(rect);
            rect.offset(at.getLeft(), at.getTop());
            if (!(at.getParent() instanceof View)) {
                return rect;
            }
            rect.offset(-((View) at.getParent()).getScrollX(), -((View) at.getParent()).getScrollY());
        }
    }

    /**
     * Where view lies on the screen, worked out as View.getLocationOnScreen does, but in an array of its own: that method
     * works in one scratch array its whole window shares (AttachInfo.mTmpTransformLocation), and the app reads the same
     * window's views on its own threads too (ScrollExposureTracker.getRecyclerLocation, on the thread pool), so a read
     * from here could end with the other thread's numbers.
     */
    public static Rect onScreen(View view) {
        float[] at = new float[2];
        View outer = view;
        for (; ; outer = (View) outer.getParent()) {
            outer.getMatrix().mapPoints(at);
            at[0] += outer.getLeft();
            at[1] += outer.getTop();
            if (!(outer.getParent() instanceof View)) {
                break;
            }
            at[0] -= ((View) outer.getParent()).getScrollX();
            at[1] -= ((View) outer.getParent()).getScrollY();
        }
        Object info = ReflectionHelpers.getField(view, "mAttachInfo");
        int x = info == null ? 0 : Math.round(at[0]) + (int) ReflectionHelpers.getField(info, "mWindowLeft");
        int y = info == null ? 0 : Math.round(at[1] - (outer.getParent() == null ? 0 : (int) ReflectionHelpers.getField(outer.getParent(), "mCurScrollY")))
                + (int) ReflectionHelpers.getField(info, "mWindowTop");
        return new Rect(x, y, x + view.getWidth(), y + view.getHeight());
    }

    /**
     * Runs the main thread's work, 50 ms of its clock a round, while the app's other threads (network, database) go on,
     * until done holds or 10 s have passed. Returns whether done holds.
     */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return done.getAsBoolean();
    }

    /**
     * Taps the middle of view, laid out, where it is drawn (a mirrored or scaled view too), as a finger does: a down and
     * an up event sent through its window, so the activity's or dialog's own touch handling runs before the view's; then
     * runs the main thread's due work.
     */
    public static void tap(View view) {
        RectF at = drawn(view);
        float x = at.centerX();
        float y = at.centerY();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays view out at a phone's size, 1080 x 1920 px, as a frame would. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * A typed secret as the server reads it: sent, decrypted (AES/CBC) with the key and IV the test JVM gives the app
     * (solrino.encrypt.defaultCfg and solrino.encrypt.aesIv, pom.xml).
     */
    public static String decrypted(String sent) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(System.getProperty("solrino.encrypt.defaultCfg").getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(System.getProperty("solrino.encrypt.aesIv").getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
    }

    /** Starts server where the app sends its requests: the host and port of its backend address. */
    public static void startBackend(MockWebServer server) throws IOException {
        HttpUrl api = HttpUrl.get(NetConfigHolder.getNetConfig().getBaseUrl());
        server.start(InetAddress.getByName(api.host()), api.port());
    }

    /** Whether each of these image views shows a picture of its own: no two share one drawable. */
    public static boolean ownPictures(View... views) {
        for (int i = 0; i < views.length; i++) {
            for (int j = i + 1; j < views.length; j++) {
                if (((ImageView) views[i]).getDrawable().getConstantState() == ((ImageView) views[j]).getDrawable().getConstantState()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** view as drawn now (needs native graphics, @GraphicsMode(NATIVE): legacy canvases draw nothing). */
    public static Bitmap picture(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn;
    }

    /** Whether view as drawn holds more than one opaque colour: a word on its ground, not a plain one-colour square. */
    public static boolean worded(View view) {
        return worded(picture(view));
    }

    /** Whether a picture as drawn holds more than one opaque colour: a word on its ground, not a plain one-colour square. */
    public static boolean worded(Bitmap drawn) {
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        return Arrays.stream(pixels).filter(pixel -> Color.alpha(pixel) == 255).distinct().count() > 1;
    }
}
