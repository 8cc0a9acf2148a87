/*
 * Gives Set and Collection views of a map-like store that subclasses reach only through abstract
 * position-based hooks. l(), m() and n() return cached entry, key and value views. Key views pass
 * column 0 to b, value views pass column 1, and positions run from 0 up to one less than d().
 * Removal at a position goes through h. The iterators keep their own cursor and end bound and
 * adjust both on removal, so the next step revisits the same position. Static helpers do bulk
 * membership, set equality, removal and retention against the Map that c() returns.
 */
package skin.support.collection;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

abstract class MapCollections<K, V> {
    /**
     * These cache the views made by l(), m() and n(). Each is created on the first request, and
     * later calls return the same object.
     */
    MapCollections<K, V>.EntrySet a;
    MapCollections<K, V>.KeySet b;
    MapCollections<K, V>.ValuesCollection c;

    /**
     * Returns true when map holds every element of collection as a key, and stops at the first
     * miss. An empty collection gives true. KeySet.containsAll uses this with the map from c().
     */
    public static <K, V> boolean j(Map<K, V> map, Collection<?> collection) {
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            if (!map.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decides set equality for KeySet and EntrySet. The same reference is equal and a non-Set
     * never is. Otherwise the sizes must match and set must contain all of obj. A
     * ClassCastException or NullPointerException from containsAll counts as not equal and is not
     * passed on.
     */
    public static <T> boolean k(Set<T> set, Object obj) {
        boolean equal = true;
        if (set != obj) {
            if (obj instanceof Set) {
                Set other = (Set) obj;
                try {
                    if (set.size() != other.size() || !set.containsAll(other)) {
                        equal = false;
                    }
                } catch (ClassCastException | NullPointerException ignored) {
                    equal = false;
                }
                return equal;
            }
            return false;
        }
        return true;
    }

    /**
     * Removes each element of collection from map as a key and reports whether the size changed.
     * Absent or repeated keys leave the map unchanged. Example: map {a, b} with collection [a, a,
     * z] goes from size 2 to 1, so the result is true.
     */
    public static <K, V> boolean o(Map<K, V> map, Collection<?> collection) {
        int size = map.size();
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            map.remove(it.next());
        }
        return size != map.size();
    }

    /**
     * Keeps only the keys that collection contains. The rest are removed through the key-set
     * iterator's own remove, which Iterator allows during a walk. Returns whether the size
     * changed.
     */
    public static <K, V> boolean p(Map<K, V> map, Collection<?> collection) {
        int size = map.size();
        Iterator<K> it = map.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        return size != map.size();
    }

    /**
     * Walks one column by position. V is the column passed to b: 0 from KeySet and 1 from
     * ValuesCollection. X is the next position and W the end bound taken from d() at creation. Y
     * records whether next has returned an element since the last remove. Because W is fixed at
     * creation, hasNext does not see size changes made outside this iterator.
     */
    final class ArrayIterator<T> implements Iterator<T> {
        boolean Y = false;
        final int V;
        int X;
        int W;

        ArrayIterator(int column) {
            this.V = column;
            this.W = MapCollections.this.d();
        }

        @Override
        public boolean hasNext() {
            return this.X < this.W;
        }

        @Override
        public T next() {
            if (hasNext()) {
                T t = (T) MapCollections.this.b(this.X, this.V);
                this.X++;
                this.Y = true;
                return t;
            }
            throw new NoSuchElementException();
        }

        /**
         * Y allows only one remove per next. X steps back to the position just returned, so h
         * receives that position and the following next reads it again. W drops by one, so the
         * walk ends a position earlier. Example: after returning position 0 with W at 3, X becomes
         * 0 and W becomes 2.
         */
        @Override
        public void remove() {
            if (!this.Y) {
                throw new IllegalStateException();
            }
            this.X--;
            this.W--;
            this.Y = false;
            MapCollections.this.h(this.X);
        }
    }

    /**
     * An entry iterator that returns itself as the Map.Entry, so a returned entry always describes
     * the current position and changes on the next call to next. V starts at the last position,
     * d() - 1, and W starts at -1 before the first element. X shows that next has run since the
     * last remove, and every Entry method throws IllegalStateException while X is false. Example:
     * with d() of 3, W moves through 0, 1 and 2, and hasNext turns false once W reaches V at 2.
     */
    final class MapIterator implements Iterator<Map.Entry<K, V>>, Map.Entry<K, V> {
        boolean X = false;
        int V = MapCollections.this.d() - 1;
        int W = -1;

        MapIterator() {
        }

        @Override
        public Map.Entry<K, V> next() {
            if (hasNext()) {
                this.W++;
                this.X = true;
                return this;
            }
            throw new NoSuchElementException();
        }

        /**
         * Compares against any Map.Entry by applying ContainerHelpers.c to the key with column 0
         * and to the value with column 1 at the current position. A non-entry is never equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (!this.X) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            boolean equal = false;
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                if (skin.support.collection.ContainerHelpers.c(entry.getKey(), MapCollections.this.b(this.W, 0)) && skin.support.collection.ContainerHelpers.c(entry.getValue(), MapCollections.this.b(this.W, 1))) {
                    equal = true;
                }
            }
            return equal;
        }

        @Override
        public K getKey() {
            if (!this.X) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return (K) MapCollections.this.b(this.W, 0);
        }

        @Override
        public V getValue() {
            if (!this.X) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return (V) MapCollections.this.b(this.W, 1);
        }

        @Override
        public boolean hasNext() {
            return this.W < this.V;
        }

        /**
         * Follows the Map.Entry rule: the key hash XOR the value hash, with null counted as 0. So
         * it matches other entry types that hold equal key and value.
         */
        @Override
        public int hashCode() {
            int keyHash;
            if (!this.X) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            Object key = MapCollections.this.b(this.W, 0);
            Object value = MapCollections.this.b(this.W, 1);
            int valueHash = 0;
            if (key == null) {
                keyHash = 0;
            } else {
                keyHash = key.hashCode();
            }
            if (value != null) {
                valueHash = value.hashCode();
            }
            return keyHash ^ valueHash;
        }

        /**
         * h is called at the current position before W and V step back by one. The following next
         * then lands on that same position, and hasNext stops one position earlier. Clearing X
         * makes Entry methods throw until next is called again.
         */
        @Override
        public void remove() {
            if (!this.X) {
                throw new IllegalStateException();
            }
            MapCollections.this.h(this.W);
            this.W--;
            this.V--;
            this.X = false;
        }

        /**
         * Writes through i at the current position and returns whatever i returns.
         */
        @Override
        public V setValue(V v) {
            if (!this.X) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return MapCollections.this.i(this.W, v);
        }

        @Override
        public String toString() {
            return ((Object) getKey()) + "=" + getValue();
        }
    }

    /**
     * A key view: reads pass column 0 to b, lookups go through e and removals go through h. add
     * and addAll throw UnsupportedOperationException.
     */
    final class KeySet implements Set<K> {
        KeySet() {
        }

        @Override
        public boolean add(K k) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            MapCollections.this.a();
        }

        @Override
        public boolean contains(Object obj) {
            return MapCollections.this.e(obj) >= 0;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            return MapCollections.j(MapCollections.this.c(), collection);
        }

        @Override
        public boolean equals(Object obj) {
            return MapCollections.k(this, obj);
        }

        /**
         * Sums the key hashes, with null counted as 0. This is the Set hashCode rule, so the
         * result agrees with equality as decided by k.
         */
        @Override
        public int hashCode() {
            int hash = 0;
            for (int index = MapCollections.this.d() - 1; index >= 0; index--) {
                Object key = MapCollections.this.b(index, 0);
                hash += key == null ? 0 : key.hashCode();
            }
            return hash;
        }

        @Override
        public boolean isEmpty() {
            return MapCollections.this.d() == 0;
        }

        @Override
        public Iterator<K> iterator() {
            return new ArrayIterator(0);
        }

        /**
         * Finds the position with e and calls h only when it is not negative. Returns whether
         * anything was removed.
         */
        @Override
        public boolean remove(Object obj) {
            int index = MapCollections.this.e(obj);
            if (index >= 0) {
                MapCollections.this.h(index);
                return true;
            }
            return false;
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            return MapCollections.o(MapCollections.this.c(), collection);
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            return MapCollections.p(MapCollections.this.c(), collection);
        }

        @Override
        public int size() {
            return MapCollections.this.d();
        }

        @Override
        public Object[] toArray() {
            return MapCollections.this.q(0);
        }

        @Override
        public <T> T[] toArray(T[] array) {
            return MapCollections.this.r(array, 0);
        }
    }

    /**
     * An entry view over the same store. It supports bulk add through g, membership tests and
     * clear. remove, removeAll, retainAll and both toArray methods throw
     * UnsupportedOperationException.
     */
    final class EntrySet implements Set<Map.Entry<K, V>> {
        EntrySet() {
        }

        @Override
        public boolean add(Map.Entry<K, V> entry) {
            throw new UnsupportedOperationException();
        }

        /**
         * Passes each entry's key and value to g. Returns true only when d() differs afterwards,
         * so entries that leave the count unchanged give false.
         */
        @Override
        public boolean addAll(Collection<? extends Map.Entry<K, V>> collection) {
            int size = MapCollections.this.d();
            for (Map.Entry<K, V> entry : collection) {
                MapCollections.this.g(entry.getKey(), entry.getValue());
            }
            return size != MapCollections.this.d();
        }

        @Override
        public void clear() {
            MapCollections.this.a();
        }

        /**
         * Returns true only for a Map.Entry whose key e finds at a non-negative position and whose
         * value ContainerHelpers.c matches against the column 1 item there.
         */
        @Override
        public boolean contains(Object obj) {
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            int index = MapCollections.this.e(entry.getKey());
            if (index < 0) {
                return false;
            }
            return skin.support.collection.ContainerHelpers.c(MapCollections.this.b(index, 1), entry.getValue());
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                if (!contains(it.next())) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            return MapCollections.k(this, obj);
        }

        /**
         * Adds up key hash XOR value hash at each position, with nulls counted as 0, following the
         * hashCode rule for a set of entries.
         */
        @Override
        public int hashCode() {
            int keyHash;
            int valueHash;
            int hash = 0;
            for (int index = MapCollections.this.d() - 1; index >= 0; index--) {
                Object key = MapCollections.this.b(index, 0);
                Object value = MapCollections.this.b(index, 1);
                if (key == null) {
                    keyHash = 0;
                } else {
                    keyHash = key.hashCode();
                }
                valueHash = 0;
                if (value != null) {
                    valueHash = value.hashCode();
                }
                hash += keyHash ^ valueHash;
            }
            return hash;
        }

        @Override
        public boolean isEmpty() {
            return MapCollections.this.d() == 0;
        }

        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return new MapIterator();
        }

        @Override
        public boolean remove(Object obj) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int size() {
            return MapCollections.this.d();
        }

        @Override
        public Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        @Override
        public <T> T[] toArray(T[] array) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * A value view: lookups go through f, reads pass column 1 to b and removals go through h. add
     * and addAll throw UnsupportedOperationException.
     */
    final class ValuesCollection implements Collection<V> {
        ValuesCollection() {
        }

        @Override
        public boolean add(V v) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            MapCollections.this.a();
        }

        @Override
        public boolean contains(Object obj) {
            return MapCollections.this.f(obj) >= 0;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                if (!contains(it.next())) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean isEmpty() {
            return MapCollections.this.d() == 0;
        }

        @Override
        public Iterator<V> iterator() {
            return new ArrayIterator(1);
        }

        @Override
        public boolean remove(Object obj) {
            int index = MapCollections.this.f(obj);
            if (index >= 0) {
                MapCollections.this.h(index);
                return true;
            }
            return false;
        }

        /**
         * Scans the positions and calls h on each one whose column 1 item the collection contains.
         * After a removal, index and size both drop by one, so the same position is checked again.
         * Example: size 3 with a match at 0 sends index to -1 and then back to 0, with size now 2.
         * Returns true if h was called at all.
         */
        @Override
        public boolean removeAll(Collection<?> collection) {
            int size = MapCollections.this.d();
            int index = 0;
            boolean changed = false;
            while (index < size) {
                if (collection.contains(MapCollections.this.b(index, 1))) {
                    MapCollections.this.h(index);
                    index--;
                    size--;
                    changed = true;
                }
                index++;
            }
            return changed;
        }

        /**
         * Does the same walk as removeAll with the test reversed, removing positions whose item
         * the collection does not contain.
         */
        @Override
        public boolean retainAll(Collection<?> collection) {
            int size = MapCollections.this.d();
            int index = 0;
            boolean changed = false;
            while (index < size) {
                if (!collection.contains(MapCollections.this.b(index, 1))) {
                    MapCollections.this.h(index);
                    index--;
                    size--;
                    changed = true;
                }
                index++;
            }
            return changed;
        }

        @Override
        public int size() {
            return MapCollections.this.d();
        }

        @Override
        public Object[] toArray() {
            return MapCollections.this.q(1);
        }

        @Override
        public <T> T[] toArray(T[] array) {
            return MapCollections.this.r(array, 1);
        }
    }

    MapCollections() {
    }

    protected abstract void a();

    protected abstract Object b(int index, int column);

    protected abstract Map<K, V> c();

    protected abstract int e(Object obj);

    protected abstract int f(Object obj);

    protected abstract void g(K k, V v);

    protected abstract void h(int index);

    protected abstract V i(int index, V v);

    protected abstract int d();

    /**
     * Creates the entry view on the first call and caches it in a. m and n do the same for the key
     * view in b and the value view in c.
     */
    public Set<Map.Entry<K, V>> l() {
        if (this.a == null) {
            this.a = new EntrySet();
        }
        return this.a;
    }

    public Set<K> m() {
        if (this.b == null) {
            this.b = new KeySet();
        }
        return this.b;
    }

    public Collection<V> n() {
        if (this.c == null) {
            this.c = new ValuesCollection();
        }
        return this.c;
    }

    /**
     * Copies the column items for positions 0 through d() - 1 into a new Object array of exactly
     * that size. An empty store gives an empty array.
     */
    public Object[] q(int column) {
        int size = d();
        Object[] result = new Object[size];
        for (int i = 0; i < size; i++) {
            result[i] = b(i, column);
        }
        return result;
    }

    /**
     * Fills the caller's array when it is long enough. Otherwise it fills a new array sized d()
     * with the same component type, made by reflection so the result keeps the caller's runtime
     * array type.
     */
    public <T> T[] r(T[] array, int column) {
        int size = d();
        if (array.length < size) {
            array = (T[]) ((Object[]) Array.newInstance(array.getClass().getComponentType(), size));
        }
        for (int i = 0; i < size; i++) {
            array[i] = (T) b(i, column);
        }
        // When the array is longer than needed, only the slot right after the last item is set to
        // null, as Collection.toArray requires. Example: length 5 with size 3 nulls index 3 and
        // leaves index 4 alone.
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }
}
