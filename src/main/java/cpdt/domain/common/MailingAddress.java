/*
 * Mutable recipient address. Every field starts null and no setter checks or reformats its input.
 */
package cpdt.domain.common;

/**
 * Mailing address.
 */
public class MailingAddress {
    private String address1;
    private String city;
    private String provState;
    /**
     * Stored exactly as given, including the space. The example passes "K1A 0B1", and its postal
     * code source matches on the "K1A" prefix.
     */
    private String postalZipCode;
    /**
     * A CountryCode rather than a String, so comparisons with RuleConstants.CANADA use CodeValue
     * equality on the code; the rating test sets it to null.
     */
    private CountryCode country;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvState() {
        return provState;
    }

    public void setProvState(String provState) {
        this.provState = provState;
    }

    public String getPostalZipCode() {
        return postalZipCode;
    }

    public void setPostalZipCode(String postalZipCode) {
        this.postalZipCode = postalZipCode;
    }

    public CountryCode getCountry() {
        return country;
    }

    public void setCountry(CountryCode country) {
        this.country = country;
    }
}
