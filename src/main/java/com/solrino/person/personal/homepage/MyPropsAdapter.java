/*
 * Builds the list of prop groups. Each row shows a title chosen from the group's biz type and a
 * nested horizontal list whose MyPropsAdapter2 holds that group's items. Every row uses the same
 * layout, and each row holder remembers the group it last bound so that binding the same object
 * again is skipped. The nested RecyclerView's spacing, layout manager and adapter are created once
 * per holder and reused when the holder is recycled to another group.
 */
package com.solrino.person.personal.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPropResp;

import decoration.SpaceItemDecoration;

class MyPropsAdapter extends BaseRecyclerAdapter<DataPropResp> {

    Context context;

    public MyPropsAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getItemType2(int position) {
        return R.layout.person_layout_item_my_props_area;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int section, int position) {
        super.bindItemClick(holder, section, position);
        // The group is fetched with the section index the base adapter passes, not with position.
        DataPropResp dataPropResp = getItem(section);
        bindPropsArea((PropsViewHolder) holder, dataPropResp);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        return new PropsViewHolder(layoutInflater.inflate(viewType, parent, false));
    }

    private void bindPropsArea(PropsViewHolder propsViewHolder, DataPropResp dataPropResp) {
        if (propsViewHolder == null || null == dataPropResp) {
            return;
        }
        // This is a reference check: the same DataPropResp instance is already bound, so the
        // nested list is not reset. A different but equal object is still rebound.
        if (propsViewHolder.getProp() == dataPropResp) {
            return;
        }

        propsViewHolder.setProp(dataPropResp);

        propsViewHolder.typeView.setText(getBizTypeTitle(dataPropResp.getBizType()));

        // The 10dp spacing is added only when none exists, so recycled holders do not stack one
        // more decoration on each bind.
        if (propsViewHolder.propsRecycler.getItemDecorationCount() == 0) {
            propsViewHolder.propsRecycler.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(context, 10.0F), 0));
        }
        if (null == (LinearLayoutManager) propsViewHolder.propsRecycler.getLayoutManager()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            propsViewHolder.propsRecycler.setLayoutManager(linearLayoutManager);
        }
        // A recycled holder keeps its nested adapter, so the tab type is set again below even
        // though a new adapter already received it in its constructor.
        MyPropsAdapter2 adapter = (MyPropsAdapter2) propsViewHolder.propsRecycler.getAdapter();
        if (adapter == null) {
            adapter = new MyPropsAdapter2(context, dataPropResp.getBizType());
            propsViewHolder.propsRecycler.setAdapter(adapter);
        }
        adapter.setTabType(dataPropResp.getBizType());
        adapter.setItems(dataPropResp.getItemRespList());
    }

    /**
     * Biz types 118 and 105 map to their own string resources, and any other value falls back to
     * the generic title.
     */
    public String getBizTypeTitle(int bizType) {
        switch (bizType) {
            case 118:
                return context.getString(R.string.person_my_qigumi_props);
            case 105:
                return context.getString(R.string.person_my_radio_props);
            default:
                return context.getString(R.string.person_my_other_props);
        }
    }

    static class PropsViewHolder extends RecyclerView.ViewHolder {

        public TextView typeView;
        public TextView countView;
        public RecyclerView propsRecycler;

        public PropsViewHolder(@NonNull View view) {
            super(view);
            typeView = view.findViewById(R.id.tv_type);
            countView = view.findViewById(R.id.tv_count);
            propsRecycler = view.findViewById(R.id.rv_props_content);
        }

        /**
         * The group last bound to this holder, which bindPropsArea compares by reference.
         */
        private DataPropResp prop;

        public DataPropResp getProp() {
            return prop;
        }

        public void setProp(DataPropResp prop) {
            this.prop = prop;
        }
    }

}
