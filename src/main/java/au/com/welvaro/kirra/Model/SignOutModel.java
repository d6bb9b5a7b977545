/*
 * Holds one public Id string and nothing else.
 */
package au.com.welvaro.kirra.Model;

public class SignOutModel {

    public String Id;
}
