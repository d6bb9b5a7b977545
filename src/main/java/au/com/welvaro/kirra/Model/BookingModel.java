/*
 * Public-field holder for one booking: its date, seat count, location and company ids, the
 * booker's name and contact details, a version number and created/updated audit strings.
 */
package au.com.welvaro.kirra.Model;

public class BookingModel {

    /**
     * Boxed Integer fields default to null, not 0.
     */
    public Integer id;
    public String bookingDate;
    public Integer numberOfSeats;
    public Integer locationId;
    public String companyId;
    public String bookingPersonFirstName;
    public String bookingPersonLastName;
    public String mobile;
    public String email;
    public Integer version;
    public String createdBy;
    public String createdOn;
    public String updatedBy;
    public String updatedOn;
}
