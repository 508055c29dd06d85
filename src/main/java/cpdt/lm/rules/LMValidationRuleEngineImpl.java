/*
 * Validates Lettermail delivery requests by running category-specific checks before the inherited
 * addressed-product rules. The two-argument validate branches on the rule context. In the
 * mandatory context it checks each delivery spec's coverage option and, for partial mailings, that
 * the incentive product is present. In the rating context it compares coverage against
 * per-product, per-country limits from the limitations source. Boolean validation and
 * mandatory-property lookup are handed to the rule runner along with this engine. The limitations
 * source is injected by setter and must be set before a rating-context validation reaches a spec
 * that has both a recipient country and a coverage amount.
 */
package cpdt.lm.rules;

import cpdt.addressed.rules.AddressedValidationRuleEngineImpl;
import cpdt.domain.common.CountryCode;
import cpdt.domain.common.MailingInductionTypeCode;
import cpdt.domain.common.Message;
import cpdt.domain.common.ProductCategory;
import cpdt.domain.common.ProductId;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.Destination;
import cpdt.domain.dr.InductionSpecification;
import cpdt.domain.dr.Option;
import cpdt.domain.mailing.MailingConst;
import cpdt.domain.product.Limitations;
import cpdt.domain.product.LimitationsSource;
import cpdt.domain.validation.DeliveryRequestValidator;
import cpdt.rule.engine.MailingDRRuleEngine;
import cpdt.rule.engine.RuleContext;
import cpdt.rule.engine.validation.MailingValidationRuleRunner;
import cpdt.rule.util.ApplicationMessages;
import cpdt.rule.util.GenericValidationUtil;
import cpdt.rule.util.RuleConstants;
import cpdt.rule.util.RuleUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * LM Validation Rule Engine Implementation.
 * <p>
 * This rule engine is responsible for validating the Lettermail products.
 * 
 *
 */
public class LMValidationRuleEngineImpl extends AddressedValidationRuleEngineImpl implements DeliveryRequestValidator, MailingDRRuleEngine {
    private static final Logger logger = LoggerFactory.getLogger(LMValidationRuleEngineImpl.class);

    private final MailingValidationRuleRunner mailingValidationRuleRunner;
    /**
     * Read only in the rating context, so a missing setter call surfaces only there.
     */
    private LimitationsSource limitationsSource;

    /**
     * @param mailingValidationRuleRunner
     */
    public LMValidationRuleEngineImpl(final MailingValidationRuleRunner mailingValidationRuleRunner) {
        this.mailingValidationRuleRunner = mailingValidationRuleRunner;
    }

    /**
     * Setter method for limitations source
     * @param limitationsSource
     */
    public void setLimitationsSource(final LimitationsSource limitationsSource) {
        this.limitationsSource = limitationsSource;
    }

    @Override
    public boolean validate(final DeliveryRequest deliveryRequest) {
        // The runner receives this engine as well as the request, so the boolean result comes from
        // the runner, not from the message list built below.
        return mailingValidationRuleRunner.validate(this, deliveryRequest);
    }

    @Override
    public List<Message> validate(final DeliveryRequest deliveryRequest, final RuleContext ruleContext) {
        List<Message> msgs = new ArrayList<>();

        // Each context block runs independently; a context other than mandatory or rating skips
        // straight to the inherited rules.
        if (ruleContext == RuleContext.DR_MANDATORY) {
            List<Message> dsMsgs = new ArrayList<>();
            // validate coverage amount for Lettermail
            List<DeliverySpecification> deliverySpecList = deliveryRequest.getDeliverySpecList();
            for (int dsIndex = 0; dsIndex < deliverySpecList.size(); dsIndex++) {

                final Option cov = deliverySpecList.get(dsIndex).getOptionByCode(RuleConstants.OPTION_CODE_COV);

                // A null amount or one at or below zero gives M1166; for example an amount of 0.00
                // compares equal to zero and is rejected.
                if (cov != null && (cov.getAmount() == null || cov.getAmount().compareTo(BigDecimal.ZERO) <= 0)) {
                    RuleUtils.addMessage(ApplicationMessages.M1166, "productId", dsMsgs, new String[] {});
                }
                // Coverage can come with max two decimal places for 'cents'
                if (cov != null && cov.getAmount() != null && GenericValidationUtil.checkDecimals(cov.getAmount(), 2)) {
                    // Added when checkDecimals reports the amount against a scale of two, so a
                    // single coverage can carry both M1166 and M1129 only if it is non-null.
                    RuleUtils.addMessage(ApplicationMessages.M1129, "productId", dsMsgs, new String[] {});
                }

                // The spec-level messages collected for this spec are passed on with its index, so
                // the output can point to the delivery spec that caused them.
                RuleUtils.handleDSMessages(dsMsgs, deliverySpecList.get(dsIndex), dsIndex, msgs, ruleContext);
            }
        }

        if (ruleContext == RuleContext.DR_MANDATORY) {
            InductionSpecification is = deliveryRequest.getInductionSpec();
            // Only the two partial-mailing induction types need the incentive product; other types
            // skip this check entirely.
            if (MailingInductionTypeCode.PARTIAL_MAILING_DETAIL_UNKNOWN.equals(is.getMailingInductionTypeCode())
                    || MailingInductionTypeCode.PARTIAL_MAILING_DETAIL_KNOWN.equals(is.getMailingInductionTypeCode())) {
                boolean hasIncentive = deliveryRequest.getDeliverySpecList().stream()
                        .anyMatch(ds -> MailingConst.LETTERMAIL_INCENTIVE_PSID.equals(ds.getProductId()));
                if (!hasIncentive) {
                    // One message for the whole request, attached to the meter-at-full-price
                    // property, when no delivery spec carries the incentive product id.
                    RuleUtils.addMessage(ApplicationMessages.M1786, "settlementDetails.meterAtFullPrice", msgs, new String[] {});
                }
            }
        }

        if (ruleContext == RuleContext.RATING) {
            List<Message> dsMsgs = new ArrayList<>();
            List<DeliverySpecification> deliverySpecList = deliveryRequest.getDeliverySpecList();
            for (int dsIndex = 0; dsIndex < deliverySpecList.size(); dsIndex++) {
                final DeliverySpecification ds = deliverySpecList.get(dsIndex);
                final ProductId productId = ds.getProductId();
                final Destination destination = ds.getDestination();
                final Option optionCov = ds.getOptionByCode(RuleConstants.OPTION_CODE_COV);
                // Every link down to the country, plus the coverage amount, must be present;
                // otherwise this spec is not checked against limits.
                if (destination != null && destination.getRecipient() != null && destination.getRecipient().getCountry() != null
                        && optionCov != null && optionCov.getAmount() != null) {
                    final CountryCode countryCode = destination.getRecipient().getCountry();
                    Limitations limitations = limitationsSource.getLimitations(productId, countryCode);
                    if (limitations != null && limitations.getMaxCoverage() != null
                            && optionCov.getAmount().compareTo(limitations.getMaxCoverage()) > 0) {
                        // The offending coverage amount, not the limit, is passed as the message
                        // parameter here.
                        RuleUtils.addMessage(ApplicationMessages.M1718, "coverageAmountOption", dsMsgs,
                                new String[] { optionCov.getAmount().toString() });
                    }
                }
                RuleUtils.handleDSMessages(dsMsgs, ds, dsIndex, msgs, ruleContext);
            }
        }

        // Call base method to perform rule validation common to all applicable products.
        msgs.addAll(super.validate(deliveryRequest, ruleContext));

        // The category-specific messages come first, followed by those from the inherited rules.
        return msgs;
    }

    @Override
    public ProductCategory getProductCategory() {
        return MailingConst.LM_CATEGORY;
    }

    @Override
    public Set<String> getMandatoryProperties(final DeliveryRequest deliveryRequest) {
        // Like the boolean validate, this delegates to the runner with this engine as the rule
        // source.
        return mailingValidationRuleRunner.getMandatoryProperties(this, deliveryRequest);
    }
}
