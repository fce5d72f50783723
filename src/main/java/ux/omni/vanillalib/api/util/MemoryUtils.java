/*
 * Allocates direct buffers in the platform's byte order and appends one buffer's written bytes to
 * another.
 */
package ux.omni.vanillalib.api.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MemoryUtils {

    public static ByteBuffer allocate(int capacity){
        return ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
    }

    public static void copyMemory(ByteBuffer src, ByteBuffer dst){
        // Flip makes src readable from index zero up to its old position, so put copies exactly
        // the bytes written so far.
        src.flip();
        dst.put(src);
    }
}
