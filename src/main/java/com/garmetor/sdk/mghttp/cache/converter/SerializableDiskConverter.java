/*
 * Stores and restores cache entries with Java object serialization. Failures are reported as null
 * on load and false on write instead of being thrown, and both methods close the stream they are
 * given.
 */
package com.garmetor.sdk.mghttp.cache.converter;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * 用 Java 序列化读写磁盘缓存的数据
 */
public class SerializableDiskConverter {

    public Object load(InputStream source) {
        try (ObjectInputStream in = new ObjectInputStream(source)) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public boolean writer(OutputStream sink, Object data) {
        // Non-Serializable data is refused up front, before any stream header is written.
        if (!(data instanceof Serializable)) return false;
        try (ObjectOutputStream out = new ObjectOutputStream(sink)) {
            out.writeObject(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
