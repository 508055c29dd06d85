/*
 * Contract for checking one RegisteredMailItem: validate returns the messages it finds, and
 * getMandatoryProperties returns property names for the same item.
 */
package cpdt.domain.addressed.lettermail;

import cpdt.domain.common.Message;

import java.util.List;
import java.util.Set;

/**
 * Validates a registered mail item.
 */
public interface RegisteredMailItemValidator {
    List<Message> validate(RegisteredMailItem registeredMailItem);

    Set<String> getMandatoryProperties(RegisteredMailItem registeredMailItem);
}
