package cpdt.domain.common;

import java.util.Date;

/**
 * Postal code reference data, supplied by the library's caller.
 */
public interface PostalCodeSource {
    /**
     * @return the province of the forward sortation area of the postal code, or null
     */
    String getProvinceForFSA(String postalCode, Date effectiveDate);
}
