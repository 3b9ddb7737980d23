/*
 * Static helpers that turn params and files maps into OkHttp request parts. They build a query
 * string appended to a url for GET, a form-encoded body, or a multipart form body. Entries are
 * added in the maps' key iteration order.
 */
package com.privevia.gtkairrecharge.http.base.okhttp;

import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.FormEncodingBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 描述        okHttp请求参数构建工具
 */
public final class RequestParams {

    /**
     * 组装Get请求参数
     *
     * @param url    url
     * @param params params
     * @return url with params
     * @throws UnsupportedEncodingException
     */
    public static String buildUrlWithParams(String url, Map<String, String> params)
            throws UnsupportedEncodingException {
        StringBuilder queryParamsBuilder = new StringBuilder(url);
        if (params != null && params.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String key : params.keySet()) {
                // The & goes before every pair but the first. For example, {a=1, b=x y} gives
                // a=1&b=x+y, since URLEncoder writes a space as +.
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(key, "UTF-8"))
                        .append("=")
                        .append(URLEncoder.encode(params.get(key), "UTF-8"));
            }

            // With null or empty params the url comes back unchanged, with no ?.
            queryParamsBuilder.append("?").append(sb.toString());
        }
        return queryParamsBuilder.toString();
    }

    /**
     * 构建提交表单请求体
     *
     * @param params params
     * @return FormBody
     */
    public static RequestBody buildFormBody(Map<String, String> params) {
        RequestBody buildFormBody;
        FormEncodingBuilder formBodyBuilder = new FormEncodingBuilder();
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                formBodyBuilder.add(key, params.get(key));
            }
            buildFormBody = formBodyBuilder.build();
        } else {
            // Returns null, not an empty form, when params are null or empty.
            buildFormBody = null;
        }
        return buildFormBody;
    }

    /**
     * 构建多表单数据请求体
     *
     * @param params params
     * @param files  files
     * @return MultipartBody
     */
    public static RequestBody buildMultipartBody(Map<String, String> params, Map<String, Map<String, File>> files) {
        // The FORM type makes this multipart/form-data, and params become plain text parts before
        // any file parts.
        MultipartBuilder multipartBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                multipartBuilder.addFormDataPart(key, params.get(key));
            }
        }

        if (files != null && files.size() > 0) {
            for (String fileKey : files.keySet()) {
                Map<String, File> fileMap = files.get(fileKey);
                if (fileMap != null && fileMap.size() > 0) {
                    for (String filename : fileMap.keySet()) {
                        // Each file becomes a part named by its outer key, with the inner key as
                        // its filename, so one field can carry several files. The part has no
                        // content type.
                        multipartBuilder.addFormDataPart(fileKey, filename, RequestBody.create(null, fileMap.get(filename)));
                    }
                }
            }
        }
        return multipartBuilder.build();
    }
}
