/*
 * Lets a caller set an int digit type; implementers define the valid values.
 */
package digit;

public interface DigitTypeSetter {
    void setDigitType(int digitType);
}
