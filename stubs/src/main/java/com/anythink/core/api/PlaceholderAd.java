// Stand-in for the ad-network SDK: the plain placeholder that stands for an ad's creative, with
// one control (close or skip) whose click the caller handles.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlaceholderAd {
    public static FrameLayout create(Context context, String text, String control, View.OnClickListener onControl) {
        FrameLayout ad = new FrameLayout(context);
        ad.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ad.setBackgroundColor(Color.rgb(21, 101, 192));
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        ad.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView button = new TextView(context);
        button.setText(control);
        button.setTextColor(Color.BLACK);
        button.setBackgroundColor(Color.rgb(255, 193, 7));
        button.setOnClickListener(onControl);
        ad.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        return ad;
    }
}
