/*
 * Abstraction over one HTTP exchange built on OkHttp types. It opens a sink for a request body of
 * given length, sends and flushes the request, builds the response and reads its body, and finish
 * ends the exchange.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Sink;

public interface HttpTransport {
    Sink openSink(Request request, long contentLength) ;

    void sendRequest(Request request) throws IOException;

    void flushRequest() throws IOException;

    Response.Builder newResponseBuilder() throws IOException ;

    ResponseBody readResponseBody(Response response) throws IOException ;

    void finish() ;
}
