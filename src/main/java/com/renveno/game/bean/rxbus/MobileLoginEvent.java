/*
 * Payload-free bus event posted by OthersModelImpl once a token login is saved.
 */
package com.renveno.game.bean.rxbus;

public class MobileLoginEvent {
}
