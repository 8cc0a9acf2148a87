/*
 * Holds one page-name string constant and a single INSTANCE; the private constructor prevents
 * further instances.
 */
package app.bundle;

import org.jetbrains.annotations.NotNull;

public final class BundlePage {

    //套装销售
    @NotNull
    public static final String TAOZHUANG_SALE_PAGE = "taozhuangsale_page";

    @NotNull
    public static final BundlePage INSTANCE = new BundlePage();

    private BundlePage() {
    }
}
