/*
 * Holds a request's payment together with the meter-at-full-price flag.
 */
package cpdt.domain.dr;

import cpdt.domain.common.Payment;

/**
 * Settlement details of a delivery request.
 */
public class SettlementDetails {
    private Payment payment;
    /**
     * Starts false. The normalizer test expects it to become true for a METER payment and to stay
     * as it was otherwise.
     */
    private boolean meterAtFullPrice;

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public boolean isMeterAtFullPrice() {
        return meterAtFullPrice;
    }

    public void setMeterAtFullPrice(boolean meterAtFullPrice) {
        this.meterAtFullPrice = meterAtFullPrice;
    }
}
