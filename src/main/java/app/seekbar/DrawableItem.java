/*
 * Mutable holder for a list entry with an id, a title, a subtitle and two optional icons. copy
 * builds a separate item with the same id and strings, and with icons rebuilt from each drawable's
 * constant state.
 */
package app.seekbar;

import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DrawableItem {
    private long id;

    @Nullable
    private String title;

    @Nullable
    private String subtitle;

    @Nullable
    private Drawable icon;

    @Nullable
    private Drawable secondaryIcon;

    /**
     * The strings are shared as they are. Each icon is replaced by a new Drawable built from its
     * ConstantState, so the copy has its own Drawable objects. An icon that is null, or has no
     * ConstantState, becomes null in the copy.
     */
    @NotNull
    public final DrawableItem copy() {
        DrawableItem item = new DrawableItem();
        item.id = this.id;
        item.title = this.title;
        item.subtitle = this.subtitle;
        item.icon = this.icon == null ?
                null : this.icon.getConstantState() == null ? null :
                this.icon.getConstantState().newDrawable();
        item.secondaryIcon = this.secondaryIcon == null ?
                null : (this.secondaryIcon.getConstantState() == null ? null :
                this.secondaryIcon.getConstantState().newDrawable());
        return item;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final Drawable getSecondaryIcon() {
        return this.secondaryIcon;
    }

    public final long getId() {
        return this.id;
    }

    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public final Drawable getIcon() {
        return this.icon;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setSecondaryIcon(@Nullable Drawable secondaryIcon) {
        this.secondaryIcon = secondaryIcon;
    }

    public final void setId(long id) {
        this.id = id;
    }


    public final void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
    }
}
