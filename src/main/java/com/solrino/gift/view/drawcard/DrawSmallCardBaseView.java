/*
 * Abstract base for small draw-card views. During construction it inflates the subclass layout,
 * looks up the views shared by the card variants, lets the subclass find its own views, applies a
 * routed font and converts fixed card sizes to pixels. Subclasses supply the layout id, extra view
 * lookup, font handling for their own views and data binding. All of this runs inside the
 * constructor chain, so the abstract methods execute before any subclass constructor body or field
 * initializer.
 */
package com.solrino.gift.view.drawcard;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.view.TextViewVertical;
import router.UxRouter;

public abstract class DrawSmallCardBaseView extends ConstraintLayout {

    /**
     * Style codes for the cards; the shown subclasses compare style against the literals 0 and 1.
     */
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_SELECTED = 1;
    public static final int STYLE_SPECIAL = 6;
    public static final int STYLE_EXPENSIVE = 4;

    protected ImageView boxBgView;

    protected ImageView cardBgView;
    protected ImageView medalIcon;
    protected ImageView expensiveFrame;

    protected LinearLayout labelLayout;
    protected TextViewVertical labelNameView;
    protected TextViewVertical cardNameView;
    protected LinearLayout labelLayoutLand;
    protected TextView cardNameLandView;

    protected TextView labelNameLandView;
    protected ImageView selectFrame;
    /**
     * Pixel sizes filled by initSizes at the very end of construction; they are still 0 while
     * initExtraViews and setTypeFace run.
     */
    protected int medalWidth, medalHeight, cardWidth, cardHeight;

    public DrawSmallCardBaseView(@NonNull Context context) {
        this(context, null);
    }

    public DrawSmallCardBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawSmallCardBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        boxBgView = findViewById(R.id.iv_bg_box);
        cardBgView = findViewById(R.id.iv_bg_card);
        medalIcon = findViewById(R.id.iv_icon_medal);
        selectFrame = findViewById(R.id.iv_selected_frame);

        labelLayout = findViewById(R.id.ll_label);
        labelLayoutLand = findViewById(R.id.ll_label_land);
        labelNameView = findViewById(R.id.tv_label_name);
        labelNameLandView = findViewById(R.id.tv_label_name_land);
        cardNameView = findViewById(R.id.tv_card_name);
        cardNameLandView = findViewById(R.id.tv_card_name_land);

        expensiveFrame = findViewById(R.id.iv_selected_expensive_frame);

        // Runs after the shared lookups so subclasses can rely on them, and before the font step
        // so setTypeFace can reach views found here. Subclass fields assigned here must not have
        // field initializers, since those run after this constructor and would overwrite the
        // values.
        initExtraViews();

        // The font is applied only when the router returns a font service and that service yields
        // a typeface; otherwise the layout's fonts stay. labelNameView must exist in the layout,
        // because its context is read without a null check.
        IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
        if (fontService != null) {
            Typeface typeFaceImportant = fontService.createTypeface(labelNameView.getContext(),
                    "jiuzhouzhenshu");
            if (typeFaceImportant != null) {
                labelNameView.setTypeface(typeFaceImportant);
                labelNameLandView.setTypeface(typeFaceImportant);
                cardNameView.setTypeface(typeFaceImportant);
                cardNameLandView.setTypeface(typeFaceImportant);
                setTypeFace(typeFaceImportant);
            }
        }

        initSizes();
    }

    private void initSizes() {
        medalWidth = DisplayUtils.dpToPx(12);
        medalHeight = DisplayUtils.dpToPx(14);

        cardWidth = DisplayUtils.dpToPx(75);
        cardHeight = DisplayUtils.dpToPx(121);
    }


    public abstract int getLayoutId();

    public abstract void initExtraViews();

    public abstract void setDrawCardViewData(DataPrinoLiaCard dataPrinoLiaCard, int style);

    public abstract void setTypeFace(Typeface typeface);

}
