/*
 * Effect that implies narrows by attaching a boolean condition, yielding a ConditionalEffect;
 * ReturnsBuilder and NotNullBuilder extend it.
 */
package app.contract;

import kotlin.SinceKotlin;
import kotlin.contracts.ExperimentalContracts;
import kotlin.internal.ContractsDsl;

import org.jetbrains.annotations.NotNull;

@SinceKotlin(version = "1.3")
@ExperimentalContracts
@ContractsDsl
public interface EffectBuilder extends Effect {
    @ExperimentalContracts
    @ContractsDsl
    @NotNull ConditionalEffect implies(boolean booleanExpression);
}
