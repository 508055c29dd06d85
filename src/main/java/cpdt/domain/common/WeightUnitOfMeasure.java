package cpdt.domain.common;

/**
 * Unit of measure of a weight.
 */
public enum WeightUnitOfMeasure {
    g
}
