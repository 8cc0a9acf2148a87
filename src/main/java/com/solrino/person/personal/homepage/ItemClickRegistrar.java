package com.solrino.person.personal.homepage;

/**
 * A works page of the personal homepage pager that takes the pager's item click listener
 * (PersonalPagerAdapter.setItemClickListener hands it to each page that is one).
 */
public interface ItemClickRegistrar {

    void setItemClickListener(PersonalPagerAdapter.OnItemClickListener listener);
}
