package cpdt.rule.engine.validation;

import cpdt.domain.common.Message;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.rule.engine.MailingDRRuleEngine;
import cpdt.rule.engine.RuleContext;

import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Runs a delivery request rule engine over its rule contexts.
 */
public class MailingValidationRuleRunner {

    /**
     * Runs the engine for DR_MANDATORY, then for RATING.
     * @return true when neither context gave a message
     */
    public boolean validate(MailingDRRuleEngine engine, DeliveryRequest deliveryRequest) {
        boolean mandatoryValid = engine.validate(deliveryRequest, RuleContext.DR_MANDATORY).isEmpty();
        boolean ratingValid = engine.validate(deliveryRequest, RuleContext.RATING).isEmpty();
        return mandatoryValid && ratingValid;
    }

    /**
     * @return the non-null properties of the engine's DR_MANDATORY messages
     */
    public Set<String> getMandatoryProperties(MailingDRRuleEngine engine, DeliveryRequest deliveryRequest) {
        return engine.validate(deliveryRequest, RuleContext.DR_MANDATORY).stream()
            .map(Message::getPropertyAssociation)
            .filter(Objects::nonNull)
            .collect(Collectors.toSet());
    }
}
