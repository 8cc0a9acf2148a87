/*
 * Marker effect type, an Effect with no members, returned by ContractBuilder.callsInPlace.
 */
package app.contract;

import kotlin.SinceKotlin;
import kotlin.contracts.ExperimentalContracts;
import kotlin.internal.ContractsDsl;

@SinceKotlin(version = "1.3")
@ExperimentalContracts
@ContractsDsl
public interface CallsInPlace extends Effect {
}
