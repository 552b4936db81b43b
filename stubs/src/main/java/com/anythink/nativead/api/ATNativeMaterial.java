// Stand-in for the ad-network SDK: the texts a self-rendered native ad shows.
package com.anythink.nativead.api;

/**
 * This stub holds only three texts, while the SDK's material also gives image URLs such as the
 * icon and main image.
 */
public class ATNativeMaterial {
    private final String title;
    private final String descriptionText;
    private final String callToActionText;

    public ATNativeMaterial(String title, String descriptionText, String callToActionText) {
        this.title = title;
        this.descriptionText = descriptionText;
        this.callToActionText = callToActionText;
    }

    public String getTitle() { return title; }
    public String getDescriptionText() { return descriptionText; }
    public String getCallToActionText() { return callToActionText; }
}
