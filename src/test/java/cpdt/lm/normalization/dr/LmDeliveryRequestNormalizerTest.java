/*
 * Checks which categories the LM normalizer supports and how it sets meterAtFullPrice from the
 * payment. It uses a helper that builds a request with only settlement details.
 */
package cpdt.lm.normalization.dr;

import static org.junit.jupiter.api.Assertions.*;

import cpdt.domain.common.Payment;
import cpdt.domain.common.PaymentMethodId;
import cpdt.domain.common.ProductCategory;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.SettlementDetails;
import cpdt.domain.mailing.MailingConst;

import org.junit.jupiter.api.Test;

class LmDeliveryRequestNormalizerTest {
    private final LmDeliveryRequestNormalizer normalizer = new LmDeliveryRequestNormalizer();

    /** @return meterAtFullPrice after normalizing a request with this payment and flag */
    private boolean normalized(Payment payment, boolean meterAtFullPrice) {
        // Category, induction specification and specification list stay null, so the normalizer is
        // expected to need only the settlement details.
        DeliveryRequest request = new DeliveryRequest();
        request.setSettlementDetails(new SettlementDetails());
        request.getSettlementDetails().setPayment(payment);
        request.getSettlementDetails().setMeterAtFullPrice(meterAtFullPrice);
        normalizer.normalize(request);
        return request.getSettlementDetails().isMeterAtFullPrice();
    }

    @Test
    void normalizesLettermailRequests() {
        assertTrue(normalizer.supports(MailingConst.LM_CATEGORY));
        assertFalse(normalizer.supports(new ProductCategory("OTHER")));
        Payment meter = new Payment();
        meter.setMethod(PaymentMethodId.METER);
        // A METER payment turns a false flag true.
        assertTrue(normalized(meter, false));
        // With no payment, or with a payment whose method is null, the flag stays false.
        assertFalse(normalized(null, false));
        assertFalse(normalized(new Payment(), false));
        // A flag that is already true stays true even without a payment, so it is not reset to
        // false.
        assertTrue(normalized(null, true));
    }
}
