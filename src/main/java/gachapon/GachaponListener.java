package gachapon;

/**
 * What a gashapon draw reports back to. The gift module hands it to the backpack, whose
 * BackpackCallback is the one that carries the results.
 */
public interface GachaponListener {
}
