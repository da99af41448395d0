package com.vallelix.controller.push;

/**
 * Injects dependencies into a FirebaseMessagingService.
 */
public interface FirebaseMessagingService_GeneratedInjector {
  /**
   * Sets the injected fields of an existing service instance, since the platform rather than the
   * graph constructs it.
   */
  void injectFirebaseMessagingService(FirebaseMessagingService firebaseMessagingService);
}
