/*
 * Builds the member privilege page as a list of sections, where each response item's getType()
 * selects one of seven section views. Creation passes the shared action executor to the views that
 * accept one and gives every row the same member background. Binding passes each item, and the
 * login where the view takes it, into the matching view. The executor is read only at creation, so
 * setActionExecutor must come before the first layout. The login is read at bind and click time,
 * so setLogin followed by a data refresh is enough to update it. Types outside 1 to 6 and 8 get an
 * empty placeholder View.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.noble.view.NobleDramaActionExecutor;
import com.solrino.person.noble.view.MemberBookView;
import com.solrino.person.noble.view.MemberDecorationView;
import com.solrino.person.noble.view.PersonNobleFoxTicketView;
import com.solrino.person.noble.view.PersonNobleLivingPrivilegeView;
import com.solrino.person.noble.view.PersonNoblePeripheralGoodsView;
import com.solrino.person.noble.view.PersonNoblePrivilegeView;
import com.solrino.person.noble.view.PersonNobleRecommendationDramaView;

import chat.JumpServiceLocator;

public class MemberPrivilegeAdapter extends BaseListRecyclerAdapter<DataMemberPartitionResp> {

    /**
     * Captured into section views when they are created; later changes do not reach views that
     * already exist.
     */
    private NobleDramaActionExecutor actionExecutor;
    /**
     * May be null until setLogin runs; it is passed as is to types 1, 3 and 6 and to the
     * more-books launch.
     */
    private DataLogin login;

    @Override
    protected int getViewType(int position) {
        DataMemberPartitionResp item = getItem(position);
        return item != null ? item.getType() : 0;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClickListeners(holder, adapterPosition, position);
        DataMemberPartitionResp item = getItem(adapterPosition);
        if (item == null) {
            return;
        }
        // Recomputed from the item rather than taken from the holder; together with the instanceof
        // checks below, a holder whose view does not match the item's type stays unbound.
        int type = getViewType(adapterPosition);

        if (type == 1) {
            View itemView = holder.itemView;
            if (itemView instanceof PersonNobleRecommendationDramaView) {
                ((PersonNobleRecommendationDramaView) itemView).setData(item, login);
            }
        } else if (type == 2) {
            View itemView = holder.itemView;
            if (itemView instanceof PersonNobleFoxTicketView) {
                ((PersonNobleFoxTicketView) itemView).setData(item);
            }
        } else if (type == 3) {
            View itemView = holder.itemView;
            if (itemView instanceof PersonNoblePeripheralGoodsView) {
                ((PersonNoblePeripheralGoodsView) itemView).setData(item, login);
            }
        } else if (type == 4) {
            View itemView = holder.itemView;
            if (itemView instanceof PersonNobleLivingPrivilegeView) {
                ((PersonNobleLivingPrivilegeView) itemView).setData(item);
            }
        } else if (type == 5) {
            View itemView = holder.itemView;
            if (itemView instanceof MemberDecorationView) {
                ((MemberDecorationView) itemView).setData(item);
            }
        } else if (type == 6) {
            View itemView = holder.itemView;
            if (itemView instanceof PersonNoblePrivilegeView) {
                ((PersonNoblePrivilegeView) itemView).setData(item, login);
            }
        } else if (type == 8) {
            View itemView = holder.itemView;
            if (itemView instanceof MemberBookView) {
                ((MemberBookView) itemView).setData(item);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Context context = parent.getContext();
        // Each branch must match the type constants used in bindItemClickListeners; adding a
        // section means adding it in both places.
        if (viewType == 1) {
            PersonNobleRecommendationDramaView view = new PersonNobleRecommendationDramaView(context);
            view.setActionExecutor(actionExecutor);
            holder = new BaseHolder(view);
        } else if (viewType == 2) {
            PersonNobleFoxTicketView view = new PersonNobleFoxTicketView(context);
            view.setActionExecutor(actionExecutor);
            holder = new BaseHolder(view);
        } else if (viewType == 3) {
            PersonNoblePeripheralGoodsView itemView = new PersonNoblePeripheralGoodsView(context);
            itemView.setActionExecutor(actionExecutor);
            holder = new BaseHolder(itemView);
        } else if (viewType == 4) {
            // Types 4 and 5 receive no action executor.
            holder = new BaseHolder(new PersonNobleLivingPrivilegeView(context));
        } else if (viewType == 5) {
            holder = new BaseHolder(new MemberDecorationView(context));
        } else if (viewType == 6) {
            PersonNoblePrivilegeView view = new PersonNoblePrivilegeView(context);
            view.setActionExecutor(actionExecutor);
            holder = new BaseHolder(view);
        } else if (viewType == 8) {
            MemberBookView view = new MemberBookView(context);
            // Book sections use the member styling and route their clicks: "more" opens the
            // member-more screen for the role, and a book opens its reader detail.
            view.setMemberUiStyle();
            view.setMemberBookViewClickListener(new MemberBookView.MemberBookClickListener() {
                @Override
                public void onMoreClick(long roleId, String roleName) {
                    // Reads the login field when clicked, not when the view was created, so it
                    // reflects the latest setLogin.
                    MemberMoreActivity.launch(context, roleId, roleName, login);
                }

                @Override
                public void onBookClick(Book book) {
                    JumpServiceLocator.getInstance().getReaderJumpService().openBookDetail(context, book);
                }
            });
            holder = new BaseHolder(view);
        } else {
            // Fallback for unknown types, including 7 and the 0 used for null items, returns a
            // blank view so creation never yields null.
            holder = new BaseHolder(new View(context));
        }
        // Applied after the branch so every row, including the blank fallback, gets the same
        // member background colour.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.person_color_bg_member_bottom));
        return holder;
    }

    public void setActionExecutor(NobleDramaActionExecutor actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    public void setLogin(DataLogin login) {
        this.login = login;
    }
}
