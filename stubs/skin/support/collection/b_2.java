// Stand-in for skin-support's ContainerHelpers (collection.b_2): c(a, b) = null-safe equals.
package skin.support.collection;

class b_2 {

    static boolean c(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
