/*
 * Lets an implementer hand out the BaseFragment it currently holds through one getter.
 */
package app.fragment.contract;

import com.solrino.base.baseclass.BaseFragment;

// 当前Fragment提供者接口
public interface FragmentProvider {
    BaseFragment getCurrentFragment();
}
