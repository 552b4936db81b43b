// Stand-in for the ad-network SDK: extra facts handed with a splash dismiss (none here).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
