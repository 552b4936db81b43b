// Stand-in for the host's plug-in SDK: how the host drives an ad class it created by name.
package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

public interface SXInterfaceADS {
    void Init(String adId, String placeId);
    Integer GetSDKID();
    void SetBannerSize(int size);
    void SetBannerSize(int width, int height);
    void SetBannerPos(int positionCode);
    void SetBannerPos(int x, int y);
    void ForceUpdatePosition(int x, int y);
    void SetOtherParam(JSONObject param);
    void Create();
    boolean IsCreated();
    void LoadAds();
    boolean AdsIsReady();
    void ShowAds();
    void HideAds();
    void Destory();
}
