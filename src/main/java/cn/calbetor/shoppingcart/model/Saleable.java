package cn.calbetor.shoppingcart.model;

/**
 * Something that can be put into the Cart.
 */
public interface Saleable {

    long getId();

    String getName();

    String getLogoUrl();

    /**
     * Unit price in hundredths (fen).
     */
    long getPrice();
}
