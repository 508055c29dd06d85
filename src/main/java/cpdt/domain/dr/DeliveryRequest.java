/*
 * Mutable root of a delivery request, passed in turn through the initializer, the normalizer and
 * the rule engines. All four fields start null until AddressedDeliveryRequestInitializer fills
 * whichever ones are missing.
 */
package cpdt.domain.dr;

import cpdt.domain.common.ProductCategory;

import java.util.List;

/**
 * Delivery request.
 */
public class DeliveryRequest {
    private ProductCategory productCategory;
    private SettlementDetails settlementDetails;
    private InductionSpecification inductionSpec;
    /**
     * The list is stored and returned as given, not copied, so callers add specifications through
     * getDeliverySpecList(). A specification's position becomes the "deliverySpecList[i]." prefix
     * of its messages.
     */
    private List<DeliverySpecification> deliverySpecList;

    public ProductCategory getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(ProductCategory productCategory) {
        this.productCategory = productCategory;
    }

    public SettlementDetails getSettlementDetails() {
        return settlementDetails;
    }

    public void setSettlementDetails(SettlementDetails settlementDetails) {
        this.settlementDetails = settlementDetails;
    }

    public InductionSpecification getInductionSpec() {
        return inductionSpec;
    }

    public void setInductionSpec(InductionSpecification inductionSpec) {
        this.inductionSpec = inductionSpec;
    }

    public List<DeliverySpecification> getDeliverySpecList() {
        return deliverySpecList;
    }

    public void setDeliverySpecList(List<DeliverySpecification> deliverySpecList) {
        this.deliverySpecList = deliverySpecList;
    }
}
