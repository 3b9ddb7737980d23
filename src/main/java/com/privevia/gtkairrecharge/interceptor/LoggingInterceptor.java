/*
 * Logs each outgoing request's URL, connection and headers through java.util.logging, then passes
 * the request on.
 */
package com.privevia.gtkairrecharge.interceptor;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.logging.Logger;

// 最简单的拦截器，用于日志排错
public class LoggingInterceptor implements Interceptor {

    private static final Logger logger = Logger.getLogger(LoggingInterceptor.class.getName());

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        logger.info(String.format("Sending request %s%n on %s%n%s",
                    request.httpUrl(), chain.connection(), request.headers()));
        // The request is forwarded unchanged and the response is returned as is, so this
        // interceptor only observes.
        return  chain.proceed(request);
    }
}
