/*
 * Sends HTTP requests to the single URL given at construction and returns the reply either as text
 * or as a Jackson-mapped object. Most methods follow one path: open a connection, serialize the
 * body with a shared ObjectMapper, write it, read every reply line back with a newline restored,
 * then return the text or map it to the requested type. The payment methods add Basic or Bearer
 * Authorization headers, and the cancel methods switch to DELETE. The token call resets the static
 * ErrorLogValue and the charge call appends to it, so the charge entries follow the token entries
 * only when the token call runs first. Failures are caught inside, so despite the throws clauses
 * callers see null or an empty string rather than an exception.
 */
package com.peldevan.sunbeds.webservice.helper;

import android.content.Context;
import android.util.Base64;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.PreferenceData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to execute webservice calls
 */
public class WebserviceConnector {

    private static final String LOG_TAG = "WebserviceConnector";
    /**
     * Guards the one-time creation of the shared mapper, together with the synchronized getMapper.
     */
    private static final Lock lock = new ReentrantLock();
    /**
     * Static and volatile so every instance reuses one ObjectMapper once it is built; it stays
     * null until the first getMapper call.
     */
    private static volatile ObjectMapper mapper = null;
    private String TAG = WebserviceConnector.class.getSimpleName();
    private String TAG_VIVA = "Viva Api";
    /**
     * Target of every call on this instance; each method opens a fresh connection to it.
     */
    private String url;
    public static boolean isToLogVivaError = false;
    /**
     * Shared by all instances; the token and charge calls record their steps and errors here as
     * readable text. The token call records only its parameter names, not their values or reply.
     */
    public static String ErrorLogValue = "";

    /**
     * No connection is made here; the url is only parsed when a method runs, so a malformed URL
     * fails inside that method.
     */
    public WebserviceConnector(String url) {
        this.url = url;
        }

    /**
     * Posts the body as JSON and maps the reply to type, or returns the raw text when type is
     * String.class. The URL must be https, because otherwise the cast to HttpsURLConnection fails
     * and the method returns null. Any read or parse failure also ends in null.
     */
    public <Request,Response> Response execute(Class<Response> type, Request body, Context activity) throws Exception{

         try {
            URL connectUrl = new URL(url);
            HttpsURLConnection connection = (HttpsURLConnection) connectUrl.openConnection();
            // setDoOutput must come before getOutputStream; with HttpURLConnection, using output
            // also turns the default GET into a POST.
            connection.setDoOutput(true);

             Debug.i(TAG,"api : " + url);
             ObjectWriter writer = getMapper().writer();
             // Stays empty when body is null, so an empty payload is still written and the request
             // still goes out.
             String input = "";
            if (body != null) {
                input = writer.writeValueAsString(body);
                Debug.i(TAG, "REQUEST JSON OBJECT : " + input);
             }
            try {
                // A write failure is only logged; the code still goes on to read a reply.
                connection.getOutputStream().write(input.getBytes());
            } catch (Exception ex) {
                Debug.i(TAG, "JSON OBJECT  Write Exception: " + ex.getLocalizedMessage());
            }
            try {
                InputStream inputStream = connection.getInputStream();
                // Decodes as UTF-8 and reads one line at a time through an 8-character buffer.
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
                StringBuilder stringBuilder = new StringBuilder();

                String line = null;
                while ((line = bufferReader.readLine()) != null) {
                    // readLine drops line breaks, so each line gets a newline back; a reply with
                    // lines "a" and "b" becomes "a\nb\n".
                    stringBuilder.append(line + "\n");
                }
                inputStream.close();
                String result = stringBuilder.toString();
                Debug.e(TAG, "The Response is:::" + result);

                // For String.class the text is passed straight through, trailing newline included;
                // any other type goes through Jackson, and a parse error lands in the catch below.
                Response o = (Response)((type != String.class) ? getMapper().readValue(result, type) : result);
                return o;
            } catch (Exception ex) {
                Debug.e(TAG, "Error converting result " + ex.getLocalizedMessage());
                 ex.printStackTrace();
            }
        }catch (Exception e) {
         e.printStackTrace();
     }
        return null;
    }



    /**
     * Same POST flow as the typed execute, but it always returns the reply text. A failure while
     * reading the reply returns null, while an earlier failure, such as opening the connection,
     * returns the empty string.
     */
    public <Request> String execute(Request body, Context activity) throws Exception{

        String value = "";
        try {
            URL connectUrl = new URL(url);
            HttpsURLConnection connection = (HttpsURLConnection) connectUrl.openConnection();
            connection.setDoOutput(true);

            Debug.i(TAG,"api : " + url);
             ObjectWriter writer = getMapper().writer();
             String input = "";
            if (body != null) {
                if (body != null) {
                    input = writer.writeValueAsString(body);
                    Debug.i(TAG, "REQUEST JSON OBJECT : " + input);
                }
            }
            try {
                connection.getOutputStream().write(input.getBytes());
            } catch (Exception ex) {
                Debug.i(TAG, "JSON OBJECT  Write Exception: " + ex.getLocalizedMessage());
            }
            try {
                InputStream inputStream = connection.getInputStream();
                // This method and the payment methods decode as ISO-8859-1, unlike the UTF-8 of
                // the typed execute, so each byte becomes one char and multi-byte characters
                // arrive split.
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
                StringBuilder stringBuilder = new StringBuilder();

                String line = null;
                while ((line = bufferReader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                inputStream.close();
                String result = stringBuilder.toString();
                Debug.e(TAG, "The Response is:::" + result);


                value = stringBuilder.toString();


                return value;
            } catch (Exception ex) {
                Debug.e(TAG, "Error converting result " + ex.getLocalizedMessage());
                return null;
            }
        }catch (Exception e) {
        }
        return value;
    }

    /**
     * POSTs the body with Basic authentication built from authentication and publickey and returns
     * the reply text. It accepts any URLConnection, so plain http URLs work too. A failed read and
     * any earlier failure both give null.
     */
    public <Request> String executePayment(Request body, String authentication, String publickey) throws Exception{

        String value = "";
        try {
            URL connectUrl = new URL(url);
            URLConnection connection = (URLConnection) connectUrl.openConnection();
            connection.setRequestProperty("Content-Type", "application/json");

            // Basic credentials take the form user:password; for example "a" and "b" give "a:b",
            // which encodes to "YTpi" and is sent as "Basic YTpi".
            String userCredentials = authentication + ":" + publickey;
            // NO_WRAP keeps the encoded value on one line, because a line break inside a header
            // value would break the header.
            String basicAuth = "Basic " + new String(Base64.encode(userCredentials.getBytes(),Base64.NO_WRAP));
            connection.setRequestProperty("Authorization",basicAuth);
            connection.setDoOutput(true);

            Debug.i(TAG,"api : " + url);

             ObjectWriter writer = getMapper().writer();
             String input = "";
            if (body != null) {
                if (body != null) {
                    input = writer.writeValueAsString(body);
                    Debug.i(TAG, "REQUEST JSON OBJECT : " + input);
                }
            }
            try {
                connection.getOutputStream().write(input.getBytes());
            } catch (Exception ex) {
                Debug.i(TAG, "JSON OBJECT  Write Exception: " + ex.getLocalizedMessage());
            }
            try {
                InputStream inputStream = connection.getInputStream();
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
                StringBuilder stringBuilder = new StringBuilder();

                String line = null;
                while ((line = bufferReader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                inputStream.close();
                String result = stringBuilder.toString();
                Debug.e(TAG, "The Response is:::" + result);
                value = stringBuilder.toString();


                return value;
            } catch (Exception ex) {
                Debug.e(TAG, "Error converting result " + ex.getLocalizedMessage());
                return null;
            }
        }catch (Exception e) {
            Debug.e(TAG, "Payment request failed: " + e.getLocalizedMessage());
            value = null;
        }
        return value;
    }

    /**
     * Sends the body with DELETE and the same Basic credentials as executePayment, returning the
     * reply text, or null on any failure.
     */
    public <Request> String executeCancelPayment(Request body, String authentication, String publickey) throws Exception{

        String response = "";
        try {
            URL connectUrl = new URL(url);
            HttpURLConnection connection =(HttpURLConnection)  connectUrl.openConnection();
            connection.setRequestProperty("Content-Type", "application/json");
            String userCredentials = authentication + ":" + publickey;
            String basicAuth = "Basic " + new String(Base64.encode(userCredentials.getBytes(),Base64.NO_WRAP));
            connection.setRequestProperty("Authorization",basicAuth);

            // The method must be set before getOutputStream connects; after that, setRequestMethod
            // throws.
            connection.setRequestMethod("DELETE");
            connection.setDoOutput(true);

            Debug.i(TAG,"api : " + url);

             ObjectWriter writer = getMapper().writer();
             String input = "";
            if (body != null) {
                if (body != null) {
                    input = writer.writeValueAsString(body);
                    Debug.i(TAG, "REQUEST JSON OBJECT : " + input);
                }
            }
            try {
                connection.getOutputStream().write(input.getBytes());
            } catch (Exception ex) {
                Debug.i(TAG, "JSON OBJECT  Write Exception: " + ex.getLocalizedMessage());
            }
            try {
                InputStream inputStream = connection.getInputStream();
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
                StringBuilder stringBuilder = new StringBuilder();

                String line = null;
                while ((line = bufferReader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                inputStream.close();
                String result = stringBuilder.toString();
                Debug.e(TAG, "The Response is:::" + result);

                response = stringBuilder.toString();

                return response;
            } catch (Exception ex) {
                Debug.e(TAG, "Error converting result " + ex.getLocalizedMessage());
                return null;
            }
        }catch (Exception e) {
            Debug.e(TAG, "Cancel payment request failed: " + e.getLocalizedMessage());
            response = null;
        }
        return response;
    }

    /**
     * Same DELETE flow as executeCancelPayment but with a Bearer header. A failed read returns
     * null, while an earlier failure returns the empty string.
     */
    public <Request> String executeCancelPayment3DS(Request body, String authentication, String publickey) throws Exception{

        String response = "";
        try {
            URL connectUrl = new URL(url);
            HttpURLConnection connection =(HttpURLConnection)  connectUrl.openConnection();
            connection.setRequestProperty("Content-Type", "application/json");
            String userCredentials = authentication + ":" + publickey;
            // The Bearer value is the Base64 of authentication:publickey, built exactly like the
            // Basic header above with only the scheme word changed.
            String basicAuth = "Bearer " + new String(Base64.encode(userCredentials.getBytes(),Base64.NO_WRAP));
            connection.setRequestProperty("Authorization",basicAuth);
            connection.setRequestProperty("Content-Type", "application/json");

            connection.setRequestMethod("DELETE");
            connection.setDoOutput(true);

            Debug.i(TAG,"api : " + url);

             ObjectWriter writer = getMapper().writer();
             String input = "";
            if (body != null) {
                if (body != null) {
                    input = writer.writeValueAsString(body);
                    Debug.i(TAG, "REQUEST JSON OBJECT : " + input);
                }
            }
            try {
                connection.getOutputStream().write(input.getBytes());
            } catch (Exception ex) {
                Debug.i(TAG, "JSON OBJECT  Write Exception: " + ex.getLocalizedMessage());
            }
            try {
                InputStream inputStream = connection.getInputStream();
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
                StringBuilder stringBuilder = new StringBuilder();

                String line = null;
                while ((line = bufferReader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                inputStream.close();
                String result = stringBuilder.toString();
                Debug.e(TAG, "The Response is:::" + result);

                response = stringBuilder.toString();

                return response;
            } catch (Exception ex) {
                Debug.e(TAG, "Error converting result " + ex.getLocalizedMessage());
                return null;
            }
        }catch (Exception e) {
        }
        return response;
    }


    /**
     * Builds the shared ObjectMapper on first use and returns the same one afterwards. Once mapper
     * is set, the first check returns it at once, and the volatile field makes the fully built
     * mapper visible to other threads.
     */
    protected synchronized ObjectMapper getMapper() {
        if (mapper != null) {
            return mapper;
        }
        try {
            lock.lock();
            if (mapper == null) {
                ObjectMapper newMapper = new ObjectMapper();
                // Map entries with null values are left out when writing; for example a Map
                // {"a":null,"b":1} is written as {"b":1}.
                newMapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
                // Assigned only after configuration, so no caller can see a half-configured
                // mapper.
                mapper = newMapper;
            }
            lock.unlock();

        } catch (Exception e) {
            Debug.e(LOG_TAG, "Mapper Initialization Failed. Exception :: " + e.getMessage());
        }
        return mapper;
    }


    /**
     * Turns the key/value pairs from paramDetails into a parameter string, passes it to
     * FormUrlUtility.post with a 5000 ms read timeout, and maps the reply to type. Any failure,
     * including a null list or element, is recorded in ErrorLogValue and returns null.
     */
    public <Response> Response executeGetToken(Class<Response> type, Attribute paramDetails, Context activity){


        String uri = url;
        int READ_TIMEOUT = 5000;

        HashMap<String, String> parameters = null;

        try {

            // Every element of getFieldsValues must be a FilesModel, or the cast fails and the
            // call returns null. For a duplicate key the last value wins, because HashMap.put
            // replaces the earlier one.
            parameters = new HashMap<String, String>();
            for (int i=0; i< paramDetails.getFieldsValues().size();i++){
                parameters.put(((FilesModel) paramDetails.getFieldsValues().get(i)).getFileKey(),((FilesModel) paramDetails.getFieldsValues().get(i)).getValuesParameters());
            }
            String paramUrl = FormUrlUtility.getDataString(parameters);
            String result = "";

            Debug.v(TAG_VIVA, " Header : Not required in token api");
            Debug.v(TAG_VIVA, " Request URL : " + uri);
            // HashMap does not keep insertion order, so the logged names can appear in any order.
            Debug.v(TAG_VIVA, " Request Params : " + parameters.keySet());

            // A plain assignment, not an append: each token call starts ErrorLogValue afresh, and
            // the charge call later appends to what this leaves.
            ErrorLogValue = "\n\n Api Call : token";
            ErrorLogValue = ErrorLogValue +"\n User id : " + PreferenceData.getStringPrefs("prefUserId",activity);
            ErrorLogValue = ErrorLogValue + "\n Header : Not required in token api" ;
            ErrorLogValue = ErrorLogValue + "\n Request URL : " + uri;
            ErrorLogValue = ErrorLogValue + "\n Request Params : " + parameters.keySet();

            result = FormUrlUtility.post(uri, paramUrl,READ_TIMEOUT);

            Debug.v(TAG_VIVA, " Response : received");
            ErrorLogValue = ErrorLogValue + "\n Response : received";

            // Unlike execute, this method has no String.class shortcut; the reply always goes
            // through Jackson.
            Response response = getMapper().readValue(result, type);
            return response;

        }
        catch (NullPointerException npe){
            Debug.v(TAG_VIVA, " NullPointerException : " + npe.getMessage());
            npe.printStackTrace();
            ErrorLogValue = ErrorLogValue + "\n NullPointerException : " + npe.getMessage() +"\n";
        }
        catch (Exception ex){
            Debug.v(TAG_VIVA, " Exception : " + ex.getMessage());
            ex.printStackTrace();
            ErrorLogValue = ErrorLogValue + "\n Exception : " + ex.getMessage() +"\n";
        }
        return null;
    }

    /**
     * POSTs the JSON body with a Bearer token and a 5000 ms read timeout, then maps the reply to
     * type, or returns the raw text for String.class. It appends each step, the headers without
     * Authorization, the request details and the full reply to ErrorLogValue, so the log grows
     * with every call until the next token call resets it.
     */
    public <Request,Response> Response executeChargeToken(Class<Response> type, Request body, String token) throws Exception{
        try {
            URL connectUrl = new URL(url);
            URLConnection connection = (URLConnection) connectUrl.openConnection();
            connection.setRequestProperty("Content-Type", "application/json");

            // The token is sent exactly as given, with no Base64 step, unlike the header in
            // executeCancelPayment3DS.
            String basicAuth = "Bearer " + token;
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Authorization",basicAuth);
            connection.setDoOutput(true);
            ObjectWriter writer = getMapper().writer();
            String input = "";
            if (body != null) {
                input = writer.writeValueAsString(body);
            }
                try {
                    Debug.v(TAG_VIVA , " Header : " + headersForLog(connection));
                    Debug.v(TAG_VIVA , " Request URL : " + url );
                    Debug.v(TAG_VIVA , " Request Params : " + input);

                    ErrorLogValue = ErrorLogValue +"\n\n Api Call : chargetokens";
                    ErrorLogValue = ErrorLogValue +"\n Header : " +  headersForLog(connection);
                    ErrorLogValue = ErrorLogValue +"\n Request URL : " + url;
                    // Only the attributeTemp object of the request goes into ErrorLogValue; if the
                    // body is not JSON or lacks that member, getJsonDetails yields null and the
                    // text "null" is appended.
                    ErrorLogValue = ErrorLogValue +"\n Request Params : " + getJsonDetails(input);

                    // getOutputStream connects, so the timeout, all request properties and the
                    // headersForLog calls have to come before it.
                    connection.getOutputStream().write(input.getBytes());
                } catch (Exception ex) {
                    Debug.v(TAG_VIVA, " Exception 1 : " + ex.getMessage());
                    ex.printStackTrace();

                    Debug.i(TAG, "JSON OBJECT  Write Exception: " + ex.getLocalizedMessage());
                    ErrorLogValue = ErrorLogValue + "\n Exception 1 (Write Exception) : " + ex.getMessage();
                }
                try {
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
                    StringBuilder stringBuilder = new StringBuilder();

                    String line = null;
                    while ((line = bufferReader.readLine()) != null) {
                        stringBuilder.append(line + "\n");
                    }
                    inputStream.close();
                    String result = stringBuilder.toString();
                    Debug.v(TAG_VIVA , " Response : " + result);
                    ErrorLogValue = ErrorLogValue +"\n Response : " + result;

                    Response o = (Response)((type != String.class) ? getMapper().readValue(result, type) : result);
                    return o;
                } catch (Exception ex) {
                    Debug.v(TAG_VIVA, " Exception 2 : " + ex.getMessage());
                    ex.printStackTrace();
                    Debug.e(TAG, "Error converting result " + ex.getLocalizedMessage());
                    ErrorLogValue = ErrorLogValue + "\n Exception 2 (converting result) : " + ex.getMessage();
                }
        }catch (Exception e) {
            // Catches failures before the write step, such as a malformed URL or a body that
            // Jackson cannot serialize.
            Debug.v(TAG_VIVA, " Exception 3 : " + e.getMessage());
            ErrorLogValue = ErrorLogValue + "\n Exception 3  : " + e.getMessage();
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the request properties into a new map, leaving out Authorization in any letter case,
     * and returns the map's toString, for example {Content-Type=[application/json]}. It must run
     * before the connection is made, since getRequestProperties throws IllegalStateException after
     * that.
     */
    private String headersForLog(URLConnection connection) {
        Map<String, List<String>> headers = new HashMap<String, List<String>>();
        for (Map.Entry<String, List<String>> entry : connection.getRequestProperties().entrySet()) {
            if (!"Authorization".equalsIgnoreCase(entry.getKey())) {
                headers.put(entry.getKey(), entry.getValue());
            }
        }
        return headers.toString();
    }

    /**
     * Parses result and returns its attributeTemp member object, so {"attributeTemp":{"x":1}}
     * gives {"x":1}. It returns null when result is not a JSON object or has no such object
     * member.
     */
    private JSONObject getJsonDetails(String result) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            jsonObject = jsonObject.getJSONObject("attributeTemp");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }
}
