package cpdt.rule.util;

import cpdt.domain.common.CountryCode;

/**
 * Constants shared by the rules.
 */
public final class RuleConstants {
    /** Code of the coverage option. */
    public static final String OPTION_CODE_COV = "COV";
    /** Canada. */
    public static final CountryCode CANADA = new CountryCode("CA");
}
