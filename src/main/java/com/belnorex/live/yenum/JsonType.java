/*
 * Labels a string as a JSON object, a JSON array, or not JSON at all.
 */
package com.belnorex.live.yenum;

public enum JsonType {

	JSON_TYPE_OBJECT, /** JSONObject类型 */
	JSON_TYPE_ARRAY, /** JSONArray类型 */
	JSON_TYPE_ERROR, /** 不是JSON格式的字符串 */
}
