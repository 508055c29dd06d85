/*
 * Holds how the request is inducted; the code starts null. The LM rule test sets
 * PARTIAL_MAILING_DETAIL_KNOWN in the request for which it expects M1786.
 */
package cpdt.domain.dr;

import cpdt.domain.common.MailingInductionTypeCode;

/**
 * Induction specification of a delivery request.
 */
public class InductionSpecification {
    private MailingInductionTypeCode mailingInductionTypeCode;

    public MailingInductionTypeCode getMailingInductionTypeCode() {
        return mailingInductionTypeCode;
    }

    public void setMailingInductionTypeCode(MailingInductionTypeCode mailingInductionTypeCode) {
        this.mailingInductionTypeCode = mailingInductionTypeCode;
    }
}
