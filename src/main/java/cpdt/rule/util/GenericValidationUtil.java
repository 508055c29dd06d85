package cpdt.rule.util;

import java.math.BigDecimal;

/**
 * Generic validation helpers.
 */
public final class GenericValidationUtil {
    /**
     * @return true when the value has more decimal places than maxDecimals, trailing zeros not counted
     */
    public static boolean checkDecimals(BigDecimal value, int maxDecimals) {
        return value.stripTrailingZeros().scale() > maxDecimals;
    }
}
