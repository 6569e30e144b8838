/*
 * Wraps every method carrying @LoginVerify and checks the clicked view's id against the
 * annotation's list before letting the call through.
 */
package com.renveno.game.bean.aop;

import android.app.Activity;
import android.view.View;

import com.renveno.game.comm.UserManager;
import com.renveno.game.view.activity.user.LoginActivity;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/** Woven at build time: a logged-out tap on an id that @LoginVerify lists opens LoginActivity instead. */
@Aspect
public class LoginVerifyAspect {
  @Around("execution(* *(..)) && @annotation(loginVerify)")
  public Object verify(ProceedingJoinPoint point, LoginVerify loginVerify) throws Throwable {
    // The woven method's first argument must be a View, and it must run on an Activity, or the
    // casts here and below throw.
    int id = ((View) point.getArgs()[0]).getId();
    for (int verifiedId : loginVerify.value()) {
      if (verifiedId == id && !UserManager.getInstance().isUserLogined()) {
        LoginActivity.enter((Activity) point.getThis(), true);
        return null;
      }
    }
    // Unlisted ids, or any id with a logged-in user, run the original method and return its
    // result.
    return point.proceed();
  }
}
