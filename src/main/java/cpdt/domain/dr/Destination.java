package cpdt.domain.dr;

import cpdt.domain.common.MailingAddress;

/**
 * Destination of a delivery specification or a registered item.
 */
public class Destination {
    private MailingAddress recipient;

    public MailingAddress getRecipient() {
        return recipient;
    }

    public void setRecipient(MailingAddress recipient) {
        this.recipient = recipient;
    }
}
