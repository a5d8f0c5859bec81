package cn.velravo.webexpo.ecb.base64;

/**
 * Contains code use by other classes.
 */
class Shared
{
    // Shared character set.
    static String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    // Shared pad character.
    static char pad = '=';
}
