/*
 * Feeds QiyuServiceManager with the current user's profile, an app notification icon and a toast
 * helper. getUserInfo returns a map holding userId and data. The data entry is a JSON array string
 * of key, label and value objects: keys and labels come from string resources, and values come
 * from LoginInfoManager and DeviceUtils. Logged-in users get name, ID, level and VIP entries, plus
 * phone and avatar when present. Visitors get only a guest name and their visitor ID. Both then
 * get channel, app ID, version, device and OS entries.
 */
package app.calrovel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.config.DataConfiguration;
import com.solrino.im.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.live.thirdplatform.qiyu.QiyuServiceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementation of Qiyu UserInfoProvider for Audio app
 *
 * <p>Provides user information to Qiyu chat service
 */
public class QiyuUserInfoProvider implements QiyuServiceManager.UserInfoProvider {

  private static final String TAG = "AudioQiyuUserInfoProvider";
  private final Context appContext;

  public QiyuUserInfoProvider(Context context) {
    // Keeps the application context rather than the one passed in, so a passed Activity is not
    // retained. A null context throws here.
    this.appContext = context.getApplicationContext();
  }

  @Override
  public int getNotificationIconId() {
    // The icon comes from the com.solrino.im R class, while every string below is read from the
    // com.solrino.kilaaudio R class.
    return R.drawable.icon_app;
  }

  @Override
  public Object getUserInfo() {
    Log.d(TAG, "getUserInfo() called");
    Map<String, Object> map = new HashMap<>();

    // Get user info from DataLogin
    DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
    Log.d(TAG, "dataLogin: " + (dataLogin != null ? "not null" : "null"));

    // The visitor ID is set first as the fallback userId. The logged-in branch later overwrites
    // the same HashMap key with dataLogin.getUid(), so the map holds exactly one userId.
    String uid = String.valueOf(LoginInfoManager.getInstance().getVisitorUserID());
    map.put("userId", uid);

    // Entries are appended in a fixed order and appear in that order. An exception inside the
    // outer try stops further appends but keeps the entries already added.
    JSONArray array = new JSONArray();
    try {
      if (dataLogin != null) {
        // Logged in user
        map.put("userId", dataLogin.getUid());

        // Real name
        JSONObject real_name = new JSONObject();
        real_name.put("key", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_real_name_key));
        real_name.put("label", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_real_name));
        real_name.put("value", dataLogin.getNickname());
        array.put(real_name);

        // Nick name
        JSONObject nick_name = new JSONObject();
        nick_name.put("key", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_nick_name_key));
        nick_name.put("label", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_nick_name));
        nick_name.put("value", dataLogin.getNickname());
        array.put(nick_name);

        // User ID
        JSONObject user_id = new JSONObject();
        user_id.put("key", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_user_id_key));
        user_id.put("label", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_user_id));
        user_id.put("value", dataLogin.getUid());
        array.put(user_id);

        // User Level
        try {
          int userLevel = LoginInfoManager.getInstance().getLevel();
          JSONObject level = new JSONObject();
          level.put("key", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_user_level_key));
          level.put("label", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_user_level));
          level.put("value", String.valueOf(userLevel));
          array.put(level);
        } catch (Exception e) {
          Log.w(TAG, "Failed to get user level", e);
        }

        // VIP Status
        try {
          // The VIP value is 11 when the user level reaches the configured high level, and 0
          // otherwise; with no configuration the threshold is 70. For example, level 70 without
          // configuration gives "11" and level 69 gives "0". Level 75 against a configured high
          // level of 80 gives "0".
          int vipLevel = 0;
          DataConfiguration configuration =
              LoginInfoManager.getInstance().getDataConfiguration();
          if (configuration != null) {
            int highLevel = configuration.getHighLevel();
            int userLevel = LoginInfoManager.getInstance().getLevel();
            vipLevel = userLevel >= highLevel ? 11 : 0;
          } else {
            // Fallback logic
            int userLevel = LoginInfoManager.getInstance().getLevel();
            vipLevel = userLevel >= 70 ? 11 : 0;
          }

          JSONObject vip = new JSONObject();
          vip.put("key", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_vip_level_key));
          vip.put("label", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_vip_level));
          vip.put("value", String.valueOf(vipLevel));
          array.put(vip);
        } catch (Exception e) {
          Log.w(TAG, "Failed to get VIP level", e);
        }

        // Mobile
        if (!TextUtils.isEmpty(dataLogin.getCellphone())) {
          JSONObject mobile = new JSONObject();
          mobile.put("key", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_mobile_phone_key));
          mobile.put("label", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_mobile_phone));
          mobile.put("value", dataLogin.getCellphone());
          array.put(mobile);
        }

        // Avatar
        if (dataLogin.getHeadPortraitUrl() != null
            && !TextUtils.isEmpty(dataLogin.getHeadPortraitUrl())) {
          JSONObject avatar = new JSONObject();
          avatar.put("key", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_avatar_key));
          avatar.put("label", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_avatar));
          avatar.put("value", dataLogin.getHeadPortraitUrl());
          array.put(avatar);
        }

      } else {
        // Not logged in user
        JSONObject real_name = new JSONObject();
        real_name.put("key", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_real_name_key));
        real_name.put("label", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_real_name));
        real_name.put(
            "value",
            appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_guest_prefix)
                + LoginInfoManager.getInstance().getVisitorUserID());
        array.put(real_name);

        JSONObject user_id = new JSONObject();
        user_id.put("key", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_user_id_key));
        user_id.put("label", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_user_id));
        user_id.put("value", uid);
        array.put(user_id);
      }

      // Channel
      JSONObject channel = new JSONObject();
      channel.put("key", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_channel_key));
      channel.put("label", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_channel));
      channel.put("value", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_channel_value));
      array.put(channel);

      // App ID
      JSONObject appid = new JSONObject();
      appid.put("key", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_appid_key));
      appid.put("label", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_appid));
      appid.put("value", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_app_id_value));
      array.put(appid);

      // App Version
      JSONObject app_version = new JSONObject();
      app_version.put("key", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_app_version_key));
      app_version.put("label", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_app_version));
      app_version.put("value", DeviceUtils.getVersionName(appContext));
      array.put(app_version);

      // Device Model
      JSONObject device_model = new JSONObject();
      device_model.put("key", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_device_model_key));
      device_model.put("label", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_device_model));
      device_model.put("value", DeviceUtils.getBrand() + " " + DeviceUtils.getModel());
      array.put(device_model);

      // OS Version
      JSONObject os_version = new JSONObject();
      os_version.put("key", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_os_version_key));
      os_version.put("label", appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_os_version));
      os_version.put(
          "value",
          appContext.getString(com.solrino.kilaaudio.R.string.audio_qiyu_android_prefix)
              + " "
              + DeviceUtils.getOsVersion());
      array.put(os_version);

    } catch (Exception e) {
      Log.w(TAG, "Failed to build user data JSON", e);
    }

    // data holds the array's JSON text, not the JSONArray itself; if nothing was added, it is
    // "[]".
    map.put("data", array.toString());
    // fastjson serialises the whole map only for this info log line; the returned map is not
    // changed.
    Log.i(TAG, "User info map: " + JSON.toJSONString(map));
    return map;
  }

  @Override
  public void showToast(String toast) {
    // Nothing is shown when there is no context. Errors from Toast, such as a call from a thread
    // without a Looper, are caught and logged instead of propagating.
    if (appContext != null) {
      try {
        Toast.makeText(appContext, toast, Toast.LENGTH_SHORT).show();
      } catch (Exception e) {
        Log.e(TAG, "Failed to show toast", e);
      }
    }
  }
}
