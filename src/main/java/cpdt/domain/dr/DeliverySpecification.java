package cpdt.domain.dr;

import cpdt.domain.common.ProductId;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery specification: one product sent to one destination, with its options.
 */
public class DeliverySpecification {
    private ProductId productId;
    private Destination destination;
    private final List<Option> options = new ArrayList<>();

    public ProductId getProductId() {
        return productId;
    }

    public void setProductId(ProductId productId) {
        this.productId = productId;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public List<Option> getOptions() {
        return options;
    }

    /**
     * @return the option with the given code, or null
     */
    public Option getOptionByCode(String code) {
        return options.stream().filter(option -> code.equals(option.getCode())).findFirst().orElse(null);
    }
}
