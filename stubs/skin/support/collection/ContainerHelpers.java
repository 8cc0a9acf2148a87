// Stand-in for skin-support's ContainerHelpers: c(a, b) = null-safe equals.
package skin.support.collection;

class ContainerHelpers {

    static boolean c(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
