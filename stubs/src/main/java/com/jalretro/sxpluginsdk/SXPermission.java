// Stand-in for the host's plug-in SDK: an ad whose creation waits for the ad SDK's permission.
package com.jalretro.sxpluginsdk;

public interface SXPermission {
    void PermissinLoad();
}
