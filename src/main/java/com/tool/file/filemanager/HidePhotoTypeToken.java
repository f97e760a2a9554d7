/*
 * Gson type token for a map with string keys and string values.
 */
package com.tool.file.filemanager;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HidePhotoTypeToken extends TypeToken<HashMap<String, String>> {
}
