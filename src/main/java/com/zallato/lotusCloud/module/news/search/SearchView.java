/*
 * Types the search screen as a list view of NewsRst items, adding nothing.
 */
package com.zallato.lotusCloud.module.news.search;

import com.zallato.core.base.view.ListView;
import com.zallato.partner.icac.news.entity.NewsRst;

interface SearchView extends ListView<NewsRst> {
    
}
