/*
 * Application base whose static dataSDK holds the latest SDK launch data that BaseActivity
 * received.
 */
package com.comm.lib.app;

import android.app.Application;

import com.comm.lib.bean.SDKDataBean;

public class BaseApplication extends Application {
  public static SDKDataBean dataSDK;
}
