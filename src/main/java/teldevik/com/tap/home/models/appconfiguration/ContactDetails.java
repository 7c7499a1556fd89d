/*
 * One contact entry from the configuration: a type string paired with its value, each null when
 * absent.
 */
package teldevik.com.tap.home.models.appconfiguration;

public class ContactDetails {
    private String contactDetailType;
    private String contactDetailValue;

    public String getContactDetailType() {
        return contactDetailType;
    }

    public String getContactDetailValue() {
        return contactDetailValue;
    }
}
