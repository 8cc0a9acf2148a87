// Stand-in for skin-support's SkinCompatSupportable: a view or helper that re-applies its resources on a skin change.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
