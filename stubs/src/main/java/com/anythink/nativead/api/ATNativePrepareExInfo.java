// Stand-in for the ad-network SDK: which views of a self-rendered ad take clicks and close it.
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareExInfo {
    private List<View> clickViews = new ArrayList<>();
    private View closeView;

    public void setClickViewList(List<View> clickViews) { this.clickViews = clickViews; }
    public List<View> getClickViewList() { return clickViews; }
    public void setCloseView(View closeView) { this.closeView = closeView; }
    public View getCloseView() { return closeView; }
}
