package au.com.welvaro.kirra.Model;

/**
 * Reply of Company/GetAllCompanyDetails: the same shape as CompanyDetailsModel (status, message and
 * the companies under "data").
 */
public class GetCompanies extends CompanyDetailsModel {
}
