package com.solrino.router.ali;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A service found through UxRouter: an ARouter provider, registered by its @Route path and
 * initialised by ARouter on first use.
 */
public interface IUxProvider extends IProvider {
}
