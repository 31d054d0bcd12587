/*
 * Callback contract: implementers receive an Android Intent through handleIntent.
 */
package com.fenrenix.push.service;

import android.content.Intent;

public interface IntentHandler {
   void handleIntent(Intent intent);
}
