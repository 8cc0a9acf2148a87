package com.solrino.person.personal.homepage;

/**
 * A works page of the profile pager that takes the pager's item click listener, so a click on one of
 * its works reaches the profile page (PersonalPagerAdapter.setItemClickListener hands it on).
 */
interface ItemClickRegistrar {

    void setItemClickListener(PersonalPagerAdapter.OnItemClickListener listener);
}
