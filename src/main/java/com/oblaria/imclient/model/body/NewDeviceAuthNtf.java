package com.oblaria.imclient.model.body;

/**
 * 新设备授权通知
 */
public class NewDeviceAuthNtf {
}
