package cpdt.addressed.rule.util;

import cpdt.domain.common.CountryCode;
import cpdt.domain.common.ProductId;
import cpdt.domain.product.ProductDetailsSource;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Validation helpers for addressed mail.
 */
public final class MailingValidationUtil {
    /**
     * @return the weight per piece limit that the source gives, or null where there is none
     */
    public static BigDecimal getWeightPerPieceLimit(ProductDetailsSource productDetailsSource, ProductId productId,
            CountryCode countryCode, Date mailingDate, String sizeClass, boolean flag) {
        return productDetailsSource.getWeightPerPieceLimit(productId, countryCode, mailingDate, sizeClass, flag);
    }

    /**
     * @return true when a limit is found and the weight is above it
     */
    public static boolean checkWeightPerPieceLimit(ProductDetailsSource productDetailsSource, ProductId productId,
            CountryCode countryCode, Date mailingDate, String sizeClass, boolean flag, BigDecimal weight) {
        BigDecimal limit = getWeightPerPieceLimit(productDetailsSource, productId, countryCode, mailingDate, sizeClass, flag);
        return limit != null && weight.compareTo(limit) > 0;
    }
}
