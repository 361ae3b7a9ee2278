/*
 * Request record linking a device ID to an initiator IppUser, a receiver IppUser and the
 * DeviceRelationship to apply.
 */
package com.syvovio.ippmodel;

/**
 * 添加新设备到家庭时，谁管理这个新设备，这个设备该如何被使用。
 */
public class IPPDeviceRelationsRequest {
    public int mId;

    public IppUser initiator;//发起者

    public IppUser receiver;//接受者

    public int mDeviceID;//设备

    public DeviceRelationship relationship;//设备关系
}
