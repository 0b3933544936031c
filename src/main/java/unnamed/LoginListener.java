package unnamed;

/** The end of a login request. */
public interface LoginListener {
    void onSuccess();

    void onFailure(int errFrom, int errCode, String errorMsg);
}
