/*
 * Lazily created singleton: the holder class builds the instance on the first getInstance call,
 * and both the constructor and init have empty bodies.
 */
package com.solrino.kilaaudio.thirdplatform.blockcanary;

public class BlockCanaryManager {
    private static class SingletonHolder {
        private static final BlockCanaryManager INSTANCE = new BlockCanaryManager();

        static BlockCanaryManager getInstance() {
            return INSTANCE;
        }
    }

    public static BlockCanaryManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private BlockCanaryManager() {

    }

    public void init() {
    }
}
