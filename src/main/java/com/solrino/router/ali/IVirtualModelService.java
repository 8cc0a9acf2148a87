package com.solrino.router.ali;

import org.jetbrains.annotations.Nullable;

/**
 * Releases the virtual model's resources. (Its getVirtualModel slot, returning a kotlin type under a shrunk
 * name no artifact has, was dropped: nothing implements or calls it.)
 */
public interface IVirtualModelService extends IUxProvider {
    void release();
}
