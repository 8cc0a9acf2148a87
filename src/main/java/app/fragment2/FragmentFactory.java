package app.fragment2;

import com.solrino.base.baseclass.BaseFragment;

import org.jetbrains.annotations.Nullable;

/**
 * The result may be null, and key and title may also be null.
 */
public interface FragmentFactory {

    /**
     * @param key   The key associated with this fragment
     * @param title The title associated with this fragment
     * @return the fragment
     */
    @Nullable
    BaseFragment createFragment(@Nullable Long key, @Nullable String title, boolean isNewSubInfo);

}
