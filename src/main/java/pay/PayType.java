package pay;

/** The ways PayPopup offers to pay: Alipay, WeChat Pay and QQ Wallet. */
public enum PayType {
    /**
     * The ordinal of each value follows this order: PAY_ALI 0, PAY_WECHAT 1, PAY_QQ 2.
     */
    PAY_ALI, PAY_WECHAT, PAY_QQ
}
