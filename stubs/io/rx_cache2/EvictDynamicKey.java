// Stands in for RxCache 2 (io.rx_cache2), which no registry serves: true drops what is cached under
// the call's dynamic key (all its groups) before the call.
package io.rx_cache2;

public class EvictDynamicKey {

    private final boolean evict;

    public EvictDynamicKey(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
