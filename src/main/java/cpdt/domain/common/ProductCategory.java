/*
 * Category code with CodeValue equality, so new ProductCategory("LM") equals
 * MailingConst.LM_CATEGORY.
 */
package cpdt.domain.common;

/**
 * Immutable ProductCategory code.
 */
public final class ProductCategory extends CodeValue {
    public ProductCategory(String code) {
        super(code);
    }
}
