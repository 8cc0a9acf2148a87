/*
 * Builds the member center's section list, one row per partition, choosing a custom view by the
 * partition's integer type. createViewHolder makes the view for a type and wires in the shared
 * action executor. bindItemClick then fills that view from the partition at its position, passing
 * the login info to the sections that take it. Both methods rely on the same type codes, 1 to 6
 * and 8. Any other code, including 0 for a missing item, gets a blank View that binding leaves
 * alone. Every row gets the same member background color.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.noble.view.MemberBookView;
import com.solrino.person.noble.view.MemberDecorationView;
import com.solrino.person.noble.view.NobleDramaActionExecutor;
import com.solrino.person.noble.view.PersonNobleFoxTicketView;
import com.solrino.person.noble.view.PersonNobleLivingPrivilegeView;
import com.solrino.person.noble.view.PersonNoblePeripheralGoodsView;
import com.solrino.person.noble.view.PersonNoblePrivilegeView;
import com.solrino.person.noble.view.PersonNobleRecommendationDramaView;

import chat.JumpServiceLocator;

/**
 * 会员分区适配器
 */
public class MemberPartitionAdapter extends BaseRecyclerAdapter<DataMemberPartitionResp> {

    /**
     * Read at bind time and again when a book section's more button is tapped, so setting it after
     * rows exist reaches later binds and taps.
     */
    private DataLogin loginInfo;
    /**
     * Read only when a holder is created, so it must be set before the list builds its rows; rows
     * made earlier keep the executor they got.
     */
    private NobleDramaActionExecutor actionExecutor;

    @Override
    protected int getItemType2(int position) {
        // A missing item maps to type 0, which has no dedicated view.
        DataMemberPartitionResp data = getItem(position);
        return data != null ? data.getType() : 0;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        // Besides the base click handling, this is where each row's partition data is bound.
        super.bindItemClick(holder, position, dataPosition);
        DataMemberPartitionResp data = getItem(position);
        if (data == null) {
            return;
        }

        // Uses the same type codes as createViewHolder; each branch casts only after an instanceof
        // check, so a holder built as the blank fallback is skipped.
        int type = getItemType2(position);
        if (type == 1) {
            if (holder.itemView instanceof PersonNobleRecommendationDramaView) {
                PersonNobleRecommendationDramaView dramaView = (PersonNobleRecommendationDramaView) holder.itemView;
                dramaView.setData(data, loginInfo);
            }
        } else if (type == 2) {
            // 免费领狐票
            if (holder.itemView instanceof PersonNobleFoxTicketView) {
                PersonNobleFoxTicketView foxTicketView = (PersonNobleFoxTicketView) holder.itemView;
                foxTicketView.setData(data);
            }
        } else if (type == 3) {
            // 周边
            if (holder.itemView instanceof PersonNoblePeripheralGoodsView) {
                PersonNoblePeripheralGoodsView peripheralGoodsView = (PersonNoblePeripheralGoodsView) holder.itemView;
                peripheralGoodsView.setData(data, loginInfo);
            }
        } else if (type == 4) {
            // 直播特权
            if (holder.itemView instanceof PersonNobleLivingPrivilegeView) {
                PersonNobleLivingPrivilegeView livingPrivilegeView = (PersonNobleLivingPrivilegeView) holder.itemView;
                livingPrivilegeView.setData(data);
            }
        } else if (type == 5) {
            if (holder.itemView instanceof MemberDecorationView) {
                MemberDecorationView decorationView = (MemberDecorationView) holder.itemView;
                decorationView.setData(data);
            }
        } else if (type == 6) {
            // 更多会员专享功能
            if (holder.itemView instanceof PersonNoblePrivilegeView) {
                PersonNoblePrivilegeView privilegeView = (PersonNoblePrivilegeView) holder.itemView;
                privilegeView.setData(data, loginInfo);
            }
        } else if (type == 8) {
            if (holder.itemView instanceof MemberBookView) {
                MemberBookView memberBookView = (MemberBookView) holder.itemView;
                memberBookView.setData(data);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                                       int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder holder;
        // Types 1, 2, 3 and 6 get the action executor at creation; 4, 5 and 8 do not.
        if (viewType == 1) {
            PersonNobleRecommendationDramaView dramaView = new PersonNobleRecommendationDramaView(context);
            dramaView.setActionExecutor(actionExecutor);
            holder = new BaseHolder(dramaView);
        } else if (viewType == 2) {
            // 免费领狐票
            PersonNobleFoxTicketView foxTicketView = new PersonNobleFoxTicketView(context);
            foxTicketView.setActionExecutor(actionExecutor);
            holder = new BaseHolder(foxTicketView);
        } else if (viewType == 3) {
            // 周边
            PersonNoblePeripheralGoodsView peripheralGoodsView = new PersonNoblePeripheralGoodsView(context);
            peripheralGoodsView.setActionExecutor(actionExecutor);
            holder = new BaseHolder(peripheralGoodsView);
        } else if (viewType == 4) {
            // 直播特权
            PersonNobleLivingPrivilegeView livingPrivilegeView = new PersonNobleLivingPrivilegeView(context);
            holder = new BaseHolder(livingPrivilegeView);
        } else if (viewType == 5) {
            MemberDecorationView decorationView = new MemberDecorationView(context);
            holder = new BaseHolder(decorationView);
        } else if (viewType == 6) {
            // 更多会员专享功能
            PersonNoblePrivilegeView privilegeView = new PersonNoblePrivilegeView(context);
            privilegeView.setActionExecutor(actionExecutor);
            holder = new BaseHolder(privilegeView);
        } else if (viewType == 8) {
            MemberBookView bookView = new MemberBookView(context);
            bookView.setMemberUiStyle();
            // The book section handles its own clicks instead of using the executor: more opens
            // the member more list with the current login info, and a book opens its detail page
            // through the reader jump service.
            bookView.setMemberBookViewClickListener(new MemberBookView.MemberBookClickListener() {
                @Override
                public void onMoreClick(long resourceTankType, String title) {
                    MemberMoreActivity.launch(context, resourceTankType, title, loginInfo);
                }

                @Override
                public void onBookClick(Book book) {
                    JumpServiceLocator.getInstance()
                            .getReaderJumpService()
                            .openBookDetail(context, book);
                }
            });
            holder = new BaseHolder(bookView);
        } else {
            // 未知类型
            holder = new BaseHolder(new View(context));
        }

        // Applied after the branches so every row, the blank one included, shares the member
        // section background.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.person_color_bg_member_bottom));
        return holder;
    }

    public void setActionExecutor(NobleDramaActionExecutor actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    public void setLoginInfo(DataLogin loginInfo) {
        this.loginInfo = loginInfo;
    }
}
