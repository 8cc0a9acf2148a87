/*
 * Single-method source of a Color2 value, for callers that only need to read a color.
 */
package app.draw;

public interface ColorSource {
    Color2 getColor();
}
