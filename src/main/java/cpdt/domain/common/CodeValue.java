package cpdt.domain.common;

import java.util.Objects;

/**
 * Immutable value around a String code; two values are equal when they are of the same class
 * and hold the same code.
 */
public abstract class CodeValue {
    private final String code;

    protected CodeValue(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Objects.equals(code, ((CodeValue) other).code);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }

    @Override
    public String toString() {
        return code;
    }
}
