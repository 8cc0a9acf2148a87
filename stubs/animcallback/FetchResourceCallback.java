// Stand-in for the resource callback of the app's in-tree renamed copy of Tencent VAP (VAP's IFetchResource): the
// player asks it for the images and texts it mixes into a frame. The player engine is not rebuilt, so the
// stand-in AnimView never calls it.
package animcallback;

import android.graphics.Bitmap;

import animresource.ImageResource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface FetchResourceCallback {
    void fetchImage(ImageResource resource, Function1<? super Bitmap, Unit> result);

    void fetchText(ImageResource resource, Function1<? super String, Unit> result);

    void releaseResource(List<ImageResource> resources);
}
