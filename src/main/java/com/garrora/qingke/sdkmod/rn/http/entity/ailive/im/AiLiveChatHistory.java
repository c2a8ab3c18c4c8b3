/*
 * One page of chat history: the page number, the page count and the rows on that page.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import java.util.List;

public class AiLiveChatHistory {

    public int pageNum;
    public int pageCount;
    public List<AiLiveChatHistoryList> list;

}
