package se.quanovan.liba;

import org.apache.http.HttpResponse;

public interface HttpGetTaskListener {
	/**
	 * Called on the UI thread once a response arrives. resultString is null if the body could not
	 * be read.
	 */
	public void onAfterHttpGet(HttpResponse postGet, int statusCode, String resultString);
}
