package cpdt.domain.mailing;

import cpdt.domain.common.ProductCategory;
import cpdt.domain.common.ProductId;

/**
 * Mailing constants.
 */
public final class MailingConst {
    /** The Lettermail product category. */
    public static final ProductCategory LM_CATEGORY = new ProductCategory("LM");
    /** The Lettermail incentive product. */
    public static final ProductId LETTERMAIL_INCENTIVE_PSID = new ProductId("LM-INCENTIVE");
}
