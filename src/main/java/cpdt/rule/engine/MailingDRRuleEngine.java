package cpdt.rule.engine;

import cpdt.domain.common.Message;
import cpdt.domain.common.ProductCategory;
import cpdt.domain.dr.DeliveryRequest;

import java.util.List;

/**
 * Rule engine of the delivery requests of one product category.
 */
public interface MailingDRRuleEngine {
    List<Message> validate(DeliveryRequest deliveryRequest, RuleContext ruleContext);

    ProductCategory getProductCategory();
}
