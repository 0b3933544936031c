package unnamed;

/**
 * The answer to one HttpClient call, delivered on the main thread: the response body, or why
 * there is none.
 */
public abstract class HttpCallback {
    public abstract void onSuccess(String response);

    public abstract void onFailure(String errMsg);
}
