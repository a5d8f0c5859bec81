package cn.velravo.webexpo.model;

/**
 * The Ping++ charge reply. Only handed on to the callback; payment uses the raw reply text, so
 * no member of it is read.
 */
public class ChargeBean {
}
