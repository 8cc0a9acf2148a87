/*
 * The smallest skin contract: a single applySkin method with no arguments and no result.
 */
package app.helper;

public interface Skinnable {
    /**
     * 应用相关属性 在换肤之后需调用
     */
    void applySkin();

}
