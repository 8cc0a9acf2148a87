/*
 * Runs the square feed for visitors using a presenter built with a true flag. After the base views
 * are set up, a touch listener on the list turns item taps into the login dialog shown through
 * LoginHelper's login service.
 */
package com.solrino.kilaaudio.visitor.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.BasePresenter;
import com.solrino.base.service.LoginHelper;
import com.solrino.group.community.SquareFragment;
import com.solrino.group.community.SquarePresenter;

public class VisitorSquareFragment extends SquareFragment {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected SquarePresenter newPresenter() {
        return new SquarePresenter(true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The list is found by the swipe_target id after the base setup; if the root view or the
        // list is missing, taps are not redirected.
        View view = getView();
        if (view == null) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.solrino.kilaaudio.R.id.swipe_target);
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnItemTouchListener(new VisitorItemTouchListener(getContext(), (itemView, position) -> onItemClicked(itemView, position)));
    }

    private void onItemClicked(View view, int position) {
        LoginHelper.getInstance().getLoginService().showLoginDialog(getActivity(), true);
    }

}
