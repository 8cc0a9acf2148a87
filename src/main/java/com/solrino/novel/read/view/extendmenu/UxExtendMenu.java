package com.solrino.novel.read.view.extendmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.novel.R;

import java.util.List;

/**
 * @Desc 拓展菜单
 */
public class UxExtendMenu extends FrameLayout {

    private RecyclerView recyclerView;
    private UxMenuAdapter menuAdapter;

    public UxExtendMenu(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public UxExtendMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UxExtendMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflating with this as root adds the layout to this FrameLayout, so the returned view is
     * this and findViewById searches the inflated children.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ux_extend_menu_layout, this);
        recyclerView = view.findViewById(R.id.rv_extend_menu);
        // Menu items are laid out in four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        menuAdapter = new UxMenuAdapter();
        recyclerView.setAdapter(menuAdapter);
    }


    /**
     * Lays the menu out in the given number of columns (four by default). The row count follows
     * from the number of menus; row is the number of rows the caller expects.
     */
    public void setMenuRowAndColumn(int row, int column) {
        if (recyclerView != null && column > 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), column));
        }
    }

    /**
     * Set menus for {@link UxMenuAdapter}
     *
     * @param menus
     */
    public void setMenus(List<ExtendMenuItem> menus) {
        // Every constructor runs initViews, so the adapter exists after construction. Menus and
        // the listener are passed straight to it.
        if (menuAdapter != null) {
            menuAdapter.setMenuItems(menus);
        }
    }

    /**
     * Set menu onclick listener for {@link UxMenuAdapter}
     *
     * @param listener
     */
    public void setOnMenuClickListener(ExtendMenuClickListener listener) {
        if (menuAdapter != null) {
            menuAdapter.setOnMenuItemClickListener(listener);
        }
    }
}
