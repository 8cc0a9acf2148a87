package factory;

/**
 * Makes a T from the given parameters (ExecutorPools' executor factory builds its thread pool
 * this way).
 */
public interface Factory<T> {
    T create(Object[] params);
}
