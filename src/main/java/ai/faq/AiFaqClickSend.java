/*
 * Singleton intent for a send click on the AI FAQ screen; any two instances of the class compare
 * equal and share one fixed hash code.
 */
package ai.faq;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ai faqs 发送按钮点击
 */
public final class AiFaqClickSend extends AiFaqBaseEvent {

    @NotNull
    public static final AiFaqClickSend INSTANCE = new AiFaqClickSend();

    /**
     * Private, so INSTANCE is the only object ever handed out.
     */
    private AiFaqClickSend() {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiFaqClickSend)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -2056877390;
    }

    @NotNull
    @Override
    public String toString() {
        return "AiFAQsClickSend";
    }
}
