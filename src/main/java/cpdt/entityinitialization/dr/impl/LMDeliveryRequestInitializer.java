package cpdt.entityinitialization.dr.impl;

import cpdt.domain.common.ProductCategory;
import cpdt.domain.mailing.MailingConst;

/**
 * Entity defaults initializer implementation for LM Delivery Request.
 *
 */
public class LMDeliveryRequestInitializer extends AddressedDeliveryRequestInitializer {

    /**
     * Only the category differs from the addressed base initializer; every other default is
     * inherited unchanged.
     */
    @Override
    public ProductCategory getCategory() {
        return MailingConst.LM_CATEGORY;
    }
}
