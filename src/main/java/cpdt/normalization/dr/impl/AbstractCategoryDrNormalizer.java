package cpdt.normalization.dr.impl;

import cpdt.domain.common.ProductCategory;
import cpdt.domain.dr.DeliveryRequest;

import java.util.Arrays;

/**
 * Delivery request normalizer registered for some product categories.
 */
public abstract class AbstractCategoryDrNormalizer {
    private final ProductCategory[] categories;

    /**
     * @param categories the product categories that this normalizer is registered for
     */
    protected AbstractCategoryDrNormalizer(ProductCategory[] categories) {
        this.categories = categories;
    }

    /**
     * @return whether this normalizer is registered for the category
     */
    public boolean supports(ProductCategory category) {
        return Arrays.asList(categories).contains(category);
    }

    public abstract void normalize(DeliveryRequest deliveryRequest);
}
