/*
 * Captures the generic type HashMap<String, String> so Gson can parse error bodies into it.
 */
package com.pingan.network;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class ErrorMapTypeToken extends TypeToken<HashMap<String, String>> {
}
