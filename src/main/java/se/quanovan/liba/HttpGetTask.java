/*
 * Runs one HTTP GET on a background thread and hands the outcome to a listener on the UI thread.
 * onPreExecute shows a progress dialog built from the title and message set beforehand.
 * doInBackground appends the first execute argument to the service URI and reads the body.
 * onPostExecute dismisses the dialog and calls the listener with the response, its status and the
 * body. The response is kept in a field between these steps, so each instance serves a single
 * request.
 */
package se.quanovan.liba;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpGetTask extends AsyncTask<String, Void, String> {
	private HttpGetTaskListener httpGetTaskListener;
	private HttpResponse httpResponse;
	private String service_uri = null, token = null;
	private ProgressDialog dialog;
	private Activity activity;
	private String dialogMessage = "";
	private String dialogTitle = "";

	private HttpGetTask() {

	}

	public HttpGetTask(String service_uri, HttpGetTaskListener postGetter, Activity activity) {
		this.service_uri = service_uri;
		this.httpGetTaskListener = postGetter;
		this.activity = activity;
	}

	public HttpGetTaskListener getHttpGetTaskListener() {
		return httpGetTaskListener;
	}

	public String getService_uri() {
		return service_uri;
	}

	public void setDialogMessage(String dialogMessage) {
		this.dialogMessage = dialogMessage;
	}

	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}

	public void setHttpGetTaskListener(HttpGetTaskListener postGetter) {
		this.httpGetTaskListener = postGetter;
	}

	public void setService_uri(String service_uri) {
		this.service_uri = service_uri;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	protected String doInBackground(String... argument) {
		String answer = null;

		try {
			// Only '>' and space are escaped, so "a b>c" becomes "a%20b%3Ec". A missing argument
			// or any failure below leaves answer null.
			String url = argument[0].replace(">", "%3E");
			url = url.replace(" ", "%20");
			HttpGet httpGetRequest = new HttpGet(service_uri + "/" + url);
			httpGetRequest.setHeader("Accept", "application/json");
			httpGetRequest.setHeader("Content-type", "application/json");
			// Add token if present
			if (token != null) {
				// The token is sent as the header value exactly as given, so any scheme prefix
				// must already be part of it.
				httpGetRequest.setHeader("Authorization", token);
			}
			DefaultHttpClient client = new DefaultHttpClient();
			httpResponse = client.execute(httpGetRequest);

			// A charset declared by the response takes precedence; UTF-8 applies only when the
			// response names none.
			answer = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");

		}
		catch (Exception e)
		{

		}
		return answer;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		dialog.dismiss();	
		try {
			// If no response was received, httpResponse is null and the listener gets status 0.
			int statusCode = httpResponse == null ? 0 : httpResponse.getStatusLine().getStatusCode();
			httpGetTaskListener.onAfterHttpGet(httpResponse, statusCode, result);
		}
		catch (Exception e) {

		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		dialog = ProgressDialog.show(activity, dialogTitle, dialogMessage, true);
		dialog.show();

	}
}
