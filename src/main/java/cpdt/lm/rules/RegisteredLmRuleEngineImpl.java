/*
 * Checks a single registered Lettermail item and reports its problems as messages, each tied to a
 * property path. validateInternal does all the work. It checks Canadian recipient address fields,
 * checks the postal code format and whether it agrees with the province, checks weight-per-piece
 * limits and maximum coverage from the product and limitations sources, and checks coverage
 * amount, item weight and product id. validate removes duplicate messages from that list.
 * getMandatoryProperties runs the same checks again and keeps only the distinct non-null property
 * paths the messages point to. Any exception during the checks throws away the messages gathered
 * so far and leaves a single unexpected-validation message.
 */
package cpdt.lm.rules;

import cpdt.addressed.rule.util.MailingValidationUtil;
import cpdt.domain.addressed.lettermail.RegisteredMailItem;
import cpdt.domain.addressed.lettermail.RegisteredMailItemValidator;
import cpdt.domain.common.MailingAddress;
import cpdt.domain.common.Message;
import cpdt.domain.common.PostalCodeSource;
import cpdt.domain.common.ProductId;
import cpdt.domain.common.WeightUnitOfMeasure;
import cpdt.domain.product.Limitations;
import cpdt.domain.product.LimitationsSource;
import cpdt.domain.product.ProductDetailsSource;
import cpdt.rule.util.ApplicationMessages;
import cpdt.rule.util.RuleConstants;
import cpdt.rule.util.RuleUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The RegisteredLmRuleEngineImpl defines rules that are specific to Registered Lettermail.
 *
 */
public class RegisteredLmRuleEngineImpl implements RegisteredMailItemValidator {

    private static final Logger logger = LoggerFactory.getLogger(RegisteredLmRuleEngineImpl.class);
    /**
     * Used as the property association of the single message returned when validation fails
     * unexpectedly.
     */
    public static final String DELIVERY_REQUEST = "deliveryRequest";
    /**
     * Letter-digit-letter, any number of spaces (including none), then digit-letter-digit: "A1B
     * 2C3" and "A1B2C3" match, while "A1B-2C3" or a trailing space does not.
     */
    private final Pattern POSTAL_CODE_PATTERN = Pattern.compile("^[a-zA-Z][0-9][a-zA-Z]([ ]*)[0-9][a-zA-Z][0-9]$");

    private final PostalCodeSource postalCodeSource;
    private final ProductDetailsSource productDetailsSource;
    /**
     * Supplies the maximum coverage per product and destination country.
     */
    private final LimitationsSource limitationsSource;

    /**
     * Constructor.
     * @param postalCodeSource - postal code source.
     * @param productDetailsSource - product details source.
     * @param limitationsSource - limitations source.
     *
     */
    public RegisteredLmRuleEngineImpl(final PostalCodeSource postalCodeSource, final ProductDetailsSource productDetailsSource,
            final LimitationsSource limitationsSource) {
        this.postalCodeSource = postalCodeSource;
        this.productDetailsSource = productDetailsSource;
        this.limitationsSource = limitationsSource;
    }

    /**
     * The method will perform all the validation for RegisteredMailItem.
     * @param registeredMailItem - registeredMailItem object.
     * @return list of messages associated with the specified registeredMailItem, without duplicates.
     *
     */
    @Override
    public List<Message> validate(final RegisteredMailItem registeredMailItem) {

        // Duplicates can arise because several independent checks may add the same message id for
        // the same property.
        return RuleUtils.removeDuplicatesFromMessages(validateInternal(registeredMailItem));
    }

    /**
     * Returns a set of associated mandatory properties
     * @param registeredMailItem registered mail item object
     * @return set of associated mandatory properties
     */
    @Override
    public Set<String> getMandatoryProperties(final RegisteredMailItem registeredMailItem) {
        // Validation runs again here, and collecting into a set removes repeated property paths;
        // messages without a property association are dropped.
        return validateInternal(registeredMailItem).stream()
            .map(Message::getPropertyAssociation)
            .filter(Objects::nonNull)
            .collect(Collectors.toSet());
    }

    private List<Message> validateInternal(final RegisteredMailItem registeredMailItem) {
        List<Message> registeredMailItemMsgs = new ArrayList<>();

        try {
            // A null destination throws here, which the catch below turns into the
            // unexpected-validation message.
            MailingAddress recipient = registeredMailItem.getDestination().getRecipient();
            ProductId productId = registeredMailItem.getProductId();

            // Check required recipient fields - Address
            if (recipient != null) {

                // Address 1 - not required for quickship
                if (!registeredMailItem.isQuickshipInd() && StringUtils.isBlank(recipient.getAddress1())) {
                    RuleUtils.addMessage(ApplicationMessages.M1156, "destination.recipient.address1",
                            registeredMailItemMsgs, new String[] {});
                }
                // City name
                if (RuleConstants.CANADA.equals(recipient.getCountry()) && !registeredMailItem.isQuickshipInd() && StringUtils.isBlank(recipient.getCity())) {
                    RuleUtils.addMessage(ApplicationMessages.M1157, "destination.recipient.city", registeredMailItemMsgs, new String[] {});
                }
                // Province
                if (RuleConstants.CANADA.equals(recipient.getCountry()) && StringUtils.isBlank(recipient.getProvState())) {
                    RuleUtils.addMessage(ApplicationMessages.M1159, "destination.recipient.provState", registeredMailItemMsgs, new String[] {});
                }

                // Postal Code (require and validate postal code in canada)
                if (RuleConstants.CANADA.equals(recipient.getCountry()) && StringUtils.isBlank(recipient.getPostalZipCode())) {
                    RuleUtils.addMessage(ApplicationMessages.M1242, "destination.recipient.postalZipCode", registeredMailItemMsgs, new String[] {});
                }

                // Format is checked only for a non-blank code, so a blank code yields M1242 alone
                // rather than M1242 plus M5024.
                if (RuleConstants.CANADA.equals(recipient.getCountry()) && !StringUtils.isBlank(recipient.getPostalZipCode())
                        && !POSTAL_CODE_PATTERN.matcher(recipient.getPostalZipCode()).matches()) {
                    RuleUtils.addMessage(ApplicationMessages.M5024, "destination.recipient.postalZipCode", registeredMailItemMsgs, new String[] {});
                }

                // The recipient's province must equal the one the postal code source returns for
                // the code; if the source returns null, equals is false and M2653 is added.
                if (RuleConstants.CANADA.equals(recipient.getCountry()) && !StringUtils.isBlank(recipient.getPostalZipCode())
                        && !StringUtils.isBlank(recipient.getProvState())
                        && !recipient.getProvState().equals(postalCodeSource.getProvinceForFSA(recipient.getPostalZipCode(), null))) {
                    RuleUtils.addMessage(ApplicationMessages.M2653, "destination.recipient.postalZipCode", registeredMailItemMsgs, new String[] {});
                }

                // Limit lookups need both a country and a product, so a missing product id skips
                // them and is reported only by M5026 further down.
                if (recipient.getCountry() != null && productId != null) {

                    // Weight per piece limit (flag set)
                    if (registeredMailItem.getItemWeight() != null && registeredMailItem.getSizeClass() != null && MailingValidationUtil
                            .checkWeightPerPieceLimit(productDetailsSource, productId, recipient.getCountry(), null, registeredMailItem.getSizeClass(), true,
                                    registeredMailItem.getItemWeight())) {

                        // The limit is fetched again with the same arguments to show it in the
                        // message, along with grams as the unit.
                        BigDecimal lim = MailingValidationUtil.getWeightPerPieceLimit(productDetailsSource, productId, recipient.getCountry(), null,
                                registeredMailItem.getSizeClass(), true);
                        RuleUtils.addMessage(ApplicationMessages.M7007, "itemWeight", registeredMailItemMsgs,
                                new String[] { lim.toString(), WeightUnitOfMeasure.g.toString() });
                    }

                    // Weight per piece limit (flag not set)
                    if (registeredMailItem.getItemWeight() != null && registeredMailItem.getSizeClass() != null && MailingValidationUtil
                            .checkWeightPerPieceLimit(productDetailsSource, productId, recipient.getCountry(), null, registeredMailItem.getSizeClass(), false,
                                    registeredMailItem.getItemWeight())) {

                        // Same check with the flag false; both weight messages can appear for one
                        // item if both limits are exceeded.
                        BigDecimal lim = MailingValidationUtil.getWeightPerPieceLimit(productDetailsSource, productId, recipient.getCountry(), null,
                                registeredMailItem.getSizeClass(), false);
                        RuleUtils.addMessage(ApplicationMessages.M7157, "itemWeight", registeredMailItemMsgs,
                                new String[] { lim.toString(), WeightUnitOfMeasure.g.toString() });
                    }

                    // Coverage amount check - if present
                    Limitations limitations = limitationsSource.getLimitations(productId, recipient.getCountry());
                    // Applies only when coverage is requested and an amount is given; for example
                    // coverage 500 against a max of 100 produces M1718.
                    if (registeredMailItem.getCoverageAmount() != null && registeredMailItem.isCoverageInd()
                            && limitations != null && limitations.getMaxCoverage() != null
                            && registeredMailItem.getCoverageAmount().compareTo(limitations.getMaxCoverage()) > 0) {
                        // Here the message parameter is the maximum coverage, not the amount
                        // requested.
                        RuleUtils.addMessage(ApplicationMessages.M1718, "coverageAmountOption", registeredMailItemMsgs,
                                new String[] {limitations.getMaxCoverage().toString()});
                    }
                }
            }

            // Coverage amount
            if (registeredMailItem.getCoverageAmount() == null && registeredMailItem.isCoverageInd()) {
                // Coverage requested with no amount; the positive-amount check below covers the
                // non-null case with the same message id and property.
                RuleUtils.addMessage(ApplicationMessages.M1166, "coverageAmount", registeredMailItemMsgs, new String[] {});
            }

            // Item Weight
            if ((registeredMailItem.getItemWeight() == null) || BigDecimal.ZERO.compareTo(registeredMailItem.getItemWeight()) == 0) {
                // compareTo ignores scale, so 0.00 counts as zero; a negative weight is not caught
                // by this check.
                RuleUtils.addMessage(ApplicationMessages.M1163, "itemWeight", registeredMailItemMsgs, new String[] {});
            }

            // ProdID
            if (productId == null) {
                RuleUtils.addMessage(ApplicationMessages.M5026, "productId", registeredMailItemMsgs, new String[] {});
            }

            // Coverage amount must be positive
            if (registeredMailItem.getCoverageAmount() != null
                    && registeredMailItem.isCoverageInd() && registeredMailItem.getCoverageAmount().compareTo(BigDecimal.ZERO) <= 0) {
                // A requested coverage of zero or below gets the same M1166 as a missing amount.
                RuleUtils.addMessage(ApplicationMessages.M1166, "coverageAmount", registeredMailItemMsgs, new String[] {});
            }

        } catch (Exception e) { // NOSONAR Catching generic exception intentionally, since it does not know which one of the exceptions might occur
            logger.error("The registeredMailItem is not in shape to be be validated", e); // NOSONAR
            // Partial results are discarded so callers never see a mix of real findings and a
            // failure.
            registeredMailItemMsgs.clear();
            // The replacement message carries no parameters and points to the request as a whole
            // rather than a field.
            registeredMailItemMsgs.add(new Message(ApplicationMessages.VALIDATION_UNEXPECTED.getMessageId(), DELIVERY_REQUEST));
        }

        return registeredMailItemMsgs;
    }

}
