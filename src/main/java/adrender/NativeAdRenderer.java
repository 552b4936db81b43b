/*
 * Copies a native ad's title, description and call-to-action text into three TextViews of a
 * self-render layout that is already inflated. It then gives the prepare info those same three
 * views as click targets and the layout's close view as the close control. It keeps no state.
 */
package adrender;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.jalretro.ads.sxtoponads.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a self-rendered native ad's material into R.layout.layout_native_self and tells the
 * prepare info which views take clicks and which one closes the ad.
 */
public class NativeAdRenderer {
    public static void bindMaterial(Activity activity, ATNativeMaterial material, View selfRenderView,
                                    ATNativePrepareExInfo prepareExInfo) {
        // Each lookup gives null when the layout lacks that id, and the setText below then throws
        // a NullPointerException.
        TextView titleView = selfRenderView.findViewById(R.id.native_ad_title);
        TextView descView = selfRenderView.findViewById(R.id.native_ad_desc);
        TextView ctaView = selfRenderView.findViewById(R.id.native_ad_install_btn);

        titleView.setText(material.getTitle());
        descView.setText(material.getDescriptionText());
        ctaView.setText(material.getCallToActionText());

        // The close view is left off this list and handed over on its own line below.
        List<View> clickViews = new ArrayList<View>();
        clickViews.add(titleView);
        clickViews.add(descView);
        clickViews.add(ctaView);
        prepareExInfo.setClickViewList(clickViews);
        prepareExInfo.setCloseView(selfRenderView.findViewById(R.id.native_ad_close));
    }
}
