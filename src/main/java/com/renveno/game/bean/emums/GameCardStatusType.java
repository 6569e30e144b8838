/*
 * Member card states parsed by name from the user JSON; NONE is the default when absent.
 */
package com.renveno.game.bean.emums;

public enum GameCardStatusType {
  NONE, USERED
}
