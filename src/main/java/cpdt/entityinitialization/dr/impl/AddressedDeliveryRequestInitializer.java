package cpdt.entityinitialization.dr.impl;

import cpdt.domain.common.ProductCategory;
import cpdt.domain.dr.DeliveryRequest;
import cpdt.domain.dr.InductionSpecification;
import cpdt.domain.dr.SettlementDetails;

import java.util.ArrayList;

/**
 * Entity defaults initializer for addressed delivery requests.
 */
public abstract class AddressedDeliveryRequestInitializer {

    /**
     * @return the product category that initialized requests get
     */
    public abstract ProductCategory getCategory();

    /**
     * Sets the request's category, and gives it empty settlement details, induction specification
     * and delivery spec list wherever these are null. Values already present stay.
     */
    public void initialize(DeliveryRequest deliveryRequest) {
        deliveryRequest.setProductCategory(getCategory());
        if (deliveryRequest.getSettlementDetails() == null) {
            deliveryRequest.setSettlementDetails(new SettlementDetails());
        }
        if (deliveryRequest.getInductionSpec() == null) {
            deliveryRequest.setInductionSpec(new InductionSpecification());
        }
        if (deliveryRequest.getDeliverySpecList() == null) {
            deliveryRequest.setDeliverySpecList(new ArrayList<>());
        }
    }
}
