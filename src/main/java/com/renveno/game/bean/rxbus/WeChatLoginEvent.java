/*
 * Bus event carrying the code from a successful WeChat SendAuth response.
 */
package com.renveno.game.bean.rxbus;

public class WeChatLoginEvent {
  public final String code;

  public WeChatLoginEvent(String code) {
    this.code = code;
  }
}
