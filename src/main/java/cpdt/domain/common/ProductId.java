/*
 * Product code with CodeValue equality; it never equals a CountryCode holding the same string,
 * because the classes differ.
 */
package cpdt.domain.common;

/**
 * Immutable ProductId code.
 */
public final class ProductId extends CodeValue {
    public ProductId(String code) {
        super(code);
    }
}
