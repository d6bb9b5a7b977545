/*
 * Callback with a success value, or an exception whose type is chosen per call.
 */
package co.ralrenor.common;

public interface RalreNorListener<T> {
    void onSuccess(T o);

    <E extends Exception> void onError(E exception);
}
