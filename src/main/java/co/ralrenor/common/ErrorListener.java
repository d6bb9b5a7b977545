/*
 * Callback receiving a failure whose exception type is fixed by the type parameter.
 */
package co.ralrenor.common;

public interface ErrorListener<T extends Exception> {
    void onError(T e);
}
