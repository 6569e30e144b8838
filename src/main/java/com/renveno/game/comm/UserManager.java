/*
 * Stores the logged-in user as one JSON string under key user in the private user preferences of
 * SApplication's instance; having that key is what logged in means. Preferences are looked up on
 * every call, so SApplication.onCreate must have run first.
 */
package com.renveno.game.comm;

import android.content.Context;
import android.content.SharedPreferences;

import com.renveno.game.app.SApplication;
import com.renveno.game.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {
  private static final UserManager instance = new UserManager();

  public static UserManager getInstance() {
    return instance;
  }

  private SharedPreferences preferences() {
    return SApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
  }

  public boolean isUserLogined() {
    return preferences().contains("user");
  }

  public UserInfo getUserInfo() {
    try {
      // With no saved user this parses {}, so UserInfo getters see absent fields.
      return new UserInfo(new JSONObject(preferences().getString("user", "{}")));
    } catch (JSONException e) {
      // Stored text that is not valid JSON surfaces as an unchecked exception.
      throw new IllegalStateException(e);
    }
  }

  public void saveUser(JSONObject user) {
    preferences().edit().putString("user", user.toString()).apply();
  }
}
