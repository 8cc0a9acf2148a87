/*
 * Turns tag clicks from LormeVioView into navigation, then forwards every click to an optional
 * listener. Type 0 opens the tag page, and types 3 and 6 open /voice/voice_list. Any other type,
 * or a null type, navigates nowhere but still reaches the listener.
 */
package app.lormevio;

import android.content.Context;

import chat.JumpServiceLocator;

import com.alibaba.android.arouter.facade.Postcard;
import com.solrino.sharedbox.radio.LormeVioView;

import org.jetbrains.annotations.Nullable;

import uxa.UxaPageProvider;

import router.UxRouter;

public final class LormeVioHandler implements LormeVioView.ClickListener {

  @Nullable private OnTagClickListener listener;

  @Override
  public void onTagClick(@Nullable Context context, @Nullable Integer type, @Nullable Long id) {
    if (type != null && type == 0) {
      JumpServiceLocator.Companion.getInstance()
          .getAppJumpService()
          .openTagPage(context, id == null ? 0 : id.longValue());
    } else if (type != null && (type == 3 || type == 6)) { // these tag types open the voice list
      // key_type is fixed at 2, key_tag_type carries the original 3 or 6, and a null id becomes 0.
      // key_source_page is added only when the context supplies a page id.
      Postcard postcard =
          UxRouter.Companion.getInstance()
              .buildPostcard("/voice/voice_list")
              .withLong("key_id", id == null ? 0 : id.longValue())
              .withInt("key_type", 2)
              .withInt("key_tag_type", type);

      if (context instanceof UxaPageProvider) {
        postcard.withString("key_source_page", ((UxaPageProvider) context).getUxaPageId());
      }

      postcard.navigation();
    }

    OnTagClickListener listener = this.listener;
    if (listener != null) {
      listener.onTagClick(type, id);
    }
  }

  @Nullable
  public final OnTagClickListener getListener() {
    return listener;
  }

  public final void setListener(@Nullable OnTagClickListener listener) {
    this.listener = listener;
  }

  public interface OnTagClickListener {
    void onTagClick(@Nullable Integer type, @Nullable Long id);
  }
}
