/*
 * Mutable holder of one registered item's inputs, which validators read through its getters. It
 * checks nothing itself: reference fields start null and booleans start false.
 */
package cpdt.domain.addressed.lettermail;

import cpdt.domain.common.ProductId;
import cpdt.domain.dr.Destination;

import java.math.BigDecimal;

/**
 * Registered Lettermail item.
 */
public class RegisteredMailItem {
    private Destination destination;
    private ProductId productId;
    /**
     * A primitive, so an item whose indicator is never set reads as false, not null.
     */
    private boolean quickshipInd;
    private BigDecimal itemWeight;
    /**
     * Free-form string. The example passes "STD", and ProductDetailsSource takes a size class
     * string when it looks up a weight limit.
     */
    private String sizeClass;
    /**
     * Set independently of coverageInd. Nothing here keeps the two consistent, so an amount may be
     * present while the indicator is false.
     */
    private BigDecimal coverageAmount;
    private boolean coverageInd;

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public ProductId getProductId() {
        return productId;
    }

    public void setProductId(ProductId productId) {
        this.productId = productId;
    }

    public boolean isQuickshipInd() {
        return quickshipInd;
    }

    public void setQuickshipInd(boolean quickshipInd) {
        this.quickshipInd = quickshipInd;
    }

    public BigDecimal getItemWeight() {
        return itemWeight;
    }

    public void setItemWeight(BigDecimal itemWeight) {
        this.itemWeight = itemWeight;
    }

    public String getSizeClass() {
        return sizeClass;
    }

    public void setSizeClass(String sizeClass) {
        this.sizeClass = sizeClass;
    }

    public BigDecimal getCoverageAmount() {
        return coverageAmount;
    }

    public void setCoverageAmount(BigDecimal coverageAmount) {
        this.coverageAmount = coverageAmount;
    }

    public boolean isCoverageInd() {
        return coverageInd;
    }

    public void setCoverageInd(boolean coverageInd) {
        this.coverageInd = coverageInd;
    }
}
