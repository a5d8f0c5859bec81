package cn.velravo.webexpo.model;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * One page of news articles, with pagination placing it in the full result.
 */
public class NewsBean {
	public ArrayList<NewsItem> list;

	public Pagination pagination;
}
