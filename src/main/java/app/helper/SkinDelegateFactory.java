/*
 * Contract for a skin service: it builds the AppCompatDelegate for an activity, turns attribute
 * ids into colours, dimensions, resource ids and drawables, applies backgrounds and colours to
 * views, and hands out the image, view and text view helper contracts declared alongside. Skin
 * state is switched through setSkinPath and read through isSkinEnabled, isDefaultSkin and
 * isNightMode, while reset, refresh and clearCache act on it without arguments.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SkinDelegateFactory {

    @NotNull
    AppCompatDelegate createAppCompatDelegate(@NotNull Activity activity, @NotNull AppCompatCallback callback);

    void reset();

    @NotNull
    ImageSkinnable getImageHelper();

    int getColorForAttr(int attr);

    int getDimenForAttr(int dimen_attr);

    int getResIdForAttr(int attr);

    void applyToView(@Nullable View view, int attrs);

    boolean isNightMode(@NotNull Context context);

    void setSkinPath(@Nullable Context context, @Nullable String skinPath);

    boolean isSkinEnabled();

    boolean isDefaultSkin();

    @NotNull
    AttrSkinnable getViewSkinner();

    void refresh();

    @Nullable
    Drawable getDrawableForAttr(int attr);

    void applyBackground(@Nullable View view, int attrs);

    @NotNull
    TextViewSkinnable getTextViewHelper();

    void clearCache();

    /**
     * Sets a view's background and a text view's colour from colour resources of the current skin.
     */
    void setViewBackground(@Nullable View view, int colorRes);

    void setTextColor(@Nullable TextView textView, int colorRes);
}
