/*
 * Two-outcome callback; OthersModelImpl calls exactly one of them per token login.
 */
package com.renveno.game.event;

public interface IConfigListener {
  void Error();

  void Success();
}
