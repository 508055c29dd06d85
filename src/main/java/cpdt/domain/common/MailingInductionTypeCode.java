package cpdt.domain.common;

/**
 * How a mailing is inducted.
 */
public enum MailingInductionTypeCode {
    PARTIAL_MAILING_DETAIL_UNKNOWN,
    PARTIAL_MAILING_DETAIL_KNOWN
}
