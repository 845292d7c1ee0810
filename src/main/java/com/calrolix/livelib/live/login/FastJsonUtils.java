package com.calrolix.livelib.live.login;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Objects to bytes and back with Java serialization, for the MMKV caches; the objects must be
 * Serializable. Bytes that do not read back (or null) give null.
 */
public class FastJsonUtils {

    public static byte[] objectToByte(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytes.toByteArray();
    }

    @SuppressWarnings("unchecked")
    public static <T> T byteToObject(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (T) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
