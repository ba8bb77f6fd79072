package se.quanovan.liba;

import org.apache.http.HttpResponse;

public interface HttpGetTaskListener {
	/**
	 * Called on the UI thread once the request ends. resultString is null if the body could not
	 * be read; postGet is also null, and statusCode 0, if no response arrived.
	 */
	public void onAfterHttpGet(HttpResponse postGet, int statusCode, String resultString);
}
