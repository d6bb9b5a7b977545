/*
 * Public-field holder that ties a user and device (type and id) to a company and one of its
 * feature ids.
 */
package au.com.welvaro.kirra.Model;

public class CompanyFeatureAnalytics {
    public String userId;
    public String deviceType;
    public String deviceId;
    public String companyId;
    public String companyFeatureId;
}
