/*
 * Declares one callback, onBackPressed, taking no arguments and returning nothing.
 */
package au.com.welvaro.kirra.Features.Courses.Pojo;

public interface    OnBackPressed {
    void onBackPressed();
}
