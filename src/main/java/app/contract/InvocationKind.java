package app.contract;

import kotlin.SinceKotlin;
import kotlin.contracts.ExperimentalContracts;
import kotlin.internal.ContractsDsl;

import org.jetbrains.annotations.NotNull;

/**
 * The invocation kinds for a lambda.
 */
@SinceKotlin(version = "1.3")
@ExperimentalContracts
@ContractsDsl
public enum InvocationKind {
    /**
     * The callable reference can be invoked zero or one times.
     */
    @ContractsDsl
    AT_MOST_ONCE,
    /**
     * The callable reference can be invoked one or several times.
     */
    @ContractsDsl
    AT_LEAST_ONCE,
    /**
     * The callable reference is invoked exactly one time.
     */
    @ContractsDsl
    EXACTLY_ONCE,
    /**
     * The invocation count of the callable reference is not known in advance.
     */
    @ContractsDsl
    UNKNOWN;

    /**
     * Returns the constants in declaration order as an immutable list shared by all callers.
     */
    @NotNull
    public static kotlin.enums.EnumEntries<InvocationKind> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once at class load so getEntries does not copy values() on each call.
     */
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
