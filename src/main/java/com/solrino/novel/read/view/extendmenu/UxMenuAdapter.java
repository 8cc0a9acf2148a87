/*
 * Shows extend-menu entries as icon-and-name cells in a RecyclerView and reports icon taps to a
 * single ExtendMenuClickListener. setMenuItems swaps the list and refreshes the whole view. The
 * listener is read at click time, so setting it after binding still takes effect.
 */
package com.solrino.novel.read.view.extendmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.novel.R;

import java.util.List;

public class UxMenuAdapter extends RecyclerView.Adapter<UxMenuAdapter.MenuHolder> {
    private List<ExtendMenuItem> menuItems;
    private ExtendMenuClickListener menuItemClickListener;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind happens before setMenuItems is called.
        return menuItems == null ? 0 : menuItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        final ExtendMenuItem menuItem = menuItems.get(position);
        holder.iconView.setImageResource(menuItem.getIconRes());
        holder.nameView.setText(menuItem.getName());
        // Only the icon responds to taps; the name label has no click listener.
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuItemClickListener != null) {
                    menuItemClickListener.onSceneMenuClick(menuItem);
                }
            }
        });
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new MenuHolder(view);
    }

    public void setMenuItems(List<ExtendMenuItem> menuItems) {
        this.menuItems = menuItems;
        // The list is stored by reference and fully rebound, with no per-item diffing.
        notifyDataSetChanged();
    }

    public void setOnMenuItemClickListener(ExtendMenuClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /**
     * Holds the icon and name views looked up once at creation, so onBindViewHolder only has to
     * set their content.
     */
    protected static class MenuHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        public MenuHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_menu_icon);
            nameView = view.findViewById(R.id.tv_menu_name);
        }
    }
}
