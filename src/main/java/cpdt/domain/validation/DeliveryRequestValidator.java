package cpdt.domain.validation;

import cpdt.domain.dr.DeliveryRequest;

import java.util.Set;

/**
 * Validates a delivery request as a whole.
 */
public interface DeliveryRequestValidator {
    boolean validate(DeliveryRequest deliveryRequest);

    Set<String> getMandatoryProperties(DeliveryRequest deliveryRequest);
}
