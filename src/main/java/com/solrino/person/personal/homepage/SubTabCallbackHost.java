package com.solrino.person.personal.homepage;

/**
 * A works tab page that reports which of its sub tabs was chosen through the tab pager's listener
 * (PersonalWorksTabPagerAdapter.setSubTabCallback hands it on).
 */
interface SubTabCallbackHost {

    void setSubTabCallback(PersonalWorksTabPagerAdapter.OnSubTabSelectedListener callback);
}
