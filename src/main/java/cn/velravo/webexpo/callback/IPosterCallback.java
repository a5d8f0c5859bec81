/*
 * Receives poster results: onGetEventPoster delivers a Poster and onGetPosterShare a PosterShare,
 * each with a success flag and a message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;

public interface IPosterCallback {

    /**
     * 获取参展海报
     */
    public void onGetEventPoster(boolean result, Poster poster, String message);

    /**
     * 获取个性展会海报
     */
    public void onGetPosterShare(boolean result, PosterShare poster, String message);
}
