package cpdt.rule.util;

/**
 * Messages raised by the rules.
 */
public enum ApplicationMessages {
    M1129, M1156, M1157, M1159, M1163, M1166, M1242, M1718, M1786, M2653, M5024, M5026, M7007, M7157, VALIDATION_UNEXPECTED;

    /**
     * @return the id that a message raised for this constant carries
     */
    public String getMessageId() {
        return name();
    }
}
