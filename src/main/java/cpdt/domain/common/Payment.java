/*
 * Holds a request's payment method, which starts null; the example sets METER.
 */
package cpdt.domain.common;

/**
 * Payment of a delivery request.
 */
public class Payment {
    private PaymentMethodId method;

    public PaymentMethodId getMethod() {
        return method;
    }

    public void setMethod(PaymentMethodId method) {
        this.method = method;
    }
}
