package com.zalmevik.hitv.util;

/**
 * Contract for objects that serialize themselves to a byte array and restore from one.
 */
public interface Bytable {
    
    /**
     * to be overrided to produce byte array for this object.
     * @return byte array for this object.
     */
    byte[] toBytes();
    
    /**
     * to be overrided to recover byte array to the object.
     * @param dataBuf byte array to be recovered
     */
    void fromBytes(byte[] dataBuf);
    
    /**
     * get the size of the byte array of this object produced after call <link>toBytes<link>.</br>
     * NOTE: this method must return the exact size it generates.
     * @return the size of the byte array produced after call <link>toBytes<link>.
     */
    int sizeOf();
}
