/*
 * Memberless Effect subtype returned by EffectBuilder.implies to mark a conditional effect.
 */
package app.contract;

import kotlin.SinceKotlin;
import kotlin.contracts.ExperimentalContracts;
import kotlin.internal.ContractsDsl;

@SinceKotlin(version = "1.3")
@ExperimentalContracts
@ContractsDsl
public interface ConditionalEffect extends Effect {
}
