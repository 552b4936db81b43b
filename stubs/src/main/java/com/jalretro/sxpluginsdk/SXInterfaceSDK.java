// Stand-in for the host's plug-in SDK: what an ad SDK plug-in registers with the host.
package com.jalretro.sxpluginsdk;

public interface SXInterfaceSDK {
    Integer GetSDKID();
    boolean IsPermission();
    void regsiterSXInterfaceSDK();
    void removeSXInterfaceSDK();
}
