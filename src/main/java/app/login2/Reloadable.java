/*
 * Single-method contract letting a holder ask its content to reload.
 */
package app.login2;

/**
 * 弹窗内部支持重载的内容
 */
public interface Reloadable {

    void reload();
}
