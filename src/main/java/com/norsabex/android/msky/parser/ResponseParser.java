/*
 * Reads a JSON response envelope into nested Bundles. parseResponse checks the top-level pret and
 * copies pver and pret. When pret is 1 it also copies pkey, ppid and the parsed presp body;
 * otherwise it copies the perror code and message. parseBody reads perrcode and perrmsg and, when
 * perrcode is 0, uses Gson to deserialize pdata into the class named by responseClass, stored as a
 * Serializable under "data".
 */
package com.norsabex.android.msky.parser;

import android.os.Bundle;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.norsabex.android.msky.app.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {
	/**
	 * json handler object
	 */
	public static Gson gson = new GsonBuilder().create();

	/**
	 * Parses a response envelope.
	 * @param data response text
	 * @param responseClass name of the class the response data is read into
	 * @return the parsed fields; "json_return" is 1 after a successful parse
	 *         and -1 on error, the bundle is empty for empty input
	 */
	public static Bundle parseResponse(String data,String responseClass) {
		int i = 0;
		Bundle result = new Bundle();
		// i is always 0 here, so null or empty text returns an empty Bundle without json_return.
		if (data == null || i >= data.length()) {
			return result;
		}
		try {
			JSONObject jso = new JSONObject(data);
			// isNull is also true for a missing key, so an envelope without pret gets json_return
			// -1.
			if (jso.isNull("pret")) {
				result.putInt("json_return", -1);
				AppLog.logError("parse", "RETURN_CODE does not exist");
				return result;
			} else {
				result.putString("pver", jso.getString("pver"));
				result.putInt("pret", jso.getInt("pret"));
				// Only pret 1 takes the body branch. For example, pret 0 with perror {pcode: 12}
				// yields perror 12 and its pmessage, and json_return is still 1.
				if (1 == result.getInt("pret")) {
					result.putString("pkey", jso.getString("pkey"));
					result.putInt("ppid", jso.getInt("ppid"));

					JSONObject bodyJso = jso.getJSONObject("presp");
					// parseBody returns null for an empty presp, and that null is what gets stored
					// under response_data.
					Bundle body = parseBody(bodyJso, responseClass);
					result.putBundle("response_data", body);

				} else {
					if (!jso.isNull("perror")) {
						JSONObject errorCode = jso.getJSONObject("perror");
						result.putInt("perror", errorCode.getInt("pcode"));
						result.putString("pmessage",
								errorCode.getString("pmessage"));
					}
				}
			}
			result.putInt("json_return", 1);
		} catch (Exception e) {
			result.putInt("json_return", -1);
			AppLog.logError("parse", e.toString());
		}
		return result;
	}

	private static Bundle parseBody(JSONObject bodyJson,String responseClass) {
		// Returns null for a null or empty object, so callers must allow a missing body.
		if (bodyJson == null || bodyJson.length() <= 0) {
			AppLog.logError("ConcreteJsonParse.jsonParametersParse",
					"RESPONSE_PARAMETERS is NULL");
			return null;
		}
		Bundle body = new Bundle();
		try {
			// getInt throws JSONException when perrcode is missing; the catch logs it and the body
			// comes back empty.
			body.putInt("perrcode", bodyJson.getInt("perrcode"));
			if (!bodyJson.isNull("perrmsg")) {
				body.putString("pmessage", bodyJson.getString("perrmsg"));
			}
			if (bodyJson.getInt("perrcode") == 0
					&& !bodyJson.isNull("pdata")) {
				JSONObject data = bodyJson.getJSONObject("pdata");
				// The named class must exist and implement S2cParamInf. A missing class is caught
				// and logged, leaving the body without "data". A class that does not implement it
				// throws ClassCastException out of this method, which parseResponse turns into
				// json_return -1.
				S2cParamInf info = (S2cParamInf) gson.fromJson(data.toString(), Class.forName(responseClass));
				body.putSerializable("data", info);
			} 
		}catch (JSONException e) {
			AppLog.logError("ConcreteJsonParse.jsonParametersParse",
					"JSONException \n" + e.toString());
		} catch (JsonSyntaxException e) {
			AppLog.logError("ConcreteJsonParse.jsonParametersParse",
					"JsonSyntaxException \n" + e.toString());
		} catch (ClassNotFoundException e) {
			AppLog.logError("ConcreteJsonParse.jsonParametersParse",
					"ClassNotFoundException \n" + e.toString());
		}
		return body;
	}
}
