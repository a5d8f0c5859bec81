/*
 * Receives a page of news as a NewsBean for one channel, and a single news item's detail, each
 * with a message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;

/**
 * 新闻
 */
public interface INewsCallback {

    /**
     * The requested channel is echoed back.
     */
    public void onGetNewsList(boolean result, NewsBean bean, int channel, String message);

    public void onGetNewsDetail(boolean result, NewsItem item, String message);
}
