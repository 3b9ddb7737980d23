/*
 * Declares the Retrofit calls the app makes: form posts and multipart uploads to a path under the
 * base URL, each answered as a JSON object, plus a streamed download from a URL.
 */
package com.privevia.gtkairrecharge.net.api;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** The app interface: form posts and multipart uploads answered with a JSON object. */
public interface ApiService {

    /**
     * The path is marked encoded, so slashes in it are kept and it can name a nested endpoint
     * below the base URL.
     */
    @FormUrlEncoded
    @POST("{path}")
    Call<JsonObject> post(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> fields);

    @Multipart
    @POST("{path}")
    Call<JsonObject> upload(@Path(value = "path", encoded = true) String path,
                            @PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> files);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
