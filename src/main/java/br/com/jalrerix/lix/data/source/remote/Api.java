/*
 * Wraps Volley so callers can send a POST with a JSON body or a plain GET, and get the outcome
 * through the single ApiCallback given at construction. Both kinds add an Authorization header
 * only when a token is given, use a 60-second timeout with Volley's default retry count and
 * backoff, and go onto the app-wide queue from MyApplication. Success bodies reach the callback as
 * strings together with the endpoint. Failures deliver either the server's error body or a generic
 * message. Results arrive asynchronously, so nothing is available yet when post or get returns.
 */
package br.com.jalrerix.lix.data.source.remote;

import android.util.Log;

import br.com.jalrerix.lix.aplication.MyApplication;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Api {

    public static final String TAG = "API";

    /**
     * Shared by every request this instance issues; erroListener gets no endpoint, so the callback
     * cannot tell which request failed.
     */
    private ApiCallback apiCallback;

    public Api(ApiCallback apiCallback) {
        this.apiCallback = apiCallback;
    }

    /**
     * Endpoint is the full URL as built by Endpoint; the token is used verbatim as the header
     * value, with no scheme prefix added, and null means no header.
     */
    public void post(final String endpoint, final String token, JSONObject jsonObject) {

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                endpoint,
                jsonObject,
                responseListener(endpoint),
                errorListener(endpoint)) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                if (token != null) {
                    headers.put("Authorization", token);
                }
                return headers;
            }
        };

        // 60000 ms is the initial timeout per attempt; the number of retries and how the timeout
        // grows follow Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Log.d("POST api/" + endpoint, jsonObject.toString());
        MyApplication.getQueue().add(request);

    }

    /**
     * Same header and retry handling as post, but the body is read as raw text through
     * StringRequest and routed to responseMessage.
     */
    public void get(final String endpoint, final String token) {

        StringRequest getRequest = new StringRequest(Request.Method.GET,
                endpoint,
                responseMessage(endpoint),
                errorListener(endpoint)) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                if (token != null) {
                    headers.put("Authorization", token);
                }
                return headers;
            }
        };

        getRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Log.d("GET api/" + endpoint, "");
        MyApplication.getQueue().add(getRequest);

    }

    private Response.Listener<String> responseMessage(final String endpoint) {
        return new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.i("RESPONSE api/" + endpoint, response);
                apiCallback.responseListener(response, endpoint);

            }
        };
    }

    /**
     * The parsed JSON is turned back into a string so that both request kinds feed the one
     * string-based callback method.
     */
    private Response.Listener<JSONObject> responseListener(final String endpoint) {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                Log.i("RESPONSE api/" + endpoint, response.toString());

                apiCallback.responseListener(response.toString(), endpoint);

            }
        };
    }

    /**
     * Keeps the endpoint-naming fallback when the error has no response body, as with a timeout or
     * no connection; otherwise the body decoded as UTF-8 replaces it.
     */
    private Response.ErrorListener errorListener(final String endpoint) {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                String message = "Erro RESPONSE api/" + endpoint;
                try {

                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        message = new String(error.networkResponse.data, "UTF-8");
                        Log.i("RESPONSE api/" + endpoint, message);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    apiCallback.erroListener(message);
                    Log.e(TAG, "onErrorResponse: ", e);
                } finally {
                    // Placed in finally so the callback runs whether or not decoding succeeded.
                    apiCallback.erroListener(message);
                }
            }
        };
    }
}
