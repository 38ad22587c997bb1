/*
 * Receives the body or data on success, or an error text.
 */
package app.network;

public interface ResultListener {


    void onSuc(String data);

    void onFail(String err);
}
