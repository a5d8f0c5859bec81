package cn.velravo.webexpo.util;

/**
 * Picasso transformation for round avatars: the same circle crop as network.user.util.CircleTransformation.
 */
public class CircleTransformation extends network.user.util.CircleTransformation {
}
