// Stand-in for the ad-network SDK: which placement an ad event came from.
package com.anythink.core.api;

public class ATAdInfo {
    public final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() { return "ATAdInfo{" + placementId + "}"; }
}
