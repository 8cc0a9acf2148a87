/*
 * Declares the builder for contract effects: returns and returnsValue yield a ReturnsBuilder and
 * returnsNotNull yields a NotNullBuilder, both EffectBuilders whose implies turns them into a
 * ConditionalEffect. callsInPlace pairs a function with an InvocationKind, and the nested
 * DefaultArgs helper lets callers leave the kind out.
 */
package app.contract;

import kotlin.Function;
import kotlin.SinceKotlin;
import kotlin.contracts.ExperimentalContracts;
import kotlin.internal.ContractsDsl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(version = "1.3")
@ExperimentalContracts
@ContractsDsl
public interface ContractBuilder {
    @ContractsDsl
    @NotNull ReturnsBuilder returns();

    @ContractsDsl
    @NotNull ReturnsBuilder returnsValue(@Nullable Object value);

    @ContractsDsl
    @NotNull NotNullBuilder returnsNotNull();

    @ContractsDsl
    @NotNull <R> CallsInPlace callsInPlace(@NotNull Function<? extends R> block, @NotNull InvocationKind kind);

    /** Default-argument bridge for callsInPlace; bit 2 of the mask selects UNKNOWN as the kind. */
    final class DefaultArgs {
        public static CallsInPlace callsInPlaceWithDefaults(ContractBuilder self, Function block, InvocationKind kind, int mask, Object marker) {
            // Any non-null marker throws, so only calls that pass null reach the delegation below.
            if (marker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
            // With the 0x0002 flag in mask, the given kind is ignored: mask 0x0002 with
            // EXACTLY_ONCE forwards UNKNOWN, while mask 0 forwards EXACTLY_ONCE unchanged.
            return self.callsInPlace(block, (mask & 0x0002) != 0 ? InvocationKind.UNKNOWN : kind);
        }
    }
}
