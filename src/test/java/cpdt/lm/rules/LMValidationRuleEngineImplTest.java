/*
 * Checks the LM rule engine per context, for a whole request and for mandatory properties, on a
 * request that the constructor defaults. JUnit creates a fresh instance for each test method by
 * default, so every test starts with a new engine and an empty request. The spec helper both
 * builds a specification and appends it, so the order of calls decides each index in message
 * properties.
 */
package cpdt.lm.rules;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import cpdt.domain.common.MailingAddress;
import cpdt.domain.common.MailingInductionTypeCode;
import cpdt.domain.common.Message;
import cpdt.domain.common.ProductId;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.Destination;
import cpdt.domain.dr.Option;
import cpdt.domain.mailing.MailingConst;
import cpdt.domain.product.Limitations;
import cpdt.entityinitialization.dr.impl.LMDeliveryRequestInitializer;
import cpdt.rule.engine.RuleContext;
import cpdt.rule.engine.validation.MailingValidationRuleRunner;
import cpdt.rule.util.RuleConstants;

import java.math.BigDecimal;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class LMValidationRuleEngineImplTest {
    /**
     * Expected DR_MANDATORY findings for faultyRequest's specifications with coverage 0 (index 0)
     * and 12.345 (index 1), each on that specification's productId.
     */
    private static final Message M1166 = new Message("M1166", "deliverySpecList[0].productId");
    private static final Message M1129 = new Message("M1129", "deliverySpecList[1].productId");
    /**
     * Built on the runner shown, which is used by the whole-request validate and
     * getMandatoryProperties.
     */
    private final LMValidationRuleEngineImpl engine = new LMValidationRuleEngineImpl(new MailingValidationRuleRunner());
    private final DeliveryRequest request = new DeliveryRequest();

    /** A defaulted request, and a maximum coverage of 100 for every product and country. */
    LMValidationRuleEngineImplTest() {
        Limitations limitations = new Limitations();
        limitations.setMaxCoverage(new BigDecimal("100"));
        // The lambda ignores both arguments, so every product and country gets a maximum coverage
        // of 100.
        engine.setLimitationsSource((productId, country) -> limitations);
        // This gives the request the empty list that spec() appends to.
        new LMDeliveryRequestInitializer().initialize(request);
    }

    /** Adds a spec to a Canadian recipient with a COV option. */
    private DeliverySpecification spec(ProductId productId, String coverage) {
        DeliverySpecification ds = new DeliverySpecification();
        ds.setProductId(productId);
        ds.setDestination(new Destination());
        ds.getDestination().setRecipient(new MailingAddress());
        ds.getDestination().getRecipient().setCountry(RuleConstants.CANADA);
        Option cov = new Option();
        cov.setCode(RuleConstants.OPTION_CODE_COV);
        cov.setAmount(new BigDecimal(coverage));
        ds.getOptions().add(cov);
        // Appending here makes the index equal the call order within a test.
        request.getDeliverySpecList().add(ds);
        return ds;
    }

    private void faultyRequest() {
        spec(new ProductId("P1"), "0");
        spec(new ProductId("P2"), "12.345");
        request.getInductionSpec().setMailingInductionTypeCode(MailingInductionTypeCode.PARTIAL_MAILING_DETAIL_KNOWN);
    }

    private void assertMessages(RuleContext context, Message... expected) {
        assertEquals(asList(expected), engine.validate(request, context));
    }

    @Test
    void validatesPerContext() {
        faultyRequest();
        // List equality checks order as well: the specification findings by index come first, then
        // the request-level M1786.
        assertMessages(RuleContext.DR_MANDATORY, M1166, M1129, new Message("M1786", "settlementDetails.meterAtFullPrice"));
        // Nothing is expected, because both coverage amounts, 0 and 12.345, are within 100.
        assertMessages(RuleContext.RATING);
    }

    @Test
    void validatesAsAWhole() {
        faultyRequest();
        assertFalse(engine.validate(request));
        request.getDeliverySpecList().clear();
        // Clearing the specifications and the induction code removes every DR_MANDATORY finding
        // expected so far.
        request.getInductionSpec().setMailingInductionTypeCode(null);
        // "100.00" has scale 2 but the value 100, exactly the maximum, and is expected to pass.
        spec(new ProductId("P1"), "100.00");
        assertTrue(engine.validate(request));
        spec(new ProductId("P2"), "150");
        // 150 is above 100, so RATING now gives a message and the whole request fails.
        assertFalse(engine.validate(request));
        assertEquals(MailingConst.LM_CATEGORY, engine.getProductCategory());
    }

    @Test
    void listsMandatoryProperties() {
        faultyRequest();
        // With no product id, this specification lands at index 2.
        spec(null, "1");
        // Compared as a set, so order and repeats do not matter; the request-level M1786 property
        // is included.
        assertEquals(new HashSet<>(asList("deliverySpecList[0].productId", "deliverySpecList[1].productId",
                "settlementDetails.meterAtFullPrice", "deliverySpecList[2].productId")),
                engine.getMandatoryProperties(request));
    }

    @Test
    void incentiveProductTrailingZerosAndMissingProductId() {
        faultyRequest();
        // "12.3400" has scale 4 but two decimals once trailing zeros are stripped. No message is
        // expected at this index 2, unlike 12.345 at index 1.
        spec(MailingConst.LETTERMAIL_INCENTIVE_PSID, "12.3400");
        spec(null, "1");
        // The expected list holds no M1786 here, unlike validatesPerContext, once the incentive
        // product is among the specifications.
        assertMessages(RuleContext.DR_MANDATORY, M1166, M1129, new Message("M5026", "deliverySpecList[3].productId"));
    }

    @Test
    void ratingChecksCoverageAgainstMaximum() {
        spec(new ProductId("P1"), "100.00");
        DeliverySpecification over = spec(new ProductId("P2"), "150");
        // 150 is above the maximum of 100, giving M1718 with the amount as its argument; 100.00 at
        // index 0 gives nothing.
        assertMessages(RuleContext.RATING, new Message("M1718", "deliverySpecList[1].coverageAmountOption", new String[] {"150"}));
        // Once the recipient country is null, the RATING coverage check is expected to report
        // nothing for that specification.
        over.getDestination().getRecipient().setCountry(null);
        assertMessages(RuleContext.RATING);
    }
}
