/*
 * Memberless EffectBuilder returned by ContractBuilder.returnsNotNull, so implies can be chained
 * on it.
 */
package app.contract;

import kotlin.SinceKotlin;
import kotlin.contracts.ExperimentalContracts;
import kotlin.internal.ContractsDsl;

@SinceKotlin(version = "1.3")
@ExperimentalContracts
@ContractsDsl
public interface NotNullBuilder extends EffectBuilder {
}
