/*
 * Tests the registered lettermail rule engine against a Canadian item that passes every rule as
 * built. Each test changes one or a few fields and compares the engine's full message list, or its
 * set of mandatory properties, with what is expected. The engine gets three lambdas. One is a
 * postal lookup that returns NL only for codes starting with A1B. One is a weight-limit lookup
 * that gives product REG 100 when its flag is true and 200 otherwise. One is a limitations source
 * that caps coverage at 100.
 */
package cpdt.lm.rules;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import cpdt.domain.addressed.lettermail.RegisteredMailItem;
import cpdt.domain.common.MailingAddress;
import cpdt.domain.common.Message;
import cpdt.domain.common.ProductId;
import cpdt.domain.dr.Destination;
import cpdt.domain.product.Limitations;
import cpdt.rule.util.RuleConstants;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class RegisteredLmRuleEngineImplTest {
    private static final ProductId REGISTERED = new ProductId("REG");
    private static final String POSTAL_CODE = "destination.recipient.postalZipCode";
    private final RegisteredMailItem item = new RegisteredMailItem();
    private final MailingAddress recipient = new MailingAddress();
    private final RegisteredLmRuleEngineImpl engine;

    /** A valid Canadian item, and sources that know the FSA A1B, a weight limit of 100 g (flag set) or 200 g, and coverage up to 100. */
    RegisteredLmRuleEngineImplTest() {
        Limitations limitations = new Limitations();
        limitations.setMaxCoverage(new BigDecimal("100"));
        // The postal lookup upper-cases the code before matching, so a lowercase code such as
        // a1b2c3 still resolves to NL.
        engine = new RegisteredLmRuleEngineImpl((postalCode, date) -> postalCode.toUpperCase().startsWith("A1B") ? "NL" : null,
            (productId, country, date, sizeClass, flag) -> REGISTERED.equals(productId) ? new BigDecimal(flag ? "100" : "200") : null,
            (productId, country) -> limitations);
        recipient.setAddress1("1 Main St");
        recipient.setCity("St. John's");
        recipient.setProvState("NL");
        recipient.setPostalZipCode("A1B 2C3");
        recipient.setCountry(RuleConstants.CANADA);
        item.setDestination(new Destination());
        item.getDestination().setRecipient(recipient);
        item.setProductId(REGISTERED);
        item.setItemWeight(new BigDecimal("30"));
        item.setSizeClass("STD");
    }

    private static Message msg(String id, String property, String... args) {
        return new Message(id, property, args);
    }

    /**
     * Compares lists, so both the order and the number of messages must match exactly.
     */
    private void assertMessages(Message... expected) {
        assertEquals(asList(expected), engine.validate(item));
    }

    @Test
    void validatesItem() {
        assertMessages();
        recipient.setPostalZipCode("B2C-3D4");
        // The hyphenated code with an unknown prefix yields two postal-code messages, in this
        // order.
        assertMessages(msg("M5024", POSTAL_CODE), msg("M2653", POSTAL_CODE));
    }

    @Test
    void listsMandatoryProperties() {
        recipient.setPostalZipCode("B2C-3D4");
        item.setItemWeight(null);
        // Lists the postal code and the missing weight, which gives a two-element set.
        assertEquals(new HashSet<>(asList(POSTAL_CODE, "itemWeight")), engine.getMandatoryProperties(item));
        item.setDestination(null);
        // Without a destination, only deliveryRequest is listed; the recipient and weight entries
        // drop out.
        assertEquals(Collections.singleton("deliveryRequest"), engine.getMandatoryProperties(item));
    }

    @Test
    void addressRules() {
        recipient.setPostalZipCode("A1B-2C3");
        assertMessages(msg("M5024", POSTAL_CODE));
        recipient.setPostalZipCode("a1b2c3");
        assertMessages();
        recipient.setProvState("ON");
        assertMessages(msg("M2653", POSTAL_CODE));
        recipient.setAddress1(" ");
        recipient.setCity("");
        recipient.setProvState(null);
        recipient.setPostalZipCode(null);
        Message province = msg("M1159", "destination.recipient.provState");
        Message postalCode = msg("M1242", POSTAL_CODE);
        // A blank address line and an empty city both count as missing.
        assertMessages(msg("M1156", "destination.recipient.address1"), msg("M1157", "destination.recipient.city"), province, postalCode);
        item.setQuickshipInd(true);
        // With the quickship flag set, the address line and city checks are skipped, but province
        // and postal code are still required.
        assertMessages(province, postalCode);
    }

    @Test
    void weightProductAndCoverageRules() {
        item.setItemWeight(new BigDecimal("250"));
        // 250 g exceeds both limits: the flagged 100 g limit is reported first and the 200 g limit
        // second, each with unit g.
        assertMessages(msg("M7007", "itemWeight", "100", "g"), msg("M7157", "itemWeight", "200", "g"));
        item.setItemWeight(BigDecimal.ZERO);
        assertMessages(msg("M1163", "itemWeight"));
        item.setItemWeight(BigDecimal.ONE);
        item.setCoverageInd(true);
        item.setCoverageAmount(new BigDecimal("150"));
        assertMessages(msg("M1718", "coverageAmountOption", "100"));
        item.setCoverageAmount(BigDecimal.ZERO);
        assertMessages(msg("M1166", "coverageAmount"));
        item.setCoverageAmount(null);
        item.setProductId(null);
        // A null coverage amount with coverage still flagged reports the same message as zero; the
        // missing product adds M5026 after it.
        assertMessages(msg("M1166", "coverageAmount"), msg("M5026", "productId"));
        item.setDestination(null);
        // Without a destination, every rule gives way to one VALIDATION_UNEXPECTED message on
        // deliveryRequest.
        assertMessages(msg("VALIDATION_UNEXPECTED", "deliveryRequest"));
    }
}
