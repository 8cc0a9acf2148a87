/*
 * Feeds a ViewPager2 from a caller-supplied list of TarotTabFragment, returning the stored
 * instance at each position and reporting zero pages once the list is gone.
 */
package com.solrino.gift.tarot;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class TarotTabContainerPagerAdapter extends FragmentStateAdapter {

	private List<TarotTabFragment> fragments;

	public TarotTabContainerPagerAdapter(
		Fragment fragment, List<TarotTabFragment> fragments) {
		super(fragment);
		this.fragments = fragments;
	}

	@NonNull
	@Override
	public Fragment createFragment(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemCount() {
		return fragments == null ? 0 : fragments.size();
	}

	/**
	 * Empties the list object passed to the constructor, not a copy, then drops the reference so
	 * getItemCount returns zero.
	 */
	public void clearFragments() {
		if (fragments != null) {
			fragments.clear();
			fragments = null;
		}
	}
}
