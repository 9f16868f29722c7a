// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api): the header shown above the content while pulling.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
