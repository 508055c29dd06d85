package cpdt.domain.product;

import cpdt.domain.common.CountryCode;
import cpdt.domain.common.ProductId;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Product details reference data, supplied by the library's caller.
 */
public interface ProductDetailsSource {
    /**
     * @param flag the rule engine's flag, passed on unchanged
     * @return the weight per piece limit in grams, or null where there is none
     */
    BigDecimal getWeightPerPieceLimit(ProductId productId, CountryCode countryCode, Date mailingDate, String sizeClass, boolean flag);
}
