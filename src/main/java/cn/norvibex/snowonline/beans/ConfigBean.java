/*
 * Maps the app configuration reply to five page links, with each snake_case key bound to a field.
 */
package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Keys the class doesn't declare are skipped instead of failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigBean {
    /**
     * JsonProperty binds the reply's snake_case key to this camelCase field; renaming the field
     * alone doesn't break parsing.
     */
    @JsonProperty("agreement_link")
    private String agreementLink;
    @JsonProperty("use_help_link")
    private String useHelpLink;
    @JsonProperty("term_service_link")
    private String termServiceLink;
    @JsonProperty("about_link")
    private String aboutLink;
    @JsonProperty("coupon_des_link")
    private String couponDesLink;

    public String getAgreementLink() {
        return agreementLink;
    }

    public String getUseHelpLink() {
        return useHelpLink;
    }

    public String getTermServiceLink() {
        return termServiceLink;
    }

    public String getAboutLink() {
        return aboutLink;
    }

    public String getCouponDesLink() {
        return couponDesLink;
    }
}
