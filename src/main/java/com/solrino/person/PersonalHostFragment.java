/*
 * Keeps the main host profile page but swaps in a header built by ProfileHeaderFactory's host
 * variant, fed by a HeaderDataSource bound to this fragment.
 */
package com.solrino.person;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.person.component.PersonalHeaderView;
import com.solrino.person.component.ProfileHeaderFactory;
import com.solrino.person.page.presenter.HeaderDataSource;

public class PersonalHostFragment extends MainPersonalHostFragment {

    @Override
    protected PersonalHeaderView createHeader() {
        PersonalHeaderView view = ProfileHeaderFactory.newHostInstance((BaseActivity) getContext(), true,
                new HeaderDataSource(getContext(), this));
        return view;
    }
}
