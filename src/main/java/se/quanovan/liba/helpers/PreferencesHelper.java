/*
 * Reads SharedPreferences values whose keys and defaults are string resource IDs, resolved through
 * the activity given to the constructor. Defaults are resource strings that the boolean and int
 * getters parse, and int settings are also read from the preferences as strings and parsed.
 */
package se.quanovan.liba.helpers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.List;

public class PreferencesHelper {

	private Activity activity;
	private Resources resources;
	private SharedPreferences sharedPreferences;

	public PreferencesHelper(Activity activity, SharedPreferences sharedPreferences) {
		this.activity = activity;
		resources = activity.getResources();
		this.sharedPreferences = sharedPreferences;
	}
	
	/**
	 * Unlike the other getters the key is a literal. The stored value, or the resource default, is
	 * looked up in the values array and the entry at the same index is returned, so both arrays
	 * must be parallel. A value not in the array gives index -1, the resulting array exception is
	 * caught and "" is returned.
	 */
	public String getEntryForValue(String key, 
									int aDefaultValue, 
									int anEntriesArray, 
									int aValueArray) {
		String[] arrayEntries = resources.getStringArray(anEntriesArray);
		String[] arrayValues = resources.getStringArray(aValueArray);
		String defaultValue = activity.getString(aDefaultValue);
		String value = sharedPreferences.getString(key, defaultValue);
		List<String> list = Arrays.asList(arrayValues);
		int index = list.indexOf(value);
		String result = "";
		try {
			result = arrayEntries[index];
		} catch (Exception e) {
			// Ignorera
		}
		return result;
	}
	
	public boolean getPrefsBoolean(int keyId, int defaultValueId) {
		// Any default string other than "true", ignoring case, parses to false.
		boolean defaultValue = new Boolean(activity.getString(defaultValueId)).booleanValue();
		boolean value = sharedPreferences.getBoolean(activity.getString(keyId), defaultValue);
		return value;
	}
	
	public int getPrefsInt(int keyId, int defaultValueId) {
		String defaultValue = activity.getString(defaultValueId);
		// The setting must hold a decimal integer string; otherwise Integer.valueOf throws
		// NumberFormatException, which is not caught here.
		int value = Integer.valueOf(sharedPreferences.getString(activity.getString(keyId), defaultValue)).intValue();
		return value;
	}
	
	/**
	 * Unlike the other getters the default is a literal, not a resource ID.
	 */
	public String getPrefsString(int keyId, String defaultValue) {
		String value = sharedPreferences.getString(activity.getString(keyId), defaultValue);
		return value;
	}
	
}
