package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.ChargeBean;

/**
 * 支付
 */
public interface IPayCallback {

    public void onCreateOfflinePay(boolean result, String message);

    /**
     * @param charge the raw reply text (the charge object for Ping++), null on failure
     */
    public void onCreatePingxxPay(boolean result, ChargeBean chargeBean, String charge, String message);
}
