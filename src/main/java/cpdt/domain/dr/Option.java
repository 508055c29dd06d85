package cpdt.domain.dr;

import java.math.BigDecimal;

/**
 * Option of a delivery specification, such as coverage, with its amount.
 */
public class Option {
    private String code;
    private BigDecimal amount;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
