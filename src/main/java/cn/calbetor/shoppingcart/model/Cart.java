package cn.calbetor.shoppingcart.model;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 购物车: items and their quantities, kept in memory for as long as the app runs; one cart per item
 * class. Costs are in whole yuan, as the screens show them with ".00" after.
 */
public class Cart {

    private static final Map<Class<? extends Saleable>, Cart> sCarts = new HashMap<Class<? extends Saleable>, Cart>();

    /** Items in the order they were added, with their quantities. */
    private final Map<Saleable, Integer> mItems = new LinkedHashMap<Saleable, Integer>();

    private Cart() {
    }

    public static synchronized Cart getInstance(Class<? extends Saleable> itemClass) {
        Cart cart = sCarts.get(itemClass);
        if (cart == null) {
            cart = new Cart();
            sCarts.put(itemClass, cart);
        }
        return cart;
    }

    public void add(Saleable saleable, int quantity) {
        mItems.put(saleable, getQuantity(saleable) + quantity);
    }

    /**
     * Takes quantity off; the item leaves the cart when none is left.
     */
    public void remove(Saleable saleable, int quantity) {
        int left = getQuantity(saleable) - quantity;
        if (left > 0) {
            mItems.put(saleable, left);
        } else {
            mItems.remove(saleable);
        }
    }

    public void remove(Saleable saleable) {
        mItems.remove(saleable);
    }

    public int getQuantity(Saleable saleable) {
        Integer quantity = mItems.get(saleable);
        return quantity == null ? 0 : quantity;
    }

    /**
     * Price times quantity of one item, in whole yuan.
     */
    public long getCost(Saleable saleable) {
        return saleable.getPrice() * getQuantity(saleable) / 100;
    }

    public int getTotalQuantity() {
        int total = 0;
        for (int quantity : mItems.values()) {
            total += quantity;
        }
        return total;
    }

    /**
     * Price of everything in the cart, in whole yuan.
     */
    public long getTotalPrice() {
        long total = 0;
        for (Map.Entry<Saleable, Integer> entry : mItems.entrySet()) {
            total += entry.getKey().getPrice() * entry.getValue();
        }
        return total / 100;
    }

    /**
     * A copy of the items, so callers may change the cart while going through it.
     */
    public Set<Saleable> getProducts() {
        return new LinkedHashSet<Saleable>(mItems.keySet());
    }
}
