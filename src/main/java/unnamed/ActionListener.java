/*
 * Callback pair telling the caller whether an action succeeded or failed.
 */
package unnamed;

/**
 * execute callback
 */
public interface ActionListener {

    void onSucceed();


    void onFail();

}
