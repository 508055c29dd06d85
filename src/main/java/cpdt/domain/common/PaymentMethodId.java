package cpdt.domain.common;

/**
 * Method of payment.
 */
public enum PaymentMethodId {
    METER
}
