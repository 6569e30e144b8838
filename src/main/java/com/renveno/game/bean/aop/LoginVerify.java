/*
 * Runtime annotation listing the view ids whose clicks LoginVerifyAspect holds back until the user
 * logs in.
 */
package com.renveno.game.bean.aop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LoginVerify {
  int[] value();
}
