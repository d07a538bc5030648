/*
 * Stores values by key and decodes them back on read. Once reset has created byteStore, values are
 * kept there as encoded byte arrays; before that, put goes to the base store and get reads
 * storeMap. Decoded results are kept in objectCache so repeated gets skip decoding, and put drops
 * the cached entry so the next get decodes the new bytes.
 */
package app.anr.monitor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SerializedStore extends StoreBase {
    /**
     * Null until reset is called; while null, put and get use the base store's storage instead.
     */
    public HashMap<String, byte[]> byteStore = null;
    public HashMap<String, Object> objectCache = new HashMap<>();
    public StreamDecoder decoder = new StreamDecoder();

    public void reset() {
        // Only byteStore is replaced, so values already decoded into objectCache stay cached.
        this.byteStore = new HashMap<>();
    }

    @Override
    public <T> void put(String key, T value) {
        if (this.byteStore != null) {
            if (key == null) {
                throw new IllegalArgumentException("put key can not is null");
            } else if (value == null) {
                throw new IllegalArgumentException("put value can not is null");
            } else if (value instanceof Set) {
                throw new IllegalArgumentException("can not support Set");
            } else {
                // Encoding uses the store's version so get can decode with the same setting, and
                // the encoded bytes pass through ByteWrapper.wrap before being stored.
                StreamEncoder stream = new StreamEncoder();
                stream.setVersion(version);
                stream.write(value, 0);
                byte[] buff = ByteWrapper.wrap(stream.toByteArray());
                this.byteStore.put(key, buff);
                this.objectCache.remove(key);
                return;
            }
        }
        super.put(key, value);
    }

    public final <T> T get(String key, T defaultValue) throws StoreException {
        byte[] buffer;
        if (this.byteStore != null) {
            if (!this.byteStore.containsKey(key)) {
                // A missing key returns null, not defaultValue; defaultValue is only handed to the
                // decoder.
                return null;
            } else if (this.objectCache.containsKey(key)) {
                return (T) this.objectCache.get(key);
            } else {
                buffer = this.byteStore.get(key);
                try {
                    decoder.setBuffer(buffer);
                    decoder.setVersion(version);
                    T value = (T) decoder.read(defaultValue, 0, true);
                    // Null results are not cached here, so a later get decodes again, while the
                    // storeMap branch below caches even a null result.
                    if (value != null) {
                        this.objectCache.put(key, value);
                    }
                    return value;
                } catch (Exception e) {
                    // Any failure while decoding surfaces as a StoreException wrapping the cause.
                    throw new StoreException(e);
                }
            }
        } else if (!storeMap.containsKey(key)) {
            return null;
        } else {
            if (this.objectCache.containsKey(key)) {
                return (T) this.objectCache.get(key);
            }
            HashMap map = storeMap.get(key);

            buffer = new byte[]{};
            // Each storeMap entry is itself a map; only the value of its first entry in iteration
            // order is decoded, and an empty inner map leaves an empty buffer.
            Iterator iterator = map.entrySet().iterator();

            if (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                entry.getKey();
                buffer = (byte[]) entry.getValue();
            }

            try {
                decoder.setBuffer(buffer);
                decoder.setVersion(version);
                T value = (T) decoder.read(defaultValue, 0, true);
                this.objectCache.put(key, value);
                return value;
            } catch (Exception e) {
                throw new StoreException(e);
            }
        }
    }

}
