/*
 * Stands in for FragmentFactory: createFragment builds nothing and returns null for any parent id,
 * type or flag.
 */
package app.bridge;

import com.solrino.base.baseclass.BaseFragment;

import app.fragment2.FragmentFactory;

import org.jetbrains.annotations.Nullable;

public final class NoopFairyService implements FragmentFactory {
    @Override
    @Nullable
    public BaseFragment createFragment(@Nullable Long parentId, @Nullable String type, boolean flag) {
        return null;
    }
}
