// Stand-in for com.mobitide.common.net.GetParseDataResult from the maker's shared mobitide library
// (not served by any registry). Only the members this project uses.
package com.mobitide.common.net;

/**
 * Turns a raw reply text into the model object it describes.
 */
public interface GetParseDataResult {

    Object getParseData(String strNeedParse) throws Exception;
}
