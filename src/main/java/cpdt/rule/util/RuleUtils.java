package cpdt.rule.util;

import cpdt.domain.common.Message;
import cpdt.domain.dr.DeliverySpecification;
import cpdt.rule.engine.RuleContext;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Helpers for collecting rule messages.
 */
public final class RuleUtils {
    /**
     * Appends a new message with the id of the application message, the property and the arguments.
     */
    public static void addMessage(ApplicationMessages message, String property, List<Message> msgs, String[] args) {
        msgs.add(new Message(message.getMessageId(), property, args));
    }

    /**
     * Moves the messages of one delivery specification into msgs, each property prefixed with
     * "deliverySpecList[dsIndex].", and leaves dsMsgs empty.
     */
    public static void handleDSMessages(List<Message> dsMsgs, DeliverySpecification ds, int dsIndex, List<Message> msgs,
            RuleContext ruleContext) {
        for (Message message : dsMsgs) {
            msgs.add(new Message(message.getMessageId(), "deliverySpecList[" + dsIndex + "]." + message.getPropertyAssociation(),
                    message.getArgs()));
        }
        dsMsgs.clear();
    }

    /**
     * @return the messages without repeats, in their order
     */
    public static List<Message> removeDuplicatesFromMessages(List<Message> msgs) {
        return new ArrayList<>(new LinkedHashSet<>(msgs));
    }
}
