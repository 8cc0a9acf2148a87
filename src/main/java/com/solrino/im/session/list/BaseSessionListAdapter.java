package com.solrino.im.session.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.im.DataMessage;
import com.solrino.im.R;

import java.util.Collections;
import java.util.Comparator;

/**
 * A session list with a footer. Message type 54 is a group row, 80 the extras row, 90 the virtual
 * boyfriend row, and any other type a personal row.
 */
public class BaseSessionListAdapter extends BaseListRecyclerAdapter<DataMessage> {
    protected Context context;
    protected BaseSessionListHolder.ItemActionListener holderListener;
    private final int personLayoutRes = R.layout.im_item_session_list_person;
    private final int groupLayoutRes = R.layout.im_item_session_list_group;
    private final int extrasLayoutRes = R.layout.im_item_session_list_extras;
    private final int virtualBoyfriendLayoutRes = R.layout.im_item_layout_virtual_boyfriend_msg;
    private boolean showOnlineStatus;
    private boolean isLowEndDevice;


    /**
     * These view type values must not collide with the layout resource id, which getViewType
     * returns for type 90.
     */
    protected final int viewTypePersonal = 1;
    protected final int viewTypeGroup = 2;
    protected final int viewTypeExtras = 3;

    public BaseSessionListAdapter(Context context, boolean showOnlineStatus) {
        this.context = context;
        this.showOnlineStatus = showOnlineStatus;
        // Read once here. Every personal holder created by this adapter gets the same value.
        isLowEndDevice = DeviceUtils.isMemoryLow();
    }

    @Override
    protected int getViewType(int position) {
        DataMessage data = getData().get(position);
        if (data.getMessageType() == 54) {
            return viewTypeGroup;
        } else if (data.getMessageType() == 80) {
            return viewTypeExtras;
        } else if (data.getMessageType() == 90){
            // The layout resource id itself is used as the view type. createItemViewHolder
            // compares against the same field, so the two must stay in step.
            return virtualBoyfriendLayoutRes;
        } else {
            return viewTypePersonal;
        }
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected void bindItemClickListeners(final RecyclerView.ViewHolder holder, int adapterPosition, final int realPosition) {
        if (null == holder) {
            return;
        }
        // The footer position falls outside dataList, so the range check keeps binding away from
        // it.
        if ((holder instanceof BaseSessionListHolder) && (realPosition >= 0 && realPosition < getData().size())) {
            ((BaseSessionListHolder)holder).bind(getData().get(realPosition), realPosition);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int type) {
        if (type == viewTypeGroup) {
            return createGroupHolder(parent);
        } else if (type == viewTypeExtras) {
            return createExtrasHolder(parent);
        } else if (type == virtualBoyfriendLayoutRes) {
            return createTalkerMatchHolder(parent);
        } else {
            return createPersonalHolder(parent);
        }
    }

    @NonNull
    public BaseSessionListHolder createExtrasHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(extrasLayoutRes, parent, false);
        ExtrasSessionHolder holder = new ExtrasSessionHolder(view);
        return holder;
    }

    @NonNull
    public BaseSessionListHolder createGroupHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(groupLayoutRes, parent, false);
        BaseSessionListHolder holder = new GroupSessionHolder(view);
        holder.setListener(holderListener);
        return holder;
    }

    @NonNull
    public BaseSessionListHolder createPersonalHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(personLayoutRes, parent, false);
        BaseSessionListHolder holder = new PersonalSessionHolder(view,showOnlineStatus,isLowEndDevice);
        holder.setListener(holderListener);
        return holder;
    }

    @NonNull
    public BaseSessionListHolder createTalkerMatchHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(virtualBoyfriendLayoutRes, parent, false);
        BaseSessionListHolder holder = new VirtualBoyfriendViewHolder(context, view);
        holder.setListener(holderListener);
        return holder;
    }

    public int countTopSessions() {
        int topNum = 0;
        if (getData() != null && getData().size() != 0) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isTop()) {
                    topNum++;
                }
            }
        }
        return topNum;
    }

    /**
     * 根据下标将Session移动到新位置
     *
     * @param session  待移动的Session
     * @param newIndex 目标下标
     */
    public void moveSession(DataMessage session, int newIndex) {
        if (session == null) {
            return;
        }

        // The session is removed by equality, and newIndex counts positions after that removal. It
        // must be between 0 and the size after removal. If the session was not in the list, it is
        // still inserted, so the list grows by one.
        getData().remove(session);
        getData().add(newIndex, session);
        notifyDataSetChanged();
    }

    /**
     * 会话类型点击回调
     */
    public void setHolderListener(BaseSessionListHolder.ItemActionListener listener) {
        this.holderListener = listener;
    }

    /**
     * Sessions with id 0 come first. Next come pinned sessions before unpinned ones. Within the
     * same pinned state, the latest letter time comes first. For example, pinned@100, unpinned@500
     * and pinned@300 sort as pinned@300, pinned@100, unpinned@500.
     */
    Comparator<DataMessage> topComparator = new Comparator<DataMessage>() {
        @Override
        public int compare(DataMessage lhs, DataMessage rhs) {
            if (lhs.getSessionId() == 0 || rhs.getSessionId() == 0) {
                return lhs.getSessionId() == 0 ? (rhs.getSessionId() == 0 ? 0 : -1) : 1;
            }

            if ((lhs.isTop() && rhs.isTop()) || (!lhs.isTop() && !rhs.isTop())) {
                if (lhs.getLatestLetterTime() == rhs.getLatestLetterTime()) {
                    return 0;
                }
                return lhs.getLatestLetterTime() > rhs.getLatestLetterTime() ? -1 : 1;
            } else {
                return lhs.isTop() ? -1 : 1;
            }
        }
    };

    public void sortByTop() {
        if (getData() == null || getData().size() == 0) {
            return;
        }
        // The sort is stable, so sessions that compare equal keep their current order.
        Collections.sort(getData(), topComparator);
        notifyDataSetChanged();
    }
}
