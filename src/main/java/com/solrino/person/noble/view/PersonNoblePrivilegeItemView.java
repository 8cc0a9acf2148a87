/*
 * Shows one privilege tile. The inflated layout holds a title and a cover image. setData sets the
 * name and loads the image URL at a fixed size; a null item leaves the tile as it was.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionContentResp;

public class PersonNoblePrivilegeItemView extends ConstraintLayout {
    private ImageView coverView;
    private TextView titleView;
    /**
     * Passed to setResizeSizeDp, so the cover loads at 52 dp square, the same value the privilege
     * section uses as ITEM_SIZE.
     */
    private static final int ICON_SIZE = 52;

    public PersonNoblePrivilegeItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonNoblePrivilegeItemView(@NonNull Context context,
                                        @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNoblePrivilegeItemView(@NonNull Context context,
                                        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this view, so the title and cover lookups search the inflated children.
        View view = inflater.inflate(R.layout.item_noble_privillege_item, this, true);
        titleView = view.findViewById(R.id.title);
        coverView = view.findViewById(R.id.cover);
    }

    public void setData(DataMemberPartitionContentResp item) {
        if (item == null) {
            return;
        }
        titleView.setText(item.getName());
        // The placeholder drawable is shown while the cover loads and when loading fails.
        ImageLoadOptions options = ImageLoadOptions.create()
                .setResizeSizeDp(ICON_SIZE, ICON_SIZE)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);
        UxinImageLoader.getInstance().displayWithOptions(coverView, item.getImgUrl(), options);
    }
}
