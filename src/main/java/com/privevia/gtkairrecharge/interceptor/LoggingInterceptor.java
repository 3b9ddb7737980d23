package com.privevia.gtkairrecharge.interceptor;

import com.f.a.ac;
import com.f.a.ai;
import com.f.a.ao;

import java.io.IOException;
import java.util.logging.Logger;

// 最简单的拦截器，用于日志排错
public class LoggingInterceptor implements ac {

    private static final Logger logger = Logger.getLogger(LoggingInterceptor.class.getName());

    /**
     * Only logs. It hands on the same request object it read, with nothing modified here.
     */
    @Override
    public ao a(ac.a_2 chain) throws IOException {
        ai request = chain.b();

        logger.info(String.format("Sending request %s%n on %s%n%s",
                    request.a(), chain.a(), request.e()));
        return  chain.a(request);
    }
}
