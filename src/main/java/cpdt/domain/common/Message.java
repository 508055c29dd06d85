/*
 * Describes one validation finding, compared by its id, its property and the contents of its
 * arguments. Because of this, RuleUtils.removeDuplicatesFromMessages and list assertEquals in
 * tests treat messages with equal content as the same.
 */
package cpdt.domain.common;

import java.util.Arrays;
import java.util.Objects;

/**
 * Validation message: its id, the property it is associated with and its arguments.
 */
public class Message {
    private final String messageId;
    private final String propertyAssociation;
    private final String[] args;

    public Message(String messageId, String propertyAssociation) {
        // Passes an empty array, so new Message("M1166", p) equals new Message("M1166", p, new
        // String[] {}) under Arrays.equals.
        this(messageId, propertyAssociation, new String[] {});
    }

    public Message(String messageId, String propertyAssociation, String[] args) {
        this.messageId = messageId;
        this.propertyAssociation = propertyAssociation;
        this.args = args;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPropertyAssociation() {
        return propertyAssociation;
    }

    public String[] getArgs() {
        return args;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof rejects null and also accepts subclasses of Message.
        if (!(other instanceof Message)) {
            return false;
        }
        Message message = (Message) other;
        return Objects.equals(messageId, message.messageId) && Objects.equals(propertyAssociation, message.propertyAssociation)
                && Arrays.equals(args, message.args);
    }

    @Override
    public int hashCode() {
        // Combines the hash of id and property with Arrays.hashCode of args, so equal messages
        // always hash alike.
        return Objects.hash(messageId, propertyAssociation) * 31 + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        // For example, this prints "M1718 deliverySpecList[1].coverageAmountOption [150]".
        return messageId + " " + propertyAssociation + " " + Arrays.toString(args);
    }
}
