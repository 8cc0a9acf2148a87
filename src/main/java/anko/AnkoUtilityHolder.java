/*
 * A final class with a private constructor, so it can never be instantiated.
 */
package anko;

/**
 * Only the private constructor is declared, so the class adds no behaviour of its own.
 */
public final class AnkoUtilityHolder {
  private AnkoUtilityHolder() {
  }
}
