/*
 * Implements VirtualModelNavigator with two empty methods; detail and preview requests return
 * without opening a screen, and the DataSingleVirtualModel passed in is not read.
 */
package app.jump;

import android.content.Context;

import chat.VirtualModelNavigator;

import com.solrino.data.common.DataSingleVirtualModel;

import org.jetbrains.annotations.Nullable;

public final class VirtualModelJumpRouter extends BaseJumpRouter implements VirtualModelNavigator {

    @Override
    public void openVirtualModelDetail(@Nullable Context context, @Nullable DataSingleVirtualModel dataVirtualModel) {
    }

    @Override
    public void openVirtualModelPreview(@Nullable Context context, @Nullable DataSingleVirtualModel dataVirtualModel) {
    }
}
