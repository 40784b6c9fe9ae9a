/*
 * Fixed-size cache that drops the least recently used entry. get and put are synchronized on the
 * cache.
 */
package obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Easy LRU cache using LinkedHashMap.
 */
class LruCache2<K,V> {

    int maxSize;
    private LinkedHashMap<K, V> map;

    public LruCache2(int maxSize) {
        this.maxSize = maxSize;

        //noinspection MagicConstant
        this.map = new LinkedHashMap<K, V>(maxSize * 4 / 3 + 1, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // Runs after each put. Because access order is true, get also refreshes an entry,
                // so the eldest entry is the least recently used one.
                return size() > LruCache2.this.maxSize;
            }
        };
    }

    public synchronized V get(final K key) {
        return this.map.get(key);
    }

    public synchronized void put(final K key, final V value) {
        this.map.put(key, value);
    }
}
