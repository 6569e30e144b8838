/*
 * Payload-free bus event; the bus test expects it to select tab 0.
 */
package com.renveno.game.bean.rxbus;

public class MainTabRefreshEvent {
}
