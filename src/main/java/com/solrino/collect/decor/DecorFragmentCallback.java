/*
 * Lets a host be asked to show a fragment, with a flag for the back stack.
 */
package com.solrino.collect.decor;

import androidx.fragment.app.Fragment;

public interface DecorFragmentCallback {

    void showFragment(Fragment fragment, boolean backStackable);

}
