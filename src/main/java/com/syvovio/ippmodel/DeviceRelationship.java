package com.syvovio.ippmodel;

public enum DeviceRelationship {
    /**
     * The comments give the three roles as owner, user and guest.
     */
    Owner,//设备拥有者
    User,//设备使用者(如儿女)
    Guest,//设备(电视)访客[亲友]
}
