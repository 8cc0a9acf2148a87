package skinwear;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One kind of skin (theme, seek bar, ...): whether the user wears a skin of this kind, which one,
 * and who is told when its data is ready.
 */
public abstract class EventCenter {

    /**
     * Told on the main thread each time skin data of this kind is ready.
     */
    public interface SkinChangeCallback {
        void onChanged(@Nullable Object data);
    }

    private final List<SkinChangeCallback> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Whether the user wears a skin of this kind.
     */
    public abstract boolean isWorn();

    /**
     * Id of the skin worn.
     */
    public abstract long wearId();

    public List<SkinChangeCallback> callbacks() {
        return callbacks;
    }

    public void onSkinDataReady(@Nullable Object data) {
        for (SkinChangeCallback callback : callbacks) {
            callback.onChanged(data);
        }
    }
}
