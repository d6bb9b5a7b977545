/*
 * Pairs an AddTicketDetailsModel with an isadded flag that starts false; it both extends that type
 * and holds a reference to one.
 */
package au.com.welvaro.kirra.Model;

public class SaveTicketTypes extends AddTicketDetailsModel {
    public AddTicketDetailsModel addTicketDetailsModel;
    public boolean isadded;

    public SaveTicketTypes(AddTicketDetailsModel addTicketDetailsModel) {
        this.addTicketDetailsModel = addTicketDetailsModel;
    }

}
