/*
 * Checks that the LM initializer gives a bare request the LM category and empty parts, and that it
 * keeps a settlement object that is already present.
 */
package cpdt.entityinitialization.dr.impl;

import static org.junit.jupiter.api.Assertions.*;

import cpdt.domain.common.Payment;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.SettlementDetails;
import cpdt.domain.mailing.MailingConst;

import org.junit.jupiter.api.Test;

class LMDeliveryRequestInitializerTest {

    @Test
    void initializeGivesDefaultsAndKeepsPresentValues() {
        DeliveryRequest request = new DeliveryRequest();
        new LMDeliveryRequestInitializer().initialize(request);
        assertEquals(MailingConst.LM_CATEGORY, request.getProductCategory());
        // A new SettlementDetails is created, with its primitive flag still false.
        assertFalse(request.getSettlementDetails().isMeterAtFullPrice());
        assertNotNull(request.getInductionSpec());
        // The list is created empty rather than left null, so specifications can be added right
        // away.
        assertTrue(request.getDeliverySpecList().isEmpty());

        DeliveryRequest present = new DeliveryRequest();
        SettlementDetails settlement = new SettlementDetails();
        Payment payment = new Payment();
        settlement.setPayment(payment);
        present.setSettlementDetails(settlement);
        new LMDeliveryRequestInitializer().initialize(present);
        // assertSame rather than assertEquals: the very same settlement object must survive, along
        // with the payment inside it.
        assertSame(settlement, present.getSettlementDetails());
        assertSame(payment, present.getSettlementDetails().getPayment());
    }
}
