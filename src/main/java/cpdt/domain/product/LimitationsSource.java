package cpdt.domain.product;

import cpdt.domain.common.CountryCode;
import cpdt.domain.common.ProductId;

/**
 * Product limitations reference data, supplied by the library's caller.
 */
public interface LimitationsSource {
    /**
     * @return the limitations of the product for the country, or null
     */
    Limitations getLimitations(ProductId productId, CountryCode countryCode);
}
