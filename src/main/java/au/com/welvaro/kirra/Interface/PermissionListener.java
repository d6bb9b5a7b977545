/*
 * Single-method callback that passes back one boolean granted result.
 */
package au.com.welvaro.kirra.Interface;

public interface PermissionListener {
    void isPermissionGranted(boolean isGranted);
}
