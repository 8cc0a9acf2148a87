package alvenor;

import org.jetbrains.annotations.NotNull;

/**
 * Constant holder; the private constructor keeps INSTANCE the only instance. Event names all share
 * the alvenor_ prefix.
 */
public final class AlveNorEvents {
    @NotNull public static final AlveNorEvents INSTANCE = new AlveNorEvents();
    @NotNull public static final String PAGE_SHOW = "alvenor_page_show";
    @NotNull public static final String EXCHANGE_BUTTON_CLICK = "alvenor_exchangebutton_click";
    @NotNull public static final String SHELL_RECORD_SHOW = "alvenor_shellrecord_show";
    @NotNull public static final String EXCHANGE_COMPLETE_SHOW = "alvenor_exchangecomplete_show";
    @NotNull public static final String EXCHANGE_REVIEW_SHOW = "alvenor_exchangereview_show";

    private AlveNorEvents() {
    }
}
