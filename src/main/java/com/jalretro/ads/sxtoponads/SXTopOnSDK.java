/*
 * Holds the process-wide singleton that links the plugin SDK to the AnyThink SDK. It registers
 * itself as the SDK and user-agreement handler and keeps the ad units that wait for
 * initialization. ActivityOnCreate reads the stored consent and either initializes and shows a
 * splash ad at once, or goes through onAgreeUserAgreement, which saves consent and initializes.
 * After ATSDK.init, IsPermission turns true and every registered unit gets PermissinLoad.
 */
package com.jalretro.ads.sxtoponads;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.jalretro.sxpluginsdk.ISXUserAgreement;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SXTopOnSDK implements SXInterfaceSDK, ISXUserAgreement {
  /**
   * Keyed by pluginAdId; adding a unit under an existing id replaces the earlier one.
   */
  private Map<String, SXPermission> adsMap;
  public final static int SDKID = 220;
  private boolean initialized;
  /**
   * -1 when unknown, 1 when agreed; kept in preferences under "user_consent_status".
   */
  private static int consentStatus = -1;
  public static SXTopOnSDK m_Instance;
  private SplashAdController splashAd;
  private String splashId;

    private SXTopOnSDK() {

    }

    public static void ActivityOnCreate() {
        SharedPreferences sharedPreferences = SXPluginSDK.GetActivity().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        consentStatus = sharedPreferences.getInt("user_consent_status", -1);
        // First launch: the stored value is -1, so onAgreeUserAgreement saves 1 and initializes
        // with no splash. On later launches the value 1 leads to init plus the splash.
        if (consentStatus == 1) {
          SXTopOnSDK.SP().initAdSdk();
          SXTopOnSDK.SP().showSplash();
        } else {
          SXTopOnSDK.SP().onAgreeUserAgreement();
        }
      }

      public static void ApplicationOnCreate() {
        Context context = SXPluginSDK.GetApplication();
        // On Android 9 and later, processes cannot share one WebView data directory, so a non-main
        // process gets a suffix named after the process.
        if (Build.VERSION.SDK_INT >= 28) {// Android 9.0+
          String processName = Application.getProcessName();
          String packageName = context.getPackageName();
          if (!packageName.equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
          }
        }

        // Builds the singleton at app start so its registrations exist before any activity code
        // runs.
        SXTopOnSDK.SP();
      }

      public static SXTopOnSDK SP() {
        if (null == SXTopOnSDK.m_Instance) {
          SXTopOnSDK.m_Instance = new SXTopOnSDK();
          SXTopOnSDK.m_Instance.initialize();
        }

        return SXTopOnSDK.m_Instance;
      }

    private void initialize() {
        this.regsiterSXInterfaceSDK();
        SXPluginSDK.RegisterISXUserAgreement(this);
        this.adsMap = new HashMap<>();
    }

    private void initAdSdk() {
        ApplicationInfo appInfo = SXPluginSDK.GetAppInfo();
        // Read from manifest meta-data; a missing splash id leaves splashId null and showSplash
        // does nothing.
        String appId = appInfo.metaData.getString("TopOnADS_App_ID");
        String appKey = appInfo.metaData.getString("TopOnADS_App_KEY");
         this.splashId = appInfo.metaData.getString("TopOnADS_Splash_ID");
        ATSDK.init(SXPluginSDK.GetApplication(), appId, appKey);
        // Set before notifying the units, so each PermissinLoad's call to Create sees IsPermission
        // true and builds the ad instead of deferring again.
        this.initialized = true;

          // 已经初始化成功
            Log.i("SXADS", "Tonon ATSDK Init!!!");
            Iterator<Map.Entry<String, SXPermission>> iter = this.adsMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, SXPermission> entry = iter.next();
                SXPermission permission = entry.getValue();
                permission.PermissinLoad();
            }
          }

      private void showSplash() {
        if (splashId != null) {
          splashAd = new SplashAdController();
          splashAd.loadSplashAd(splashId);
        }
      }

    public void AddAds(String pluginAdId, SXPermission permission) {
        this.adsMap.put(pluginAdId, permission);
    }

    /**
     * 接口实现
     */
    @Override
    public Integer GetSDKID() {
        return SDKID;
    }

    @Override
    public boolean IsPermission() {
        return this.initialized;
    }

    @Override
    public void onAgreeUserAgreement()  {
      // Acts only while consent is unknown, so an agreement after consent is stored neither writes
      // again nor re-initializes; commit writes synchronously.
      if (consentStatus == -1) {
        SharedPreferences sharedPreferences = SXPluginSDK.GetActivity().getSharedPreferences("SharedPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("user_consent_status", 1);
        editor.commit();
        consentStatus = 1;
        SXTopOnSDK.SP().initAdSdk();
      }
    }



    @Override
    public void regsiterSXInterfaceSDK() {
        SXPluginSDK.RegisterSXInterfaceSDK(this);
    }

    @Override
    public void removeSXInterfaceSDK() {
        SXPluginSDK.RemoveSXInterfaceSDK(this.GetSDKID());
    }
}
