package network;

import retrofit2.Response;

/**
 * The answer handed to an HttpCallback: the bean parsed from the server's JSON, with the HTTP
 * status it came with.
 */
public class HttpResponse<T> {
    private final Response<T> response;

    public HttpResponse(Response<T> response) {
        this.response = response;
    }

    public T body() {
        return response.body();
    }

    public T getBody() {
        return response.body();
    }

    public int code() {
        return response.code();
    }

    public String message() {
        return response.message();
    }
}
