/*
 * Holds a single message string, which the empty constructor leaves null.
 */
package au.com.welvaro.kirra.Model;

public class UpdateStatus {

    public String message;

    public UpdateStatus() {

    }
}
