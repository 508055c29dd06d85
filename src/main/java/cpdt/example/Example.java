/*
 * Calls the library end to end from main. It builds one request, defaults it, fills it, normalizes
 * it, validates it in each context and as a whole, and then validates a registered item. A single
 * Limitations object with a maximum coverage of 100 is shared by both engines through lambdas, and
 * the order of calls matters because the initializer creates the parts that later steps write
 * into.
 */
package cpdt.example;

import cpdt.domain.addressed.lettermail.RegisteredMailItem;
import cpdt.domain.common.MailingAddress;
import cpdt.domain.common.MailingInductionTypeCode;
import cpdt.domain.common.Payment;
import cpdt.domain.common.PaymentMethodId;
import cpdt.domain.common.ProductId;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.Destination;
import cpdt.domain.dr.Option;
import cpdt.domain.product.Limitations;
import cpdt.entityinitialization.dr.impl.LMDeliveryRequestInitializer;
import cpdt.lm.normalization.dr.LmDeliveryRequestNormalizer;
import cpdt.lm.rules.LMValidationRuleEngineImpl;
import cpdt.lm.rules.RegisteredLmRuleEngineImpl;
import cpdt.rule.engine.RuleContext;
import cpdt.rule.engine.validation.MailingValidationRuleRunner;
import cpdt.rule.util.RuleConstants;

import java.math.BigDecimal;

/**
 * Example caller: supplies small in-memory reference data, then defaults, normalizes and
 * validates one Lettermail delivery request and validates one Registered Lettermail item.
 */
public final class Example {
    public static void main(String[] args) {
        Limitations limitations = new Limitations();
        // A cap of 100 applies to every product and country, so the 150 spec and the 250 item both
        // exceed it.
        limitations.setMaxCoverage(new BigDecimal("100"));

        DeliveryRequest request = new DeliveryRequest();
        // This must run first: on a new request, getSettlementDetails, getInductionSpec and
        // getDeliverySpecList return null until the initializer fills them.
        new LMDeliveryRequestInitializer().initialize(request);
        Payment payment = new Payment();
        payment.setMethod(PaymentMethodId.METER);
        request.getSettlementDetails().setPayment(payment);
        request.getInductionSpec().setMailingInductionTypeCode(MailingInductionTypeCode.PARTIAL_MAILING_DETAIL_KNOWN);
        // Index 0 has a three-decimal amount, 12.345; index 1 has no product id and a coverage of
        // 150.
        request.getDeliverySpecList().add(spec(new ProductId("LM-STD"), "12.345"));
        request.getDeliverySpecList().add(spec(null, "150"));
        // This runs after the payment is set, because the normalizer test expects a METER payment
        // to turn meterAtFullPrice true.
        new LmDeliveryRequestNormalizer().normalize(request);
        System.out.println("Normalized meterAtFullPrice: " + request.getSettlementDetails().isMeterAtFullPrice());

        LMValidationRuleEngineImpl lmEngine = new LMValidationRuleEngineImpl(new MailingValidationRuleRunner());
        // The lambda ignores its arguments and returns the same limits every time.
        lmEngine.setLimitationsSource((productId, countryCode) -> limitations);
        // Covers DR_MANDATORY and then RATING, printing each message list.
        for (RuleContext context : RuleContext.values()) {
            System.out.println(context + " messages: " + lmEngine.validate(request, context));
        }
        // Expected to print false, because the LM test expects M5026 in DR_MANDATORY for a
        // specification with no product id, such as index 1.
        System.out.println("Valid: " + lmEngine.validate(request));
        // Property names come from DR_MANDATORY messages, e.g. "deliverySpecList[1].productId" for
        // the specification with no product id.
        System.out.println("Mandatory properties: " + lmEngine.getMandatoryProperties(request));

        RegisteredMailItem item = new RegisteredMailItem();
        // The address says QC, while the postal lambda below maps the "K1A" prefix to "ON", so the
        // two disagree.
        item.setDestination(destination("QC", "K1A 0B1"));
        item.setProductId(new ProductId("REG-LM"));
        item.setItemWeight(new BigDecimal("75"));
        item.setSizeClass("STD");
        item.setCoverageInd(true);
        item.setCoverageAmount(new BigDecimal("250"));
        // The constructor takes the postal code, product details and limitations sources in that
        // order. The weight limit is 500 when the flag is true and 50 otherwise, so the item
        // weight of 75 lies between the two. Any postal code without the "K1A" prefix gets a null
        // province.
        RegisteredLmRuleEngineImpl registeredEngine = new RegisteredLmRuleEngineImpl(
            (postalCode, effectiveDate) -> postalCode.startsWith("K1A") ? "ON" : null,
            (productId, countryCode, mailingDate, sizeClass, flag) -> new BigDecimal(flag ? "500" : "50"),
            (productId, countryCode) -> limitations);
        System.out.println("Registered item messages: " + registeredEngine.validate(item));
        System.out.println("Registered item mandatory properties: " + registeredEngine.getMandatoryProperties(item));
    }

    /**
     * Each specification goes to the same Ontario address and carries exactly one option.
     */
    private static DeliverySpecification spec(ProductId productId, String coverage) {
        DeliverySpecification ds = new DeliverySpecification();
        ds.setProductId(productId);
        ds.setDestination(destination("ON", "K1A 0A2"));
        Option cov = new Option();
        // The code must equal OPTION_CODE_COV, or getOptionByCode("COV") will not find the option.
        cov.setCode(RuleConstants.OPTION_CODE_COV);
        // Parsed from the string, so "12.345" keeps scale 3 and "150" keeps scale 0.
        cov.setAmount(new BigDecimal(coverage));
        ds.getOptions().add(cov);
        return ds;
    }

    /**
     * Fills every address field and always sets the country to CANADA; only the province and the
     * postal code vary.
     */
    private static Destination destination(String provState, String postalCode) {
        MailingAddress address = new MailingAddress();
        address.setAddress1("1 Main St");
        address.setCity("Ottawa");
        address.setProvState(provState);
        address.setPostalZipCode(postalCode);
        address.setCountry(RuleConstants.CANADA);
        Destination destination = new Destination();
        destination.setRecipient(address);
        return destination;
    }
}
