package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.NewsItem;

import java.util.ArrayList;

/**
 * 文章搜索
 */
public interface IArticalCallback {

    /**
     * Delivers the articles found (also the lottery tag search), or null with a message.
     */
    public void onSearchArticle(boolean result, ArrayList<NewsItem> list, String message);
}
