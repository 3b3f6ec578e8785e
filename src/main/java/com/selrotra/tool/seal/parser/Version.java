package com.selrotra.tool.seal.parser;

/**
 * 电子签章数据版本
 */
public enum Version {
    /**
     * GM/T 0031-2014
     */
    V1,
    /**
     * GB/T 38540
     */
    V4,
    /**
     * PKCS#7
     */
    V7
}
