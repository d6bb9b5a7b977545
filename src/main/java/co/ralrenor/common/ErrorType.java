/*
 * Integer constants for error kinds. With @IntDef and source retention, lint checks that annotated
 * ints take only these values, and the annotation is gone at runtime.
 */
package co.ralrenor.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Types of errors that may occur
 */
@IntDef({ErrorType.NONE, ErrorType.NO_INTERNET, ErrorType.NO_LOCATION,
        ErrorType.NO_BLUETOOTH, ErrorType.NO_LOCATION_PERMISSION, ErrorType.SOCKET_ERROR})
@Retention(RetentionPolicy.SOURCE)
public @interface ErrorType {
    int NONE = 0;
    int NO_INTERNET = 1;
    int NO_LOCATION = 2;
    int NO_BLUETOOTH = 3;
    int NO_LOCATION_PERMISSION = 4;
    int SOCKET_ERROR = 5;
}
