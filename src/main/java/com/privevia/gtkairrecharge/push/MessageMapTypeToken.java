/*
 * Gson type token for deserialising JSON into a Map<String, String>.
 */
package com.privevia.gtkairrecharge.push;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MessageMapTypeToken extends TypeToken<Map<String, String>> {
}
