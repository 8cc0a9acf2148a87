package com.solrino.router.ali;

import kotlin.x1_2;

import org.jetbrains.annotations.Nullable;

/**
 * Supplies a virtual model object and releases its resources.
 */
public interface IVirtualModelService extends IUxProvider {
    @Nullable
    x1_2 getVirtualModel(boolean isOpen);

    void release();
}
