/*
 * Copies the route's intent extras into an OthSearchResultActivity: the serialized "result" goes
 * into searchResult, and the "bookPageId" and "filePath" strings go into their fields. A missing
 * extra leaves its field null.
 */
package com.garrora.qingke.sdkmod.oth.ui.activity.finder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkmod.oth.entity.SearchResult;

public class OthSearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OthSearchResultActivity substitute = (OthSearchResultActivity)target;
    // The cast assumes the extra is a SearchResult; any other Serializable under that key throws
    // ClassCastException.
    substitute.searchResult = (SearchResult) substitute.getIntent().getSerializableExtra("result");
    substitute.bookPageId = substitute.getIntent().getStringExtra("bookPageId");
    substitute.filePath = substitute.getIntent().getStringExtra("filePath");
  }
}
