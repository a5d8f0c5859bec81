package cn.velravo.webexpo.callback;

/**
 * Told how far the drawer is open while it slides.
 */
public interface IDrawerCallBack {

    /**
     * @param offset slide offset of the drawer, 0 (closed) to 1 (open)
     */
    public void setMarginPixel(float offset);
}
