/*
 * Country code compared by its string through CodeValue, so new CountryCode("CA") equals
 * RuleConstants.CANADA.
 */
package cpdt.domain.common;

/**
 * Immutable CountryCode code.
 */
public final class CountryCode extends CodeValue {
    public CountryCode(String code) {
        super(code);
    }
}
