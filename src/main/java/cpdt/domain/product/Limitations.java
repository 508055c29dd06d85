package cpdt.domain.product;

import java.math.BigDecimal;

/**
 * Limitations of a product for a country.
 */
public class Limitations {
    private BigDecimal maxCoverage;

    public BigDecimal getMaxCoverage() {
        return maxCoverage;
    }

    public void setMaxCoverage(BigDecimal maxCoverage) {
        this.maxCoverage = maxCoverage;
    }
}
