/*
 * A static in-process event bus: subscribe records an owner, an event class and a consumer, and
 * post hands each event synchronously, on the calling thread, to every subscription whose class
 * accepts it, subclasses included.
 */
package com.comm.lib.comm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Posts reach the subscribers of their type until the owner unsubscribes. */
public class KRxBus {
  private record Subscription(Object owner, Class<?> type, Consumer<Object> consumer) {
  }

  /**
   * Copy-on-write, so a consumer may subscribe or unsubscribe during post; that post keeps seeing
   * the list as it was when its loop began.
   */
  private static final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

  @SuppressWarnings("unchecked")
  public static <T> void subscribe(Object owner, Class<T> type, Consumer<T> consumer) {
    subscriptions.add(new Subscription(owner, type, (Consumer<Object>) consumer));
  }

  public static void unsubscribe(Object owner) {
    // Owners match by identity, so equal but distinct objects keep their subscriptions.
    subscriptions.removeIf(subscription -> subscription.owner == owner);
  }

  public static void post(Object event) {
    for (Subscription subscription : subscriptions) {
      if (subscription.type.isInstance(event)) {
        subscription.consumer.accept(event);
      }
    }
  }
}
