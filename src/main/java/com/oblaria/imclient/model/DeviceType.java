/*
 * Enumerates client device kinds, each tied to a byte code, and maps a code back to its constant.
 */
package com.oblaria.imclient.model;

/**
 * 客户端 设备类型
 */
public enum DeviceType {
    /**
     * pc端
     */
    PC(((byte) 1)),

    /**
     * android手机端
     */
    ANDROID((byte) 2),

    /**
     * ios手机端
     */
    IOS((byte) 3),

    /**
     * 网页端
     */
    H5((byte) 4);

    DeviceType(Byte value) {
        this.value = value;
    }

    /**
     * Linear scan with equals; an unknown or null code returns null.
     */
    public static DeviceType from(Byte value) {
        for (DeviceType anEnum : values()) {
            if (anEnum.value.equals(value)) {
                return anEnum;
            }
        }
        return null;
    }

    Byte value;

    public Byte getValue() {
        return value;
    }

    public void setValue(Byte value) {
        this.value = value;
    }
}
