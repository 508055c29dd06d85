package cpdt.rule.engine;

/**
 * Context in which delivery request rules run.
 */
public enum RuleContext {
    DR_MANDATORY,
    RATING
}
