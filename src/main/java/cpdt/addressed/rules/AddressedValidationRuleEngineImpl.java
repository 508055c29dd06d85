/*
 * Abstract engine that checks each delivery specification of a request and reports findings as
 * Messages whose property carries the specification's index. Findings for one specification go
 * into a scratch list, and RuleUtils.handleDSMessages moves them into the result with the
 * "deliverySpecList[i]." prefix and then clears the list. Only DR_MANDATORY adds anything, so a
 * RATING call returns an empty list.
 */
package cpdt.addressed.rules;

import cpdt.domain.common.Message;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.rule.engine.RuleContext;
import cpdt.rule.util.ApplicationMessages;
import cpdt.rule.util.RuleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rule validation common to all addressed products.
 */
public abstract class AddressedValidationRuleEngineImpl {

    /**
     * In DR_MANDATORY, every delivery specification without a product id gets M5026; the other
     * context adds nothing.
     */
    public List<Message> validate(DeliveryRequest deliveryRequest, RuleContext ruleContext) {
        List<Message> msgs = new ArrayList<>();
        if (ruleContext == RuleContext.DR_MANDATORY) {
            // One scratch list serves every specification; because handleDSMessages empties it, no
            // message carries over to the next index.
            List<Message> dsMsgs = new ArrayList<>();
            // The list must be non-null here or the loop throws NullPointerException;
            // AddressedDeliveryRequestInitializer supplies an empty list when it is missing.
            List<DeliverySpecification> deliverySpecList = deliveryRequest.getDeliverySpecList();
            for (int dsIndex = 0; dsIndex < deliverySpecList.size(); dsIndex++) {
                if (deliverySpecList.get(dsIndex).getProductId() == null) {
                    RuleUtils.addMessage(ApplicationMessages.M5026, "productId", dsMsgs, new String[] {});
                }
                // Runs for every index, even when nothing was added; e.g. a null product id at
                // index 1 ends up as M5026 on "deliverySpecList[1].productId".
                RuleUtils.handleDSMessages(dsMsgs, deliverySpecList.get(dsIndex), dsIndex, msgs, ruleContext);
            }
        }
        return msgs;
    }
}
