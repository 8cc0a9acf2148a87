package com.solrino.im.session.list;

import android.content.Context;

/**
 * The session list of the message page. Row clicks go to the list's presenter, which handles them
 * as the holders' {@link BaseSessionListHolder.ItemActionListener}. Inside a live room the rows
 * show no online mark (the room is the user's current place).
 */
public class SessionListAdapter extends BaseSessionListAdapter {

    private BaseSessionListPresenter presenter;

    public SessionListAdapter(Context context, boolean inLivingRoom) {
        super(context, !inLivingRoom);
    }

    public void setPresenter(BaseSessionListPresenter presenter) {
        this.presenter = presenter;
        setHolderListener(presenter);
    }

    public BaseSessionListPresenter getPresenter() {
        return presenter;
    }
}
