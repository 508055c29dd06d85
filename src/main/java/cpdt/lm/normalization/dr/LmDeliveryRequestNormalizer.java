package cpdt.lm.normalization.dr;

import cpdt.domain.common.Payment;
import cpdt.domain.common.PaymentMethodId;
import cpdt.domain.common.ProductCategory;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.mailing.MailingConst;
import cpdt.normalization.dr.impl.AbstractCategoryDrNormalizer;

/**
 * Implementation of category normalizer for the Lettermail product category.
 *
 */
public class LmDeliveryRequestNormalizer extends AbstractCategoryDrNormalizer {
    /**
     * Constructs new instance for list of product categories supported by this normalizer.
     */
    public LmDeliveryRequestNormalizer() {
        // Registers this normalizer for the Lettermail category only.
        super(new ProductCategory[] { MailingConst.LM_CATEGORY });
    }

    @Override
    public void normalize(DeliveryRequest deliveryRequest) {
        // getSettlementDetails() must not be null here. A null payment gives a null method, so
        // nothing is set.
        Payment payment = deliveryRequest.getSettlementDetails().getPayment();
        PaymentMethodId mopId = payment == null ? null : payment.getMethod();
        // Only meter payment sets full price, and the flag is never cleared for other methods.
        if (PaymentMethodId.METER.equals(mopId)) {
            deliveryRequest.getSettlementDetails().setMeterAtFullPrice(true);
        }
    }
}
