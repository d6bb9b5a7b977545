/*
 * Single-method callback that receives a successful result of type T.
 */
package co.ralrenor.common;

public interface SuccessListener<T> {
    void onSuccess(T object);
}
