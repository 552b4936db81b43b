// Stand-in for the host's plug-in SDK: a plug-in part that hears the host activity's life cycle.
package com.jalretro.sxpluginsdk;

import android.content.Intent;
import android.content.res.Configuration;

public interface ISXActivity {
    void onActivityStart();
    void onActivityStop();
    void onActivityPause();
    void onActivityResume();
    void onActivityDestroy();
    void onActivityNewIntent(Intent intent);
    boolean onActivityBackPressed();
    void onActivityConfigurationChanged(Configuration newConfig);
    void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void registerSXPluginActivity();
    void removeSXPluginActivity();
}
